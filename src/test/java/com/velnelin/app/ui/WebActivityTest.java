/*
 * Robolectric tests of the web screen and its dialog variant. Each test opens WebActivity with a
 * path extra, then drives it the way a page would: through the JavaScript interface registered as
 * client, through the WebChromeClient callbacks and through toolbar clicks. Effects are read back
 * from the shadow WebView (last loaded URL, last evaluated script, goBack count), from the Intents
 * the screen starts, and from dialogs, toasts and the binding's views. open must run first in
 * every test because it fills the fields that all the helpers read.
 */
package com.velnelin.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.velnelin.app.App;
import com.velnelin.app.AppHost;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.app.databinding.ActivityWebBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Filled by open and read by the helpers, so they are null until open has run.
     */
    private WebActivity activity;
    private ActivityWebBinding b;
    private ShadowWebView web;
    private WebChromeClient chrome;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private void open(Class<? extends WebActivity> type, String path) {
        // The screen takes its page as a path extra and turns it into a full URL on the app
        // domain.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("path", path);
        // setup drives the activity to resumed, so the page load the tests check has already been
        // requested when the fields below are read.
        activity = Robolectric.buildActivity(type, intent).setup().get();
        b = activity.getBinding();
        web = shadowOf(b.webView);
        // This is the screen's own chrome client, so the tests call its callbacks directly instead
        // of going through a real page.
        chrome = web.getWebChromeClient();
    }

    /**
     * Calls a bridge method by reflection, picking the first public method with this name and
     * argument count; overloads are told apart only by that count. invoke unboxes boxed arguments
     * such as 4L for primitive parameters, and a name with no match fails the test with the name
     * as the message.
     */
    private Object js(String name, Object... args) throws Exception {
        Object client = web.getJavascriptInterface("client");
        for (Method m : client.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                // Lets the call go through even when the bridge's class is not public.
                m.setAccessible(true);
                return m.invoke(client, args);
            }
        }
        throw new AssertionError(name);
    }

    private Intent next() {
        // Consumes the oldest started Intent, or gives null if none is queued. The bare form is
        // used where only the Intent's data is checked.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent next(Class<?> type) {
        Intent next = next();
        // Compares the exact class name, so an instance of a subclass such as the dialog variant
        // would not match.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private void idle() {
        // Runs tasks posted to the main looper; the toast and dialog checks need this before
        // reading results.
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * Returns the first direct child of the given type. On these toolbars the first ImageButton is
     * the navigation button, which the back and full-screen tests click.
     */
    private static View child(Toolbar toolbar, Class<?> type) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (type.isInstance(toolbar.getChildAt(i))) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Clicks the first item view inside the toolbar's ActionMenuView, so it fails when the menu is
     * empty.
     */
    private static void clickMenu(Toolbar toolbar) {
        ((ViewGroup) child(toolbar, ActionMenuView.class)).getChildAt(0).performClick();
    }

    // job 12: the site page loads, reads the token, sets title and title action, and hears token changes
    @Test
    public void pageLoadsAndBridgeDrivesTitleAndToken() throws Exception {
        // The token the page reads must be the one signed in here.
        String token = AppHost.signInApp();
        open(WebActivity.class, "/articles/13");
        assertEquals(BuildConfig.APP_DOMAIN + "/articles/13", web.getLastLoadedUrl());
        assertEquals(token, js("getAccessToken"));

        js("setTitle", "测漏平台");
        assertEquals("测漏平台", b.title.getText().toString());
        // Index 0 of getCompoundDrawables is the left side; only the first title gets a drawable
        // there.
        assertNotNull(b.title.getCompoundDrawables()[0]);
        js("setTitle", "文章详情");
        assertNull(b.title.getCompoundDrawables()[0]);

        // Setting the action twice must replace it, not add to it, leaving one item with the last
        // value.
        js("setTitleAction", "发布");
        js("setTitleAction", "保存");
        assertEquals(1, b.toolbar.getMenu().size());
        assertEquals("保存", b.toolbar.getMenu().getItem(0).getTitle().toString());
        clickMenu(b.toolbar);
        // A tap on the action is passed back to the page as a script call.
        assertEquals("onTitleActionClick()", web.getLastEvaluatedJavascript());

        // App.accessToken is app-wide state, and each change is pushed to the page: null is
        // written bare and a string is quoted, giving onAccessTokenChange('t2').
        App.accessToken.setValue(null);
        assertEquals("onAccessTokenChange(null)", web.getLastEvaluatedJavascript());
        App.accessToken.setValue("t2");
        assertEquals("onAccessTokenChange('t2')", web.getLastEvaluatedJavascript());
    }

    // job 12: a path without its slash still becomes a site path, in the dialog variant too
    @Test
    public void pathBecomesSitePath() {
        // open accepts the dialog variant because it extends WebActivity, and the missing leading
        // slash is added to its path.
        open(DialogWebActivity.class, "articles/3/comments");
        assertEquals(BuildConfig.APP_DOMAIN + "/articles/3/comments", web.getLastLoadedUrl());
    }

    // job 12: bridge calls open the right screens, lock the page, toast and close
    @Test
    public void bridgeOpensScreensAndCloses() throws Exception {
        open(WebActivity.class, "/center");
        // Each bridge call is followed by consuming its Intent, so every check reads the screen
        // that this call started.
        js("open", "/center/favorites");
        assertEquals("/center/favorites", next(WebActivity.class).getStringExtra("path"));
        // A full https address is checked only by the data of the Intent it produces.
        js("open", "https://example.com/a");
        assertEquals(Uri.parse("https://example.com/a"), next().getData());
        // The numeric id arrives as a string, first in the ids list; openPicture likewise sends
        // its id as a string.
        js("openLive", 4L);
        assertEquals("4", next(LiveActivity.class).getStringArrayListExtra("ids").get(0));
        js("openPicture", 17L);
        assertEquals("17", next(PictureActivity.class).getStringExtra("id"));
        js("login");
        next(LoginActivity.class);
        js("share", "u", "t", "s", "i");
        assertEquals("i", next(ShareActivity.class).getStringExtra("icon"));

        // lock shows a dialog, and unlock hides that same latest dialog.
        js("lock");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        js("unlock");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        js("toast", "已保存");
        // The toast is posted, so the looper must run before its text can be read.
        idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("android", js("getPlatform"));
        js("close");
        assertTrue(activity.isFinishing());
    }

    // job 12: alert, confirm and prompt answer the page through their dialogs
    @Test
    public void jsDialogsAnswerThePage() {
        open(WebActivity.class, "/");
        // The receiver is a no-op; the test reads the outcome from getResult.
        JsResult alert = new JsResult(r -> { });
        // Returning true tells the WebView that the client shows its own dialog.
        assertTrue(chrome.onJsAlert(b.webView, "", "已提交", alert));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(alert.getResult());
        JsResult confirm = new JsResult(r -> { });
        // The negative button on a confirm must answer the page with false.
        chrome.onJsConfirm(b.webView, "", "删除？", confirm);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(confirm.getResult());

        JsPromptResult prompt = new JsPromptResult(r -> { });
        chrome.onJsPrompt(b.webView, "", "回复", "", prompt);
        // The prompt is a DialogFragment tagged input, which is only findable after idle lets its
        // fragment transaction run.
        idle();
        DialogFragment input = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("input");
        ((EditText) input.getView().findViewById(R.id.edit_text)).setText(" 好的 ");
        input.getView().findViewById(R.id.button).performClick();
        assertEquals("好的", prompt.getStringResult());
        assertFalse(input.getDialog().isShowing());

        JsPromptResult cancelled = new JsPromptResult(r -> { });
        chrome.onJsPrompt(b.webView, "", "回复", "", cancelled);
        idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("input")).getDialog().cancel();
        idle();
        assertFalse(cancelled.getResult());
    }

    // The platform's parseResult needs a WebView provider, which Robolectric lacks.
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Gives the one chosen Uri for an OK result with data and null otherwise; an OK result
            // whose Intent has no data gives an array holding null.
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[] {data.getData()} : null;
        }
    }

    // job 12: the file chooser's answer goes back to the page; cancelling gives it nothing
    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void fileChooserAnswersThePage() {
        open(WebActivity.class, "/center/authentication");
        // A one-slot holder so the lambda can record each answer; every callback overwrites it.
        Uri[][] chosen = new Uri[1][];
        // Minimal params; of these, only the result of createIntent is checked, as the Intent the
        // screen launches.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        // Returning true means the screen keeps the callback and answers it later.
        assertTrue(chrome.onShowFileChooser(b.webView, uris -> chosen[0] = uris, params));
        // Started for a result so that receiveResult can route the answer back to the screen.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Uri file = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, chosen[0]);
        // A later cancel on the same request still reaches the callback and replaces the earlier
        // answer with null.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(chosen[0]);
    }

    // job 12: full-screen video hides the page, turns landscape (not for portrait video) and comes back
    @Test
    public void fullScreenVideoShowsAndHides() throws Exception {
        open(WebActivity.class, "/articles/1");
        // Set when the screen asks the video to leave full screen through the custom view
        // callback.
        boolean[] hidden = {false};
        // Showing a video hides the page, puts the view in videoContainer, shows the second
        // toolbar and turns the screen landscape.
        chrome.onShowCustomView(new View(activity), () -> hidden[0] = true);
        assertEquals(View.GONE, b.webView.getVisibility());
        assertEquals(1, b.videoContainer.getChildCount());
        assertEquals(View.VISIBLE, b.toolbar2.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        clickMenu(b.toolbar2);
        // The second toolbar's menu item asks the page to share.
        assertEquals("share()", web.getLastEvaluatedJavascript());
        // The navigation button of the second toolbar ends full screen through the callback given
        // above.
        child(b.toolbar2, ImageButton.class).performClick();
        assertTrue(hidden[0]);

        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, b.webView.getVisibility());
        assertEquals(0, b.videoContainer.getChildCount());
        assertEquals(View.GONE, b.toolbar2.getVisibility());
        // Hiding the video restores the page and ends in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // After the page marks its video as portrait, orientation is reset to UNSPECIFIED, so the
        // next check shows that showing the video leaves it unchanged.
        js("setPortraitVideo");
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        chrome.onShowCustomView(new View(activity), () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    // job 12: back walks the page history first, then closes the screen
    @Test
    public void backWalksHistoryThenFinishes() {
        open(WebActivity.class, "/articles/1");
        // With history present, both the toolbar's navigation button and the back key go back in
        // the page, two goBack calls in all, and the screen stays open.
        web.setCanGoBack(true);
        child(b.toolbar, ImageButton.class).performClick();
        // True means the screen consumed the key.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Without history, the same button closes the screen.
        web.setCanGoBack(false);
        child(b.toolbar, ImageButton.class).performClick();
        assertTrue(activity.isFinishing());
    }
}
