package com.velnelin.app.ui;

import android.content.Context;
import android.content.Intent;

/**
 * The web screen shown as a dialog over the caller (its theme comes from the manifest).
 */
public class DialogWebActivity extends WebActivity {

    static void open(Context context, String path) {
        Intent intent = new Intent(context, DialogWebActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }
}
