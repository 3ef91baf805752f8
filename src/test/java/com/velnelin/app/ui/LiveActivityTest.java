/*
 * Drives LiveActivity under Robolectric against the server from AppHost, signed in as the app
 * user. Setup opens the activity through LiveActivity.open with articles 4, 5 and 6, starting at
 * position 1. It then waits until page 1 has a player and page 0 shows its praise count, so each
 * test starts with both pages loaded. Helpers find pages by the ViewPager's fragment tag and read
 * their views and players, and they read the server's copy of an article to check what was stored.
 * view() reads page 1, which shows article 5.
 */
package com.velnelin.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private String token;
    private ActivityController<LiveActivity> controller;
    private LiveActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        token = AppHost.signInApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Position 1 in the list makes the second id, article 5, the page shown first.
        LiveActivity.open(caller, new ArrayList<>(Arrays.asList("4", "5", "6")), 1);
        // The intent that LiveActivity.open started from the caller is replayed into a new
        // controller, so the activity gets exactly the extras open put in.
        controller = Robolectric.buildActivity(LiveActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        activity = controller.get();
        // Waiting on page 0 as well as page 1 makes sure the neighbouring page has loaded too; 18
        // is page 0's praise count.
        AppHost.waitFor(() -> player(1) != null && "18".contentEquals(text(0, R.id.praise)));
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
     * returns null for a page the adapter has not created.
     */
    private Fragment page(int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private TextView view(int id) {
        return page(1).requireView().findViewById(id);
    }

    private CharSequence text(int position, int id) {
        return ((TextView) page(position).requireView().findViewById(id)).getText();
    }

    private Player player(int position) {
        // Null once the page's PlayerView holds no player, which the tests read as that page
        // having released playback.
        return ((PlayerView) page(position).requireView().findViewById(R.id.player_view)).getPlayer();
    }

    private JSONObject article(String id) throws Exception {
        // Reads the article from the server with the signed-in token, so checks see what the
        // server stored rather than what the page shows.
        return new JSONObject(AppHost.call("GET", "/articles/" + id, token, null));
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void submitComment(String text) {
        view(R.id.add_comment).performClick();
        // Lets the click's posted work run before the input dialog is looked up in page 1's child
        // fragment manager.
        AppHost.waitFor(() -> true);
        DialogFragment input = (DialogFragment) page(1).getChildFragmentManager().findFragmentByTag("input");
        ((EditText) input.requireView().findViewById(R.id.edit_text)).setText(text);
        input.requireView().findViewById(R.id.button).performClick();
        AppHost.waitFor(() -> input.getDialog() == null || !input.getDialog().isShowing());
    }

    // Job 10: the page opened plays its own article's video; paging moves playback; pausing releases it.
    @Test
    public void onlyTheCurrentPagePlaysItsVideo() {
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(BuildConfig.RES_DOMAIN + "/live/2.mp4", player(1).getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player(1).getPlayWhenReady());
        // Page 1 (article 5) plays /live/2.mp4 and starts playing at once, while page 0 has no
        // player at all.
        assertNull(player(0));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppHost.waitFor(() -> player(2) != null);
        // Moving to page 2 releases page 1's player, so only the page shown holds one.
        assertNull(player(1));
        assertEquals(BuildConfig.RES_DOMAIN + "/live/3.mp4", player(2).getCurrentMediaItem().playbackProperties.uri.toString());

        // Pausing the activity releases the current page's player as well.
        controller.pause();
        assertNull(player(2));
    }

    // Job 10: praise, unpraise, follow and comment reach the server and show on the page; empty input posts nothing.
    @Test
    public void praiseFollowAndCommentReachTheServer() throws Exception {
        view(R.id.praise).performClick();
        // Article 5 starts at 7 praises, so one praise shows 8 and the unpraise brings it back to
        // 7.
        AppHost.waitFor(() -> "8".contentEquals(view(R.id.praise).getText()));
        assertTrue(article("5").getBoolean("praised"));
        view(R.id.praise).performClick();
        AppHost.waitFor(() -> "7".contentEquals(view(R.id.praise).getText()));
        assertFalse(article("5").getBoolean("praised"));

        view(R.id.follow).performClick();
        AppHost.waitFor(() -> "已关注".contentEquals(view(R.id.follow).getText()));
        assertTrue(article("5").getJSONObject("user").getBoolean("followed"));

        // Whitespace-only input is not posted: the server's comment count stays 0 until a real
        // comment is sent.
        submitComment("   ");
        assertEquals(0, article("5").getInt("commentNumber"));
        submitComment("找得真准");
        AppHost.waitFor(() -> "1".contentEquals(view(R.id.comment).getText()));
        assertEquals(1, article("5").getInt("commentNumber"));
    }

    // Job 10: comments, share (button and toolbar, for the page shown) and publish open their screens; signed out, login opens instead.
    @Test
    public void pageActionsOpenTheirScreens() throws Exception {
        view(R.id.comment).performClick();
        Intent comments = started();
        assertEquals(DialogWebActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("/articles/5/comments", comments.getStringExtra("path"));
        view(R.id.share).performClick();
        Intent share = started();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(BuildConfig.APP_DOMAIN + "/articles/5", share.getStringExtra("url"));
        view(R.id.publish).performClick();
        assertEquals("/center/articles/0?type=live", started().getStringExtra("path"));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppHost.waitFor(() -> player(2) != null);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        // The toolbar share acts on the page now shown, article 6, not on the page the activity
        // opened with.
        assertEquals(BuildConfig.APP_DOMAIN + "/articles/6", started().getStringExtra("url"));

        // Clearing the app token signs out; each gated action then starts LoginActivity instead of
        // acting.
        App.accessToken.setValue(null);
        for (int id : new int[]{R.id.publish, R.id.praise, R.id.follow, R.id.add_comment}) {
            view(id).performClick();
            assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        }
        AppHost.waitFor(() -> true);
        // No comment dialog opened and the praise count is still 7, so nothing reached the server
        // while signed out.
        assertNull(page(1).getChildFragmentManager().findFragmentByTag("input"));
        assertEquals(7, article("5").getInt("praiseNumber"));
    }
}
