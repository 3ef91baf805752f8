package com.github.chrisbanes.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (no registry serves it): an image view that shows the picture it is
 * given, fitted to the page; pinch zoom is not rebuilt.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
