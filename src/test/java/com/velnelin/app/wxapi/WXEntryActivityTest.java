/*
 * Robolectric tests of the activity that receives WeChat's replies. Each test builds
 * WXEntryActivity from an Intent made by WechatReply, requires it to close at once, and then
 * checks what the reply caused. Share replies are checked against a ShareActivity opened with
 * ShareActivityTest's helpers, using its points lookup. Login replies are checked through a Wechat
 * receiver registered on the application, whose AuthListener records each call.
 */
package com.velnelin.app.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.velnelin.app.AppHost;
import com.velnelin.app.WechatReply;
import com.velnelin.app.open.AuthListener;
import com.velnelin.app.open.Wechat;
import com.velnelin.app.ui.ShareActivityTest;
import com.velnelin.app.vo.UserOpenAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * The receiver registers on this application, and its sent broadcasts are inspected.
     */
    private Application app;
    private String token;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
        token = AppHost.signInApp();
    }

    /**
     * Runs the entry screen to resumed, requires it to be finishing by then, and drains the main
     * looper so the broadcasts and posted work it caused are handled before the caller checks.
     */
    private ActivityController<WXEntryActivity> answer(Intent intent) {
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        assertTrue(controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // The controller is returned so a later reply can reach the same instance through
        // newIntent.
        return controller;
    }

    // job 16: WeChat's share reply reaches the open share screen: point record, then it closes
    @Test
    public void shareReplyEarnsPointsAndClosesShareScreen() throws Exception {
        int before = ShareActivityTest.points(token);
        // The share screen must already be open for the reply to close it.
        Activity share = ShareActivityTest.startArticle();
        // A share transaction with ERR_OK is the success case; the failure test sends
        // ERR_USER_CANCEL instead.
        answer(WechatReply.intent(new SendMessageToWX.Resp(), Wechat.TRANSACTION_SHARE, BaseResp.ErrCode.ERR_OK));
        assertTrue(share.isFinishing());
        AppHost.waitFor(() -> ShareActivityTest.points(token) > before);
    }

    // job 16: a failed share reply closes the share screen without points; unknown replies send nothing
    @Test
    public void failedOrUnknownRepliesEarnNothing() throws Exception {
        Activity share = ShareActivityTest.startArticle();
        // A reply without a transaction is unknown: nothing is broadcast and the share screen
        // stays open.
        answer(WechatReply.intent(new SendMessageToWX.Resp(), null, BaseResp.ErrCode.ERR_OK));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertFalse(share.isFinishing());
        answer(WechatReply.intent(new SendMessageToWX.Resp(), Wechat.TRANSACTION_SHARE, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(share.isFinishing());
        // A fixed 120, as in ShareActivityTest, so the cancelled share must have added no points.
        assertEquals(120, ShareActivityTest.points(token));
    }

    // job 16: login replies become this app's broadcasts, which Wechat turns into auth listener calls
    @Test
    public void loginRepliesBecomeListenerCalls() throws Exception {
        List<String> calls = new ArrayList<>();
        // Wechat is both the receiver and the source of its own filter. Each listener call is
        // recorded as one line of text, so order and content are checked together.
        Wechat wechat = new Wechat(app, new AuthListener() {
            @Override
            public void onAuthorizationSuccess(UserOpenAuth.Platform platform, String openId, String accessToken) {
                calls.add(platform + " " + openId + " " + accessToken);
            }

            @Override
            public void onAuthorizationFailure(UserOpenAuth.Platform platform, String errorMessage) {
                calls.add(platform + " " + errorMessage);
            }
        });
        app.registerReceiver(wechat, wechat.getIntentFilter());
        SendAuth.Resp ok = new SendAuth.Resp();
        // The code becomes the openId in the success call, while the access token stays null.
        ok.code = "code-1";
        ActivityController<WXEntryActivity> entry = answer(WechatReply.intent(ok, Wechat.TRANSACTION_LOGIN, BaseResp.ErrCode.ERR_OK));
        // The broadcast is addressed to this app's package only.
        assertEquals(app.getPackageName(), shadowOf(app).getBroadcastIntents().get(0).getPackage());
        // The second reply reaches the same instance through newIntent and needs its own idle for
        // its broadcast to arrive.
        entry.newIntent(WechatReply.intent(new SendAuth.Resp(), Wechat.TRANSACTION_LOGIN, BaseResp.ErrCode.ERR_USER_CANCEL));
        shadowOf(Looper.getMainLooper()).idle();
        answer(WechatReply.intent(new SendAuth.Resp(), Wechat.TRANSACTION_LOGIN, BaseResp.ErrCode.ERR_AUTH_DENIED));
        // Cancel has its own message, and the denied reply's message carries its error code in
        // brackets.
        assertEquals(List.of("WECHAT code-1 null", "WECHAT 操作已取消", "WECHAT 微信登录失败[-4]"), calls);
    }
}
