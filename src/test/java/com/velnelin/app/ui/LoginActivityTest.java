/*
 * Exercises LoginActivity's sign-in, register, password reset and platform sign-in flows under
 * Robolectric against the server from AppHost. Each test first clears App.accessToken and
 * LoginActivity's static remembered account and count, because static fields outlive one activity
 * and would leak between tests. open builds the activity from an intent whose mode extra selects
 * the flow. sendCode reads the verification code back from the server, and answer replays a
 * platform SDK's activity result. signedIn proves success by fetching /users/self with the token
 * the app ended up holding.
 */
package com.velnelin.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;
import com.velnelin.app.App;
import com.velnelin.app.AppHost;
import com.velnelin.app.R;
import com.velnelin.app.WechatReply;
import com.velnelin.stub.ApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Mobile of the existing account used by code sign-in and password reset.
     */
    private static final String MOBILE = "13800000000";

    private ApiServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        App.accessToken.setValue(null);
        LoginActivity.accessToken = null;
        LoginActivity.mobile = null;
        LoginActivity.count.set(0);
    }

    private void open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // A negative mode leaves the extra out so the activity picks its default: mode 0 when an
        // account is remembered, password sign-in otherwise.
        if (mode >= 0) {
            intent.putExtra("mode", mode);
        }
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Follows each tap with a wait so work posted by the click is done before the next check.
        AppHost.waitFor(() -> true);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void sendCode(String mobile) {
        type(R.id.mobile_input, mobile);
        tap(R.id.send);
        // The server has a code for the number only once the send request was handled; waiting for
        // the dialog to close also lets the client finish that request.
        AppHost.waitFor(() -> server.lastVerificationCode(mobile) != null && !ShadowDialog.getLatestDialog().isShowing());
        type(R.id.code_input, server.lastVerificationCode(mobile));
    }

    private void answer(int requestCode, Intent data) {
        // Takes the activity the SDK started for a result, checks its request code, and feeds
        // RESULT_OK back as if the platform app had answered.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    private JSONObject signedIn() throws Exception {
        // A successful sign-in finishes the activity; /users/self then shows which account the
        // stored token belongs to.
        AppHost.waitFor(activity::isFinishing);
        return new JSONObject(AppHost.call("GET", "/users/self", App.accessToken.getValue(), null));
    }

    // job 15: mode 0 only with a remembered account, entering as it; each mode asks for its own
    // fields, and a missing one shows a toast and sends nothing
    @Test
    public void modesAndRequiredFields() {
        // A remembered token and mobile select mode 0: the mobile is shown as text, not as an
        // input, and enter signs the app in with the remembered token.
        LoginActivity.accessToken = "remembered";
        LoginActivity.mobile = MOBILE;
        open(-1);
        assertEquals(MOBILE, ((TextView) activity.findViewById(R.id.mobile_view)).getText().toString());
        assertFalse(shown(R.id.mobile_input));
        tap(R.id.enter);
        assertEquals("remembered", App.accessToken.getValue());
        assertTrue(activity.isFinishing());

        // With nothing remembered the default is password sign-in; enter checks the mobile first,
        // then the password, one toast at a time.
        App.accessToken.setValue(null);
        LoginActivity.accessToken = null;
        open(-1);
        assertFalse(shown(R.id.mobile_view));
        assertTrue(shown(R.id.password_input));
        assertFalse(shown(R.id.code_input));
        tap(R.id.enter);
        assertEquals("请输入手机号", toast());
        type(R.id.mobile_input, MOBILE);
        tap(R.id.enter);
        assertEquals("请输入密码", toast());

        tap(R.id.code_login);
        assertFalse(shown(R.id.password_input));
        assertTrue(shown(R.id.code_input));
        tap(R.id.enter);
        assertEquals("请输入验证码", toast());

        // Register shows the agreement box; with mobile and code filled, the unticked box is the
        // one thing left to refuse.
        tap(R.id.register);
        assertTrue(shown(R.id.check_box));
        type(R.id.code_input, "123456");
        tap(R.id.enter);
        assertEquals("请阅读并同意用户协议和隐私政策", toast());

        // Reset password shows both password and code inputs; with the password still empty, enter
        // refuses with the password toast.
        tap(R.id.password_login);
        tap(R.id.reset_password);
        assertTrue(shown(R.id.password_input));
        assertTrue(shown(R.id.code_input));
        tap(R.id.enter);
        assertEquals("请输入密码", toast());

        // None of the refused attempts opened a dialog or signed in, so no request went out.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(App.accessToken.getValue());
    }

    // job 15: code sign-in; the send button shows 60s, stays disabled and comes back at 0
    @Test
    public void codeSignInWithCountdown() throws Exception {
        open(2);
        // Kept for the whole test, because the countdown changes this same view's text and enabled
        // state.
        TextView send = activity.findViewById(R.id.send);
        tap(R.id.send);
        assertEquals("请输入手机号", toast());
        assertNull(ShadowDialog.getLatestDialog());

        sendCode(MOBILE);
        // The countdown starts at 60s once the code request succeeds.
        AppHost.waitFor(() -> "60s".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        // After 1.5 s of main-looper time one tick has passed, so the label reads 59s and the
        // button stays disabled.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("59s", send.getText().toString());
        assertFalse(send.isEnabled());
        // 65 s more runs past zero, so the button gets its send label back and is enabled again.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        tap(R.id.enter);
        assertEquals(MOBILE, signedIn().getString("mobile"));
    }

    // job 15: register needs the agreement ticked, then creates the account; the tip opens the
    // agreement and privacy pages
    @Test
    public void register() throws Exception {
        open(3);
        // The agreement and privacy links open their own paths before any account data is entered.
        tap(R.id.agreement);
        assertEquals("/user-agreement", shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
        tap(R.id.privacy);
        assertEquals("/privacy-policy", shadowOf(activity).getNextStartedActivity().getStringExtra("path"));

        sendCode("13911112222");
        // Mobile and code are valid, but the unticked agreement still blocks registration until
        // the box is tapped.
        tap(R.id.enter);
        assertEquals("请阅读并同意用户协议和隐私政策", toast());
        tap(R.id.check_box);
        tap(R.id.enter);
        assertEquals("13911112222", signedIn().getString("mobile"));
    }

    // job 15: reset password sets the new one and goes back to password sign-in, which signs in with it
    @Test
    public void resetPassword() throws Exception {
        open(-1);
        tap(R.id.reset_password);
        sendCode(MOBILE);
        type(R.id.password_input, "654321");
        // Success shows the reset toast and returns to password sign-in with the code field hidden
        // and the password field cleared, so the new password must be typed again.
        tap(R.id.enter);
        AppHost.waitFor(() -> "密码已重置，请登录".equals(toast()));
        assertFalse(shown(R.id.code_input));
        assertEquals("", ((TextView) activity.findViewById(R.id.password_input)).getText().toString());
        type(R.id.password_input, "654321");
        tap(R.id.enter);
        assertEquals(MOBILE, signedIn().getString("mobile"));
    }

    // job 15: QQ, Weibo and WeChat answers sign in through /tokens/open-auth
    @Test
    public void platformSignIn() throws Exception {
        open(-1);
        tap(R.id.more);
        assertTrue(shown(R.id.platform));
        tap(R.id.qq);
        // This QQ openid is linked on the server to user 2, so the sign-in lands on that account.
        answer(Constants.REQUEST_LOGIN, new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"ret\":0,\"openid\":\"QQ-OPENID-0002\",\"access_token\":\"t\"}"));
        assertEquals(2, signedIn().getInt("id"));

        open(-1);
        tap(R.id.weibo);
        // A Weibo answer signs in as a user whose nickname carries the Weibo prefix.
        answer(SsoHandler.REQUEST_AUTHORIZE, new Intent().putExtra(Oauth2AccessToken.KEY_UID, "WB-9").putExtra(Oauth2AccessToken.KEY_ACCESS_TOKEN, "t"));
        assertTrue(signedIn().getString("nickname").startsWith("微博用户"));

        WechatReply.install();
        open(-1);
        tap(R.id.wechat);
        // WeChat's answer comes from WechatReply.login rather than from answer(), because no
        // activity result is fed for WeChat here.
        WechatReply.login("WX-CODE");
        assertTrue(signedIn().getString("nickname").startsWith("微信用户"));
    }
}
