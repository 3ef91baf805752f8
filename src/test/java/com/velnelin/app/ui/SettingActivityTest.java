/*
 * Tests SettingActivity against the server from AppHost, signed in as the app user. It covers the
 * profile rows, portrait upload, nickname edit, mobile change, update check, platform binding and
 * logout. open waits for the nickname row to fill, which marks the profile as loaded; row reads a
 * row's value, and answer and grant play back activity results and permission replies. pick writes
 * a temporary file and feeds it to the portrait picker, and the server state read through get is
 * the reference for each check. Logout writes LoginActivity's static remembered account, so
 * forgetAccount clears it after every test.
 */
package com.velnelin.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.tauth.Tencent;
import com.velnelin.app.App;
import com.velnelin.app.AppHost;
import com.velnelin.app.R;
import com.velnelin.app.WechatReply;
import com.velnelin.stub.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        token = AppHost.signInApp();
        // LoginActivity keeps static state, and resetting it keeps this class independent of tests
        // run before it.
        LoginActivity.count.set(0);
    }

    @After
    public void forgetAccount() {
        LoginActivity.accessToken = null;
        LoginActivity.mobile = null;
    }

    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppHost.waitFor(() -> row(activity, R.id.set_nickname).length() > 0);
        return activity;
    }

    private static String row(Activity activity, int id) {
        // Reads the value text from a row's second child.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    private String get(String path) throws Exception {
        return AppHost.call("GET", path, token, null);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void answer(Activity activity, Intent data) {
        // Answers the latest startActivityForResult with RESULT_OK and the given data, without
        // checking the request code.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /**
     * Writes length zero bytes, so only the name's extension and the size decide the outcome;
     * callers grant both permissions first so the click leads straight to the request that answer
     * consumes.
     */
    private File pick(Activity activity, String name, int length) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[length]);
        activity.findViewById(R.id.set_portrait).performClick();
        answer(activity, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    private void uploadToStandIn() throws Exception {
        // Fetches an upload token for the user/portrait path from the server and hands it to
        // AppHost.seedUploadZone before any upload starts.
        AppHost.seedUploadZone(new JSONObject(get("/qiniu/storage/uptoken?path=user/portrait")).getString("token"));
    }

    private static void grant(Activity activity, String permission) {
        // Checks that the activity asked for this permission, grants it, then calls
        // onRequestPermissionsResult directly with a granted result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    // job 14: the user is shown; a portrait picked after the camera and storage grants is uploaded and saved
    @Test
    public void portraitIsUploadedAndSaved() throws Exception {
        uploadToStandIn();
        SettingActivity activity = open();
        assertEquals("测试用户", row(activity, R.id.set_nickname));
        assertEquals("13800000000", row(activity, R.id.set_mobile));

        activity.findViewById(R.id.set_portrait).performClick();
        // Camera is requested before storage, and each grant must match the permission asked for
        // last.
        grant(activity, Manifest.permission.CAMERA);
        grant(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both grants the activity starts a chooser; peek leaves it queued so answer can
        // still take it.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).peekNextStartedActivity().getAction());
        File picked = folder.newFile("me.png");
        Files.write(picked.toPath(), "portrait bytes".getBytes());
        answer(activity, new Intent().setData(Uri.fromFile(picked)));

        // Done when the user holds a portrait key and the upload's dialog has closed.
        AppHost.waitFor(() -> activity.binding.getUser().getPortrait() != null && !ShadowDialog.getLatestDialog().isShowing());
        String key = new JSONObject(get("/users/self")).getString("portrait");
        assertEquals(key, activity.binding.getUser().getPortrait());
        // The same key is on the server profile and in the binding, and the stored file returns
        // the bytes written.
        assertEquals("portrait bytes", get("/res/" + key));
    }

    // job 14: only jpg/jpeg/png files of at most 4 MB are uploaded
    @Test
    public void portraitTypeAndSizeRules() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity activity = open();
        pick(activity, "a.gif", 10);
        // A .gif is refused by its type.
        assertEquals("请选择jpg或png类型的图片", toast());
        // 4*1024*1024+1 = 4194305 bytes is one byte over the 4 MB limit and is refused; exactly
        // 4194304 bytes in c.JPEG passes below.
        pick(activity, "b.png", 4 * 1024 * 1024 + 1);
        assertEquals("图片大小不能超过4MB", toast());
        // Neither refused pick opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        uploadToStandIn();
        pick(activity, "c.JPEG", 4 * 1024 * 1024);
        AppHost.waitFor(() -> activity.binding.getUser().getPortrait() != null && !ShadowDialog.getLatestDialog().isShowing());
        // The upper-case JPEG extension is accepted, and the stored key ends in lower-case .jpeg.
        assertTrue(new JSONObject(get("/users/self")).getString("portrait").endsWith(".jpeg"));
    }

    // job 14: a nickname is trimmed and must be 2 to 12 characters; the dialog stays open until saved
    @Test
    public void nicknameLength() throws Exception {
        SettingActivity activity = open();
        activity.findViewById(R.id.set_nickname).performClick();
        AppHost.waitFor(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input holds focus, which is how the test reaches it.
        EditText input = (EditText) dialog.getCurrentFocus();
        input.setText(" a ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The input is trimmed first, so " a " is one character, too short: the toast appears and
        // the dialog stays open for another try.
        assertEquals("昵称不能少于2个字符", toast());
        assertTrue(dialog.isShowing());

        // 13 characters typed, 12 saved: the extra character is dropped rather than refused, and
        // the dialog closes once saved.
        input.setText("abcdefghijklm");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> !dialog.isShowing());
        assertEquals("abcdefghijkl", new JSONObject(get("/users/self")).getString("nickname"));
        assertEquals("abcdefghijkl", row(activity, R.id.set_nickname));
    }

    // job 14: changing the mobile goes through LoginActivity mode 5, and its RESULT_OK reloads the user
    @Test
    public void changeMobile() throws Exception {
        SettingActivity activity = open();
        activity.findViewById(R.id.set_mobile).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, request.intent.getIntExtra("mode", -1));

        // The same intent drives a real LoginActivity through the code flow for the new number.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        ((EditText) login.findViewById(R.id.mobile_input)).setText("13911112222");
        login.findViewById(R.id.send).performClick();
        AppHost.waitFor(() -> server.lastVerificationCode("13911112222") != null && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) login.findViewById(R.id.code_input)).setText(server.lastVerificationCode("13911112222"));
        login.findViewById(R.id.enter).performClick();
        AppHost.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // The result is handed back by hand; RESULT_OK makes the settings reload the user and show
        // the new number.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        AppHost.waitFor(() -> row(activity, R.id.set_mobile).equals("13911112222"));
    }

    // job 14: check update offers a newer version's download in the browser
    @Test
    public void checkUpdate() {
        // The server reports a newer version, so the check offers an update dialog.
        server.setLatestVersion("1.0.2");
        SettingActivity activity = open();
        activity.findViewById(R.id.check_update).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> true);
        // The positive button opens the download page given as the started intent's data.
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.velnelin.app", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // job 14: QQ, WeChat and Weibo answers bind the account; switching one off unbinds it
    @Test
    public void bindAndUnbind() throws Exception {
        WechatReply.install();
        SettingActivity activity = open();
        // Each switch's tag becomes non-null once its binding is saved.
        activity.binding.qq.performClick();
        answer(activity, new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"ret\":0,\"openid\":\"QQ-1\",\"access_token\":\"t\"}"));
        AppHost.waitFor(() -> activity.binding.qq.getTag() != null);
        activity.binding.wechat.performClick();
        WechatReply.login("WX-CODE");
        AppHost.waitFor(() -> activity.binding.wechat.getTag() != null);
        activity.binding.weibo.performClick();
        answer(activity, new Intent().putExtra(Oauth2AccessToken.KEY_UID, "WB-1").putExtra(Oauth2AccessToken.KEY_ACCESS_TOKEN, "t"));
        AppHost.waitFor(() -> activity.binding.weibo.getTag() != null);
        String bound = get("/user/open-auth");
        // The server list holds every openid or code that was sent.
        assertTrue(bound, bound.contains("\"QQ-1\"") && bound.contains("\"WX-CODE\"") && bound.contains("\"WB-1\""));

        // Tapping the bound WeChat switch again unbinds it, and the server list no longer mentions
        // WECHAT.
        activity.binding.wechat.performClick();
        AppHost.waitFor(() -> "解绑成功".equals(toast()));
        assertFalse(get("/user/open-auth").contains("WECHAT"));
    }

    // job 14: a failed bind or unbind puts the switch back and changes nothing on the server
    @Test
    public void failedBindOrUnbindRollsBack() throws Exception {
        // Weibo is bound on the server before opening, so its switch loads checked.
        AppHost.call("POST", "/user/open-auth", token, "{\"platform\":\"WEIBO\",\"openId\":\"WB-1\"}");
        SettingActivity activity = open();
        AppHost.waitFor(() -> activity.binding.weibo.isChecked());

        activity.binding.qq.performClick();
        // This openid already belongs to another user: the server refuses and the switch goes back
        // off.
        answer(activity, new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"ret\":0,\"openid\":\"QQ-OPENID-0002\",\"access_token\":\"t\"}"));
        AppHost.waitFor(() -> !activity.binding.qq.isChecked());
        assertEquals("该账号已绑定其他用户", toast());

        activity.binding.wechat.performClick();
        // WechatReply is not installed here, so the switch stays off and the install toast shows.
        assertFalse(activity.binding.wechat.isChecked());
        assertEquals("请安装微信客户端", toast());

        // The tag holds the binding id; deleting it on the server first makes the unbind fail. The
        // switch returns to checked, no auth screen starts, and the server list is empty.
        AppHost.call("DELETE", "/user/open-auth/" + activity.binding.weibo.getTag(), token, null);
        activity.binding.weibo.performClick();
        AppHost.waitFor(() -> activity.binding.weibo.isChecked());
        assertEquals("绑定不存在", toast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("[]", get("/user/open-auth"));
    }

    // job 14: logout remembers the account for LoginActivity and signs the app out, also before the profile has loaded
    @Test
    public void logout() {
        // create() alone leaves the profile unloaded; logout still finishes but has no mobile to
        // remember.
        SettingActivity early = Robolectric.buildActivity(SettingActivity.class).create().get();
        early.findViewById(R.id.logout).performClick();
        assertNull(LoginActivity.mobile);
        assertTrue(early.isFinishing());
        // Logout signed the app out, so the token is put back before the second activity opens.
        App.accessToken.setValue(token);

        SettingActivity activity = open();
        activity.findViewById(R.id.logout).performClick();
        // After loading, logout stores the token and mobile on LoginActivity and clears
        // App.accessToken.
        assertEquals(token, LoginActivity.accessToken);
        assertEquals("13800000000", LoginActivity.mobile);
        assertNull(App.accessToken.getValue());
        assertTrue(activity.isFinishing());
    }
}
