/*
 * Shows a full-width panel along the bottom of the screen that shares one link through the qq,
 * wechat or weibo objects. Callers start it through share(), whose extras onCreate reads to wire
 * each button. Three of the buttons first download the icon through getBitmap(), which crops it to
 * a centred square, and pass the result to the share call. The outcome returns through the
 * ShareListener callbacks: a success on an article address posts a points record, and success or
 * failure closes the screen. The wechat object is registered as a broadcast receiver in onCreate
 * and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.velnelin.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnelin.app.R;
import com.velnelin.app.api.Repository;
import com.velnelin.app.databinding.ActivityShareBinding;
import com.velnelin.app.open.QQ;
import com.velnelin.app.open.ShareListener;
import com.velnelin.app.open.Wechat;
import com.velnelin.app.open.Weibo;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShareActivity extends BaseActivity implements ShareListener {
    private QQ qq;
    private Wechat wechat;
    private Weibo weibo;
    private boolean fullScreen;

    /**
     * Stores each argument under a string key that onCreate and onShareSuccess read back, so
     * renaming a key here breaks both readers.
     */
    static void share(Context context, String url, String title, String summary, String icon, boolean fullScreen) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("summary", summary);
        intent.putExtra("icon", icon);
        intent.putExtra("full-screen", fullScreen);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fullScreen = getIntent().getBooleanExtra("full-screen", false);
        // The flags combine immersive-sticky mode with hidden status and navigation bars, which is
        // why they are gated on KitKat, the level that added immersive mode.
        if (fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String summary = getIntent().getStringExtra("summary");
        String icon = getIntent().getStringExtra("icon");
        ActivityShareBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        // The lambdas read the qq, wechat and weibo fields only when a button is clicked, which is
        // after onCreate has assigned them at its end.
        binding.qq.setOnClickListener(view -> qq.share(this, url, title, summary, icon));
        binding.wechatSession.setOnClickListener(view -> {
            showProgressDialog();
            // Each click makes a new download and a new observer tied to this activity's
            // lifecycle. The progress dialog stays up until the bitmap or a null arrives, and the
            // share runs even with a null icon.
            getBitmap(icon).observe(this, bitmap -> {
                hideProgressDialog();
                wechat.share(url, title, summary, bitmap, Wechat.SCENE_SESSION);
            });
        });
        binding.wechatTimeline.setOnClickListener(view -> {
            showProgressDialog();
            getBitmap(icon).observe(this, bitmap -> {
                hideProgressDialog();
                wechat.share(url, title, summary, bitmap, Wechat.SCENE_TIMELINE);
            });
        });
        binding.weibo.setOnClickListener(view -> {
            showProgressDialog();
            getBitmap(icon).observe(this, bitmap -> {
                hideProgressDialog();
                weibo.share(url, title, summary, bitmap);
            });
        });
        binding.cancel.setOnClickListener(view -> finish());
        // Setting the window width to the display width and the gravity to bottom makes the
        // activity appear as a full-width sheet at the bottom of the screen.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = size.x;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        qq = new QQ(getApplicationContext(), this);
        wechat = new Wechat(this, this);
        // Must be matched by the unregisterReceiver call in onDestroy.
        registerReceiver(wechat, wechat.getIntentFilter());
        weibo = new Weibo(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the QQ share request code is routed with the qq object; every other request code
        // goes to weibo.
        if (requestCode == Constants.REQUEST_QQ_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qq);
        } else {
            weibo.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive flags each time the window regains focus, so the bars are hidden
        // again after another window, such as the progress dialog, has held focus.
        if (fullScreen && hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wechat);
    }

    @Override
    public void onShareSuccess() {
        String url = getIntent().getStringExtra("url");
        // matches() must cover the whole address. For example, ".../articles/42" yields targetId
        // "42", while ".../articles/42?from=app" or a trailing slash does not match, so no points
        // record is posted.
        Matcher matcher = Pattern.compile(".*/articles/(\\d+)").matcher(url);
        if (matcher.matches()) {
            Map<String, Object> params = new HashMap<>();
            params.put("scene", "SHARE_ARTICLE");
            params.put("targetId", matcher.group(1));
            // The post is not awaited; the screen finishes right away whatever the request's
            // outcome.
            Repository.post("/user/point-records", params);
        }
        finish();
    }

    @Override
    public void onShareFailure() {
        finish();
    }

    /**
     * Returns LiveData that receives exactly one value: a square bitmap, or null for a missing or
     * unparseable address, a network failure, a non-2xx status or undecodable bytes. The
     * null-address path sets the value synchronously on the calling thread, while the network
     * paths post it from the client's background thread. Each call builds its own client with 10
     * second connect and read timeouts.
     */
    private LiveData<Bitmap> getBitmap(String url) {
        MutableLiveData<Bitmap> data = new MutableLiveData<>();
        // A missing or malformed icon address shares without an icon, as a failed download does.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            data.setValue(null);
            return data;
        }
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).build();
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                data.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closes the response before returning so its connection is released even though
                // the body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    data.postValue(null);
                    return;
                }
                try {
                    InputStream stream = response.body().byteStream();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 uses 2 bytes per pixel instead of the default 4, at the cost of any
                    // transparency in the icon.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                    stream.close();
                    // If the bytes cannot be decoded, decodeStream returns null. The resulting
                    // exception falls to the catch below, which posts null.
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // The crop keeps the centre square. For a 300×200 image, the x offset is
                    // (300−200)/2 = 50 with a 200×200 size; for 200×300, the y offset is 50 with a
                    // 200×200 size. Square images pass through unchanged.
                    if (width != height) {
                        if (width > height) {
                            bitmap = Bitmap.createBitmap(bitmap, (width - height) / 2, 0, height, height, null, false);
                        } else {
                            bitmap = Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width, null, false);
                        }
                    }
                    data.postValue(bitmap);
                } catch (Exception e) {
                    data.postValue(null);
                }
            }
        });
        return data;
    }
}
