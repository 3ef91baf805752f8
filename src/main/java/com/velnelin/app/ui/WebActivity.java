/*
 * Hosts a WebView that loads a site path under BuildConfig.APP_DOMAIN and links the page and the
 * app in both directions. The page calls the object exposed as "client" for the access token,
 * title text, a toolbar action, toasts, a progress lock, sharing and opening other screens. The
 * app calls the page's global functions onTitleActionClick, onAccessTokenChange and share.
 * MyWebChromeClient replaces the page's alert, confirm and prompt dialogs with native ones, routes
 * file picks through startActivityForResult and onActivityResult, and swaps the WebView for a
 * full-screen video container. The file callbacks, isPortraitVideo and the saved system-UI flags
 * are the state these parts share.
 */
package com.velnelin.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.velnelin.app.App;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.app.databinding.ActivityWebBinding;
import com.velnelin.app.util.AndroidUtil;

import java.util.ArrayList;

public class WebActivity extends BaseActivity {
    /**
     * Request code used by both file-chooser paths and checked in onActivityResult.
     */
    private static final int SELECT_FILE = 1;
    private ActivityWebBinding binding;
    private boolean isPortraitVideo;
    /**
     * Pending file-chooser callbacks. Each is set by its own chooser path in MyWebChromeClient and
     * answered in onActivityResult.
     */
    private ValueCallback<Uri> singleFileSelectCallback;
    private ValueCallback<Uri[]> multipleFileSelectCallback;
    /**
     * Decor flags captured at the end of onCreate and restored by onHideCustomView when
     * full-screen video ends.
     */
    private int systemUiVisibility;

