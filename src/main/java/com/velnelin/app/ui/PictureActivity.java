/*
 * Shows an article's images as a swipeable, zoomable gallery with a caption, and lets the user
 * follow the author, comment, favorite and share. onCreate wires the click handlers and then
 * fetches the article using the "id" extra that open() stores as a string. On success the article
 * is stored in the data binding, and from then on the pager adapter, the caption update and every
 * action handler read their state from it. Follow and favorite send a DELETE or a POST depending
 * on the current flag, then flip the flag locally and rebind. Follow, adding a comment and
 * favorite send the user to LoginActivity instead when App.accessToken holds no value.
 */
package com.velnelin.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.velnelin.app.App;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.app.api.Repository;
import com.velnelin.app.api.ResourceObserver;
import com.velnelin.app.databinding.ActivityPictureBinding;
import com.velnelin.app.vo.Article;
import com.velnelin.app.vo.Comment;

/**
 * 图文页
 */
public class PictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Its article property is set once the fetch succeeds and is read by the adapter and all
     * handlers afterwards.
     */
    private ActivityPictureBinding binding;

    /**
     * The id goes in as a String, so getArticle reads it with getStringExtra; for example, 42
     * becomes "42" and the request path becomes "/articles/42".
     */
    static void open(Context context, Long id) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("id", String.valueOf(id));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_picture);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.viewPager.addOnPageChangeListener(this);
        binding.follow.setOnClickListener(view -> follow());
        binding.addComment.setOnClickListener(view -> addComment());
        binding.comment.setOnClickListener(view -> comment());
        binding.favorite.setOnClickListener(view -> favorite());
        binding.share.setOnClickListener(view -> share());
        // Runs after all listeners are attached, so the views are wired before any result arrives.
        getArticle();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are reapplied each time the window regains focus, so full screen comes back
        // after a dialog or another window has taken focus. The KitKat check is there because
        // IMMERSIVE_STICKY exists only from that API level.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //全屏，隐藏导航条
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The caption shows a 1-based index over the image count, then the text. For example, the
        // second of five images gives "2/5 " followed by the content.
        binding.setContent(String.format("%d/%d %s",
                position + 1,
                binding.getArticle().getImages().size(),
                binding.getArticle().getContent()));

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void getArticle() {
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active.
        Repository.<Article>get("/articles/" + getIntent().getStringExtra("id")).observe(this, new ResourceObserver<Article>(this) {
            @Override
            public void onSuccess(Article article) {
                binding.setArticle(article);
                // The adapter is created only after the article is bound, because getCount and
                // instantiateItem read the images from the binding.
                binding.viewPager.setAdapter(new PicturePagerAdapter());
                // ViewPager does not report the initial page through onPageSelected, so the
                // caption for page 0 is set by hand.
                onPageSelected(0);
                String url = String.format("%s/%s?imageView2/1/w/100/|roundPic/radius/100", BuildConfig.RES_DOMAIN, article.getUser().optPortrait());
                Glide.with(PictureActivity.this).load(url).into(binding.userPortrait);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Nothing can be shown without the article, so after the default error handling
                // the screen closes.
                PictureActivity.this.finish();
            }
        });
    }

    private void follow() {
        if (App.accessToken.getValue() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The request is chosen from the current flag. The local flag changes only in onSuccess,
        // so the button always reflects a confirmed server state.
        if (binding.getArticle().getUser().getFollowed()) {
            Repository.<Void>delete("/users/" + binding.getArticle().getUser().getId() + "/attention").observe(this, new ResourceObserver<Void>(this) {
                @Override
                public void onSuccess() {
                    binding.getArticle().getUser().setFollowed(false);
                    // Setting the same object again makes the bound views re-read the changed
                    // flag.
                    binding.setArticle(binding.getArticle());
                    PictureActivity.this.toast("取消关注成功");
                }
            });
        } else {
            Repository.<Void>post("/users/" + binding.getArticle().getUser().getId() + "/attention").observe(this, new ResourceObserver<Void>(this) {
                @Override
                public void onSuccess() {
                    binding.getArticle().getUser().setFollowed(true);
                    binding.setArticle(binding.getArticle());
                    PictureActivity.this.toast("关注成功");
                }
            });
        }
    }

    private void addComment() {
        if (App.accessToken.getValue() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        InputDialogFragment.newInstance("请输入评论内容…", (dialog, content) -> {
            // Empty input just closes the dialog and sends nothing.
            if (content.isEmpty()) {
                dialog.dismiss();
                return;
            }
            // The dialog is dismissed only on success, so if the request fails the text stays in
            // place for another try.
            Repository.<Void>post("/articles/" + binding.getArticle().getId() + "/comments", new Comment(content)).observe(PictureActivity.this, new ResourceObserver<Void>(PictureActivity.this) {
                @Override
                public void onSuccess() {
                    dialog.dismiss();
                    PictureActivity.this.toast("评论成功");
                }
            });
        }).show(getSupportFragmentManager(), "input");
    }

    private void comment() {
        // The comment list is shown as a web page for this article's comments path.
        DialogWebActivity.open(this, "/articles/" + binding.getArticle().getId() + "/comments");
    }

    private void favorite() {
        if (App.accessToken.getValue() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Uses the same pattern as follow: choose the request from the current flag, then update
        // the flag and rebind only after the server succeeds.
        if (binding.getArticle().getFavorite()) {
            Repository.<Void>delete("/articles/" + binding.getArticle().getId() + "/favorite").observe(this, new ResourceObserver<Void>(this) {
                @Override
                public void onSuccess() {
                    binding.getArticle().setFavorite(false);
                    binding.setArticle(binding.getArticle());
                    PictureActivity.this.toast("取消收藏成功");
                }
            });
        } else {
            Repository.<Void>post("/articles/" + binding.getArticle().getId() + "/favorite").observe(this, new ResourceObserver<Void>(this) {
                @Override
                public void onSuccess() {
                    binding.getArticle().setFavorite(true);
                    binding.setArticle(binding.getArticle());
                    PictureActivity.this.toast("收藏成功");
                }
            });
        }
    }

    private void share() {
        // The link combines the app domain with the article id; for example, id 7 gives APP_DOMAIN
        // + "/articles/7". The thumbnail is built from the first image path.
        ShareActivity.share(this,
                String.format("%s/articles/%d", BuildConfig.APP_DOMAIN, binding.getArticle().getId()),
                binding.getArticle().getTitle(),
                "看更多测漏信息，上测漏平台APP！",
                String.format("%s/%s?imageView2/1/w/100/h/100", BuildConfig.RES_DOMAIN, binding.getArticle().getImages().get(0)), true);
    }

    /**
     * Each page is a new PhotoView that loads one image path from the bound article.
     */
    class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return binding.getArticle().getImages().size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(PictureActivity.this);
            String url = String.format("%s/%s", BuildConfig.RES_DOMAIN, binding.getArticle().getImages().get(position));
            Glide.with(PictureActivity.this).load(url).into(photoView);
            // The adapter must add its own view to the container. Returning that view as the page
            // key lets isViewFromObject match pages by identity.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object here is the PhotoView that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
