/*
 * Robolectric tests of the share screen: each starts ShareActivity with url, title, summary and
 * icon extras, clicks one platform button, takes the request Intent the screen launches and feeds
 * a platform reply back through receiveResult. Points are read from the server's /users/self, so a
 * successful article share is checked by polling until the count rises above a baseline rather
 * than by one immediate read. The start, startArticle and points helpers are public static so the
 * WeChat reply tests can reuse them, and each test signs in first to get the token that points
 * needs.
 */
package com.velnelin.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;
import com.velnelin.app.AppHost;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.app.WechatReply;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives real bitmap decoding, so the thumbnail widths and heights decoded
 * below are the true sizes the screen produced.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    /**
     * Passed to points so each read is of the signed-in user's own record.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        // A fresh sign-in before every test; this token is the only state the tests share.
        token = AppHost.signInApp();
    }

    /**
     * Runs ShareActivity through setup to the resumed state with a fixed title and summary and
     * full-screen off. The caller supplies url and icon, and an empty icon is how the WeChat test
     * sends no thumbnail.
     */
    public static ShareActivity start(String url, String icon) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("url", url).putExtra("title", "承接各类管道测漏")
                .putExtra("summary", "看更多测漏信息，上测漏平台APP！").putExtra("icon", icon).putExtra("full-screen", false);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    public static ShareActivity startArticle() {
        // An articles path on the app domain, which these tests treat as point-earning, with a
        // resource-domain icon whose query asks for image processing.
        return start(BuildConfig.APP_DOMAIN + "/articles/9", BuildConfig.RES_DOMAIN + "/img/1.png?imageView2/1/w/100/h/100");
    }

    public static int points(String token) {
        try {
            // Any failure, network or JSON, is rethrown unchecked so callers, the polling lambdas
            // included, need not handle checked exceptions.
            return new JSONObject(AppHost.call("GET", "/users/self", token, null)).getInt("pointNumber");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Intent nextRequest(Activity activity) {
        // The request may not have been started by the time the click returns. So this polls with
        // peek, which leaves the Intent queued, and then consumes it with get, so that the next
        // call sees the following request.
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Bitmap decode(byte[] png) {
        // A missing extra passes null and throws at png.length, so an absent thumbnail fails here
        // rather than at the size checks.
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    // job 13: a QQ share of an article that QQ confirms earns the user a point record and closes
    @Test
    public void qqShareOfArticleEarnsPointsAndCloses() throws Exception {
        // Baseline read before the share. The rise is polled for because the screen can finish
        // before the award is recorded.
        int before = points(token);
        ShareActivity activity = startArticle();
        activity.findViewById(R.id.qq).performClick();
        Intent request = nextRequest(activity);
        assertEquals(Tencent.ACTION_SHARE, request.getAction());
        assertEquals(BuildConfig.APP_DOMAIN + "/articles/9", request.getStringExtra("targetUrl"));
        // A ret of 0 in the QQ response is the success case; the failure test sends -6 with the
        // same result code and expects nothing earned.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"ret\":0}"));
        assertTrue(activity.isFinishing());
        AppHost.waitFor(() -> points(token) > before);
    }

    // job 13: Weibo gets the icon cropped square; its success counts like QQ's
    @Test
    public void weiboShareSendsSquareIcon() throws Exception {
        int before = points(token);
        ShareActivity activity = startArticle();
        activity.findViewById(R.id.weibo).performClick();
        Intent request = nextRequest(activity);
        assertEquals(WbShareHandler.ACTION_SHARE, request.getAction());
        // The thumbnail travels as image bytes, and decoding them gives the 120 by 120 square the
        // Weibo request must carry.
        Bitmap thumb = decode(request.getByteArrayExtra("thumb"));
        assertEquals(120, thumb.getWidth());
        assertEquals(120, thumb.getHeight());
        // Weibo reports through EXTRA_RESULT inside RESULT_OK, so success and cancel differ only
        // in this extra.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(WbShareHandler.EXTRA_RESULT, WbShareHandler.RESULT_SUCCESS));
        assertTrue(activity.isFinishing());
        AppHost.waitFor(() -> points(token) > before);
    }

    // job 13: WeChat session and timeline get the scene asked for and a square icon, or none without an icon address
    @Test
    public void wechatSharesToSessionAndTimeline() throws Exception {
        WechatReply.install();
        ShareActivity activity = start(BuildConfig.APP_DOMAIN + "/articles/9", BuildConfig.RES_DOMAIN + "/app/boot.png");
        // The array index doubles as the expected scene value: the session button must send scene
        // 0 and the timeline button scene 1.
        int[] ids = {R.id.wechat_session, R.id.wechat_timeline};
        for (int scene = 0; scene < 2; scene++) {
            // The same screen stays open between clicks because no reply is fed back here, and
            // each nextRequest consumes exactly one launched Intent.
            activity.findViewById(ids[scene]).performClick();
            Intent request = nextRequest(activity);
            assertEquals("com.tencent.mm", request.getComponent().getPackageName());
            assertEquals(scene, request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            Bitmap thumb = decode(request.getByteArrayExtra("_wxobject_thumbdata"));
            // WeChat thumbnails are 180 square, larger than the 120 Weibo gets.
            assertEquals(180, thumb.getWidth());
            assertEquals(180, thumb.getHeight());
        }
        // A second screen with an empty icon address must still share, only without thumbnail
        // bytes.
        activity = start(BuildConfig.APP_DOMAIN + "/articles/9", "");
        activity.findViewById(R.id.wechat_session).performClick();
        assertNull(nextRequest(activity).getByteArrayExtra("_wxobject_thumbdata"));
    }

    /**
     * Clicks one platform button, waits for its request and answers it with the given code and
     * data. Returning the activity lets callers check isFinishing in a single expression.
     */
    private static ShareActivity answer(ShareActivity activity, int id, int resultCode, Intent data) {
        activity.findViewById(id).performClick();
        shadowOf(activity).receiveResult(nextRequest(activity), resultCode, data);
        return activity;
    }

    // job 13: failures and cancels just close, and a shared non-article earns nothing
    @Test
    public void failuresJustClose() throws Exception {
        Intent ok = new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"ret\":0}");
        // A successful QQ reply for the bare app domain, which is not an article path, still
        // closes the screen but must add no points.
        assertTrue(answer(start(BuildConfig.APP_DOMAIN, BuildConfig.RES_DOMAIN + "/app/logo.png"), R.id.qq, Activity.RESULT_OK, ok).isFinishing());
        Intent failed = new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"ret\":-6}");
        assertTrue(answer(startArticle(), R.id.qq, Activity.RESULT_OK, failed).isFinishing());
        // A cancelled result with null data must also close without error.
        assertTrue(answer(startArticle(), R.id.qq, Activity.RESULT_CANCELED, null).isFinishing());
        ShareActivity activity = startArticle();
        activity.findViewById(R.id.weibo).performClick();
        Intent request = nextRequest(activity);
        Intent cancelled = new Intent().putExtra(WbShareHandler.EXTRA_RESULT, WbShareHandler.RESULT_CANCEL);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, cancelled);
        assertTrue(activity.isFinishing());
        // This compares against a fixed 120 rather than a baseline, so it holds only if the
        // signed-in account starts at that total. None of the four shares above may have added to
        // it.
        assertEquals(120, points(token));
    }
}