    /**
     * The path need not start with "/"; toSitePath adds the slash when the page is loaded.
     */
    static void open(Context context, String path) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        binding.toolbar.setNavigationOnClickListener(view -> goBack());
        // The toolbar menu holds the item added by setTitleAction. Clicking it calls the page's
        // onTitleActionClick, using evaluateJavascript from KitKat on and a javascript: URL before
        // that.
        binding.toolbar.setOnMenuItemClickListener(item -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                binding.webView.evaluateJavascript("onTitleActionClick()", null);
            } else {
                binding.webView.loadUrl("javascript:onTitleActionClick()");
            }
            return true;
        });
        // toolbar2 is visible only while full-screen video is shown, and its share menu calls
        // shareArticle.
        binding.toolbar2.inflateMenu(R.menu.menu_share);
        binding.toolbar2.setOnMenuItemClickListener(this::shareArticle);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        binding.webView.setBackgroundColor(0xFFEEEDED);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setWebChromeClient(new MyWebChromeClient());
        // Exposes WebInterface to the page as window.client. Its methods run on a WebView
        // background thread, which is why the UI changes inside them go through runOnUiThread.
        binding.webView.addJavascriptInterface(new WebInterface(), "client");
        // For example, the path "news/7" loads APP_DOMAIN + "/news/7".
        binding.webView.loadUrl(BuildConfig.APP_DOMAIN + toSitePath(getIntent().getStringExtra("path")));
        // The observer fires with the current token when the activity starts and again on each
        // change. It passes either a JavaScript null or the token wrapped in single quotes to the
        // page's onAccessTokenChange.
        App.accessToken.observe(this, accessToken -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (accessToken == null) {
                    binding.webView.evaluateJavascript("onAccessTokenChange(null)", null);
                } else {
                    binding.webView.evaluateJavascript("onAccessTokenChange('" + accessToken + "')", null);
                }
            } else {
                if (accessToken == null) {
                    binding.webView.loadUrl("javascript:onAccessTokenChange(null)");
                } else {
                    binding.webView.loadUrl("javascript:onAccessTokenChange('" + accessToken + "')");
                }
            }
        });
        systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the activity's resume and pause lets the WebView resume and pause its own
        // processing along with the screen.
        binding.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null delivered to either callback tells the WebView the pick produced no file. The
        // single path sends a URI only on RESULT_OK with data; the multiple path uses parseResult
        // from Lollipop on, and before that builds a one-element array from getData() or, failing
        // that, the data string.
        if (requestCode == SELECT_FILE) {
            if (singleFileSelectCallback != null) {
                singleFileSelectCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            } else if (multipleFileSelectCallback != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    multipleFileSelectCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                } else {
                    Uri result = null;
                    if (resultCode == RESULT_OK && data != null) {
                        if (data.getData() != null) {
                            result = data.getData();
                        } else if (data.getDataString() != null) {
                            result = Uri.parse(data.getDataString());
                        }
                    }
                    multipleFileSelectCallback.onReceiveValue(result == null ? null : new Uri[] {result});
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first; only when there is none does the default handling
        // close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
    }

    public ActivityWebBinding getBinding() {
        return binding;
    }

    /**
     * Ensures a leading slash for the domain concatenation: null or "" gives "/", "a/b" gives
     * "/a/b", and "/a" is unchanged.
     */
    private static String toSitePath(String path) {
        if (path == null || path.isEmpty()) {
            return "/";
        }
        return path.startsWith("/") ? path : "/" + path;
    }

    /**
     * The toolbar's navigation button walks the web history like the Back key, and finishes the
     * screen only when there is no history.
     */
    private void goBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Runs the page's global share() function; returning true marks the menu click as handled.
     */
    private boolean shareArticle(MenuItem item) {
        binding.webView.evaluateJavascript("share()", null);
        return true;
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(WebActivity.this).setTitle("温馨提示").setMessage(message).setCancelable(false).setPositiveButton("确定", (DialogInterface dialog, int which) -> result.confirm()).show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // OK maps to confirm and the negative button to cancel, and that choice is what the
            // page's confirm() call returns.
            new AlertDialog.Builder(WebActivity.this).setMessage(message).setCancelable(false).setPositiveButton("确定", (DialogInterface dialog, int which) -> result.confirm()).setNegativeButton("取消", (DialogInterface dialog, int which) -> result.cancel()).show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, final String url, final String message, String defaultValue, final JsPromptResult result) {
            // The entered text goes back to the page as prompt()'s return value, and cancelling
            // the fragment makes prompt() return null. The page's defaultValue is not passed to
            // the dialog.
            InputDialogFragment.newInstance(message,
                    (dialog, input) -> {
                        dialog.dismiss();
                        result.confirm(input);
                    },
                    dialog -> result.cancel()).show(getSupportFragmentManager(), "input");
            return true;
        }

        // File chooser callback used by older WebView versions
        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            // The callback is kept until onActivityResult answers it. acceptType is used as the
            // intent's MIME type as given.
            singleFileSelectCallback = callback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(acceptType);
            try {
                // If no activity can handle the chooser, only a toast is shown and the callback is
                // never answered.
                startActivityForResult(Intent.createChooser(intent, "选择文件"), SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                toast("未找到可用的文件选择程序");
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
            // Returning false when no activity handles the intent tells the WebView the chooser
            // was not shown; returning true commits to answering the callback in onActivityResult.
            multipleFileSelectCallback = callback;
            try {
                startActivityForResult(params.createIntent(), SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                toast("未找到可用的文件选择程序");
                return false;
            }
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Hides the bars and, unless the page has called setPortraitVideo, forces landscape
            // orientation before moving the WebView's full-screen view into the video container.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            if (!isPortraitVideo) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            binding.webView.setVisibility(View.GONE);
            binding.videoContainer.setVisibility(View.VISIBLE);
            binding.videoContainer.addView(view);
            binding.toolbar2.setVisibility(View.VISIBLE);
            // The toolbar2 navigation button ends full-screen mode through the WebView's callback,
            // which then calls onHideCustomView.
            binding.toolbar2.setNavigationOnClickListener(v -> callback.onCustomViewHidden());
        }

        @Override
        public void onHideCustomView() {
            // Undoes onShowCustomView step by step: it restores the saved flags, returns to
            // portrait under the same isPortraitVideo condition, empties the container and shows
            // the WebView again.
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            if (!isPortraitVideo) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            binding.videoContainer.removeAllViews();
            binding.videoContainer.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            binding.toolbar2.setVisibility(View.GONE);
        }
    }

    private class WebInterface {
        @JavascriptInterface
        public String getAccessToken() {
            // Returns the token's current value, which is null when no token is set.
            return App.accessToken.getValue();
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            runOnUiThread(() -> {
                binding.title.setText(title);
                Drawable logo = null;
                // Only this exact title string gets the logo at the title's left, and any other
                // title sets it back to null. setBounds is required because setCompoundDrawables
                // draws with the drawable's own bounds.
                if ("测漏平台".equals(title)) {
                    logo = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_title_logo);
                    logo.setBounds(0, 0, logo.getIntrinsicWidth(), logo.getIntrinsicHeight());
                }
                binding.title.setCompoundDrawables(logo, null, null, null);
            });
        }

        @JavascriptInterface
        public void setTitleAction(final String title) {
            runOnUiThread(() -> {
                // Clearing first keeps at most one action item, and its click runs the page's
                // onTitleActionClick.
                binding.toolbar.getMenu().clear();
                binding.toolbar.getMenu().add(title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            });
        }

        @JavascriptInterface
        public void setPortraitVideo() {
            // Set from the JavaScript thread and read on the UI thread in onShowCustomView.
            // Nothing in this class sets it back to false.
            isPortraitVideo = true;
        }

        @JavascriptInterface
        public void toast(String message) {
            WebActivity.this.toast(message);
        }

        @JavascriptInterface
        public void lock() {
            // lock and unlock show and hide the activity's progress dialog on the UI thread.
            runOnUiThread(WebActivity.this::showProgressDialog);
        }

        @JavascriptInterface
        public void unlock() {
            runOnUiThread(WebActivity.this::hideProgressDialog);
        }

        @JavascriptInterface
        public void login() {
            startActivity(new Intent(WebActivity.this, LoginActivity.class));
        }

        @JavascriptInterface
        public void share(String url, String title, String summary, String icon) {
            // Opens the share sheet with full-screen mode off.
            ShareActivity.share(WebActivity.this, url, title, summary, icon, false);
        }

        @JavascriptInterface
        public void open(String path) {
            // Any path beginning with "http", including "https", goes to AndroidUtil.openWebPage.
            // Every other path opens a new WebActivity on this site.
            if (path.startsWith("http")) {
                AndroidUtil.openWebPage(WebActivity.this, path);
            } else {
                WebActivity.open(WebActivity.this, path);
            }
        }

        @JavascriptInterface
        public void openLive(long liveId) {
            // The live screen takes a list of ids and a start index, so a single id is wrapped in
            // a one-element list starting at index 0.
            ArrayList<String> liveIds = new ArrayList<>();
            liveIds.add(String.valueOf(liveId));
            LiveActivity.open(WebActivity.this, liveIds, 0);
        }

        @JavascriptInterface
        public void openPicture(long pictureId) {
            PictureActivity.open(WebActivity.this, pictureId);
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public String getPlatform() {
            // getPlatform and getVersion let the page identify the host app and its version name.
            return "android";
        }

        @JavascriptInterface
        public String getVersion() {
            return BuildConfig.VERSION_NAME;
        }
    }
}
