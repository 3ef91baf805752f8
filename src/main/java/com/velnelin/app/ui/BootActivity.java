/*
 * Launch screen that gates the app on first use and then loads the remote configuration. On the
 * first run, the user agreement dialog leads to the privacy policy dialog, and only accepting both
 * stores the agreed flag and moves on; later launches go straight to getConfiguration. The
 * configuration may carry a boot image and a latest version, which checkNewVersion compares with
 * this build before enter opens HomeActivity. A failed load offers retry or exit, and declining
 * any dialog finishes the activity.
 */
package com.velnelin.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.app.api.Repository;
import com.velnelin.app.api.ResourceObserver;
import com.velnelin.app.databinding.ActivityBootBinding;
import com.velnelin.app.util.AndroidUtil;
import com.velnelin.app.vo.Configuration;

import java.util.HashMap;
import java.util.Map;

public class BootActivity extends BaseActivity {
    private ActivityBootBinding binding;

    /**
     * Private app preferences; the agreed flag is the only key read or written here.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_boot);

        preferences = getSharedPreferences("app", Context.MODE_PRIVATE);

        // 首次使用，显示用户协议
        if (preferences.getBoolean("agreed", false)) {
            getConfiguration();
        } else {
            showUserAgreement();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplied on every focus gain, for example after a dialog closes, because the window
        // loses focus while a dialog shows. The KITKAT check gates the immersive sticky flag.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 沉浸式全屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void showUserAgreement() {
        RelativeLayout layout = new RelativeLayout(this);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(BuildConfig.APP_DOMAIN + "/user-agreement");
        layout.addView(webView);

        // Not cancelable, so back and outside taps cannot close it: 同意 leads on to the privacy
        // policy and 退出 finishes the activity.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("用户协议")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> showPrivacyPolicy())
                .setNegativeButton("退出", (dialog, which) -> finish())
                .create();
        alertDialog.show();
    }

    private void showPrivacyPolicy() {
        RelativeLayout layout = new RelativeLayout(this);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(BuildConfig.APP_DOMAIN + "/privacy-policy");
        layout.addView(webView);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("隐私政策")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is written only here, after both documents are accepted, so
                    // quitting at the privacy step shows both dialogs again on the next launch.
                    preferences.edit().putBoolean("agreed", true).apply();
                    getConfiguration();
                })
                .setNegativeButton("退出", (dialog, which) -> finish())
                .create();
        alertDialog.show();
    }

    private void getConfiguration() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("merge", "true");

        Repository.get("/configurations", parameters).observe(this, new ResourceObserver<Configuration>(this) {
            @Override
            public void onSuccess(Configuration configuration) {
                // The image path is appended to RES_DOMAIN with a fixed query; for example, path
                // boot.jpg becomes RES_DOMAIN/boot.jpg?imageView2/1/w/640/h/1136. Glide loads it
                // in the background while the version check and the enter delay run.
                if (configuration.getBootImage() != null) {
                    String bootImageUrl = String.format("%s/%s?imageView2/1/w/640/h/1136", BuildConfig.RES_DOMAIN, configuration.getBootImage());
                    Glide.with(BootActivity.this).load(bootImageUrl).into(binding.bootImage);
                }

                // With no latest version, the version check is skipped entirely.
                if (configuration.getLatestVersion() != null) {
                    checkNewVersion(configuration.getLatestVersion());
                } else {
                    enter();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Retry calls getConfiguration again, which attaches a new observer each time; 取消
                // finishes the activity.
                AlertDialog alertDialog = new AlertDialog.Builder(BootActivity.this)
                        .setTitle("温馨提示")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("重试", (dialog, which) -> getConfiguration())
                        .setNegativeButton("取消", (dialog, which) -> finish())
                        .create();
                alertDialog.show();
            }
        });
    }

    private void checkNewVersion(String latestVersion) {
        // Compared against this build's version name. Any positive result shows the dialog.
        int remind = AndroidUtil.compareVersion(latestVersion, BuildConfig.VERSION_NAME);
        // With remind 1 or 2, the negative button reads 取消 and finishes this activity, so
        // downloading is the only way forward. From 3 up, it reads 稍后 and continues to
        // HomeActivity. 下载 passes the download address to AndroidUtil.openWebPage and then
        // finishes in every case.
        if (remind > 0) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("发现新版本 V" + latestVersion)
                    .setMessage("为了使您获得更好的使用体验，请更新到最新版本！")
                    .setCancelable(false)
                    .setPositiveButton("下载", (dialog, which) -> {
                        AndroidUtil.openWebPage(this, "https://a.app.qq.com/o/simple.jsp?pkgname=com.velnelin.app");
                        finish();
                    })
                    .setNegativeButton(remind < 3 ? "取消" : "稍后", (dialog, which) -> {
                        if (remind < 3) {
                            finish();
                        } else {
                            enter();
                        }
                    })
                    .create();
            alertDialog.show();
        } else {
            enter();
        }
    }

    /**
     * Reached in three ways: no latest version, a version that is not newer, or 稍后 in the update
     * dialog.
     */
    private void enter() {
        Intent intent = new Intent(this, HomeActivity.class);

        // HomeActivity starts after a fixed 2 second delay whatever the load time, and this
        // activity finishes so back does not return to it.
        new Handler().postDelayed(() -> {
            startActivity(intent);
            finish();
        }, 2000);
    }
}
