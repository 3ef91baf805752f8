/*
 * Checks PictureActivity, the article picture gallery, against the server from AppHost while
 * signed in as the app user. open starts it the way PictureActivity.open would from another
 * activity, and openLoaded waits for article 19's caption to appear. article() rereads that
 * article from the server, so follow, favourite and comment actions are checked where they were
 * stored. The tests cover the caption per page, follow and favourite toggles, commenting, the
 * comments and share screens, signed-out gating and a missing article.
 */
package com.velnelin.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.velnelin.app.App;
import com.velnelin.app.AppHost;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    private String token;
    private PictureActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        token = AppHost.signInApp();
    }

    private PictureActivity open(long id) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PictureActivity.open(caller, id);
        // Replays the intent PictureActivity.open started so the activity gets the same extras;
        // the activity field is replaced on every call.
        activity = Robolectric.buildActivity(PictureActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        return activity;
    }

    private void openLoaded() {
        open(19);
        // The caption stays empty until the article has loaded, which makes it the readiness
        // signal.
        AppHost.waitFor(() -> caption().length() > 0);
    }

    private String caption() {
        // The caption is the TextView placed first in the same parent as the action bar, not a
        // view with its own id.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.action_bar).getParent()).getChildAt(0)).getText().toString();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private JSONObject article() throws Exception {
        return new JSONObject(AppHost.call("GET", "/articles/19", token, null));
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void submitComment(String text) {
        tap(R.id.add_comment);
        AppHost.waitFor(() -> true);
        // Here the comment dialog lives in the activity's own fragment manager, not in a page's
        // child manager.
        DialogFragment input = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("input");
        ((EditText) input.requireView().findViewById(R.id.edit_text)).setText(text);
        input.requireView().findViewById(R.id.button).performClick();
        AppHost.waitFor(() -> input.getDialog() == null || !input.getDialog().isShowing());
    }

    // Job 11: the gallery captions each page "n/N text"; unfollow/follow and favourite/unfavourite reach the server and show.
    @Test
    public void galleryFollowAndFavourite() throws Exception {
        openLoaded();
        // The caption is the 1-based page number over the picture count, then the article text:
        // index 0 of 3 reads 1/3.
        assertEquals("1/3 上周现场作业的几张照片。", caption());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Moving to index 2 of 3 changes the number part to 3/3.
        AppHost.waitFor(() -> caption().startsWith("3/3 "));

        TextView follow = activity.findViewById(R.id.follow);
        // Article 19's author is followed at the start, so the first tap unfollows.
        assertEquals("已关注", follow.getText().toString());
        tap(R.id.follow);
        AppHost.waitFor(() -> "关注".contentEquals(follow.getText()));
        assertFalse(article().getJSONObject("user").getBoolean("followed"));
        tap(R.id.follow);
        AppHost.waitFor(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(article().getJSONObject("user").getBoolean("followed"));

        tap(R.id.favorite);
        // The favourite state shows in the button's selected flag, not in its text.
        AppHost.waitFor(() -> activity.findViewById(R.id.favorite).isSelected());
        assertTrue(article().getBoolean("favorite"));
        tap(R.id.favorite);
        AppHost.waitFor(() -> !activity.findViewById(R.id.favorite).isSelected());
        assertFalse(article().getBoolean("favorite"));
    }

    // Job 11: empty comment posts nothing, a comment is posted; comments and share open their screens.
    @Test
    public void commentViewCommentsAndShare() throws Exception {
        openLoaded();
        // Whitespace-only text posts nothing and the count stays 0; one real comment then makes it
        // 1 and shows the success toast.
        submitComment("  ");
        assertEquals(0, article().getInt("commentNumber"));
        submitComment("拍得清楚");
        assertEquals(1, article().getInt("commentNumber"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        tap(R.id.comment);
        Intent comments = started();
        assertEquals(DialogWebActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("/articles/19/comments", comments.getStringExtra("path"));
        tap(R.id.share);
        Intent share = started();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(BuildConfig.APP_DOMAIN + "/articles/19", share.getStringExtra("url"));
        // The share icon URL is checked exactly, query included.
        assertEquals(BuildConfig.RES_DOMAIN + "/img/1.png?imageView2/1/w/100/h/100", share.getStringExtra("icon"));
    }

    // Job 11 gates: signed out, follow/favourite/comment open login and send nothing; a missing article closes the page.
    @Test
    public void signedOutAndMissingArticle() throws Exception {
        openLoaded();
        // Signed out, each gated tap opens LoginActivity and changes nothing: no comment dialog,
        // and the author is still followed.
        App.accessToken.setValue(null);
        for (int id : new int[]{R.id.follow, R.id.favorite, R.id.add_comment}) {
            tap(id);
            assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        }
        AppHost.waitFor(() -> true);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("input"));
        assertTrue(article().getJSONObject("user").getBoolean("followed"));

        // An id the server does not have shows the missing-article toast and finishes the
        // activity.
        open(999);
        AppHost.waitFor(activity::isFinishing);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }
}
