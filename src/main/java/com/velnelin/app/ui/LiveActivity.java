/*
 * Full-screen swipe pager of live articles, one fragment per id, started by open with an id list
 * and the index to show first. The adapter records the fragment of the current page, and the share
 * menu item forwards to that fragment. Immersive mode is applied each time the window gains focus.
 */
package com.velnelin.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velnelin.app.R;
import com.velnelin.app.databinding.ActivityLiveBinding;

import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseActivity {

    private List<String> ids;
    private LiveFragment fragment;

    /**
     * The ids list must hold at least index plus one entries for the pager to open on that page.
     */
    static void open(Context context, ArrayList<String> ids, int index) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putStringArrayListExtra("ids", ids);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLiveBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_live);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.toolbar.inflateMenu(R.menu.menu_share);
        binding.toolbar.setOnMenuItemClickListener(this::shareArticle);
        ids = getIntent().getStringArrayListExtra("ids");
        // Without a "position" extra the pager opens on the first id.
        int position = getIntent().getIntExtra("position", 0);
        binding.viewPager.setAdapter(new LiveFragmentPagerAdapter());
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are set again on every focus gain, since the system bars can come
        // back while the window is out of focus.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private boolean shareArticle(MenuItem menuItem) {
        // Sharing does nothing until the adapter has reported a current page.
        if (fragment != null) {
            fragment.share();
        }
        return true;
    }

    final class LiveFragmentPagerAdapter extends FragmentPagerAdapter {

        LiveFragmentPagerAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return ids.size();
        }

        @Override
        public Fragment getItem(int position) {
            return LiveFragment.newInstance(ids.get(position));
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            fragment = (LiveFragment) object;
        }
    }
}
