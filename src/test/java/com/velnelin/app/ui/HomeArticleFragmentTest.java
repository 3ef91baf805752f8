/*
 * Robolectric tests drive the article lists HomeActivity's pager shows through
 * HomeArticleFragment: view types and layouts per column, the feed's live strip, detection tabs,
 * opening and sharing articles, inline video, refresh and paging. start sets the token and builds
 * Home; page selects a pager page and polls until that page's fragment has a list with the
 * expected row count. row scrolls and polls for a bound holder before returning its view, since
 * rows are bound only after layout. The paging test reads the fragment's private loading flag by
 * reflection to see when a next-page request is in flight.
 */
package com.velnelin.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnelin.app.App;
import com.velnelin.app.AppHost;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.app.vo.Article;
import com.velnelin.app.vo.Column;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeArticleFragmentTest {

    private HomeActivity home;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private void start(String token) {
        App.accessToken.setValue(token);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pager = home.findViewById(R.id.view_pager);
        AppHost.waitFor(() -> pager.getAdapter() != null);
    }

    private Fragment fragment(int page) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Matches the fragment's column name to the pager title, skipping fragments without a
            // view, so an uncreated page yields null.
            if (fragment.getView() != null && ((Column) fragment.getArguments().getSerializable("column")).getName().equals(pager.getAdapter().getPageTitle(page))) {
                return fragment;
            }
        }
        return null;
    }

    private RecyclerView page(int page, int rows) {
        // Selecting the page makes the pager create its fragment; reaching the given row count
        // marks the load as done.
        pager.setCurrentItem(page);
        AppHost.waitFor(() -> fragment(page) != null && list(page).getAdapter() != null && list(page).getAdapter().getItemCount() == rows);
        return list(page);
    }

    private RecyclerView list(int page) {
        return fragment(page).getView().findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int position) {
        // Holders exist only for laid-out rows, so the list is scrolled first and then polled
        // until the holder is bound.
        list.scrollToPosition(position);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private Intent next(Class<?> activity) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // Job 4: the plain feed lists recommended articles with the live strip at row 6, row 7 binding content index 6.
    @Test
    public void feedShowsArticlesWithLiveStripAtRow6() {
        start(null);
        // 11 rows: ten articles plus the live strip.
        RecyclerView feed = page(0, 11);
        assertEquals("小区管道现场测漏", title(row(feed, 0)));
        // Expected view type per row: the article type's ordinal, and -1 for the strip at row 6.
        String[] types = {"LIVE", "LIVE", "DETECTION", "VIDEO", "LIVE", "QUESTION", null, "COLUMN", "PICTURE", "LIVE", "VIDEO"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i] == null ? -1 : Article.Type.valueOf(types[i]).ordinal(), feed.getAdapter().getItemViewType(i));
        }
        View strip = row(feed, 6);
        // The strip lists four live articles.
        assertEquals(4, ((RecyclerView) strip.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Row 7 shows content index 6, pushed down one row by the strip.
        assertEquals("暗管漏水的五种判断方法", title(row(feed, 7)));
        // The strip's title switches the pager to page 2.
        strip.findViewById(R.id.title).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    // Job 4: every other column lists its own articles in its own layout; questions get the user header at row 0.
    @Test
    public void eachColumnListsItsOwnArticles() throws Exception {
        start(AppHost.signIn());
        // Each entry is type, row count and the ending of the first article's title, for pages 1
        // to 8 in turn.
        String[][] pages = {{"VIDEO", "3", "相关仪测漏实操"}, {"LIVE", "5", "小区管道现场测漏"}, {"DETECTION", "2", "地暖漏水求检测"},
                {"QUESTION", "4", "听漏仪听不到声音怎么办？"}, {"PICTURE", "3", "测漏现场图集"}, {"INSTRUMENT", "3", "数字听漏仪"},
                {"COLUMN", "2", "暗管漏水的五种判断方法"}, {"COLUMN", "2", "燃气安全使用常识"}};
        for (int p = 1; p <= pages.length; p++) {
            String[] expected = pages[p - 1];
            RecyclerView list = page(p, Integer.parseInt(expected[1]));
            // Question pages put the user header at row 0, so their first article is row 1.
            int first = "QUESTION".equals(expected[0]) ? 1 : 0;
            assertTrue(title(row(list, first)).endsWith(expected[2]));
            assertEquals(Article.Type.valueOf(expected[0]).ordinal(), list.getAdapter().getItemViewType(first));
            // Only pages 2 and 6 use a grid layout.
            assertEquals(p == 2 || p == 6, list.getLayoutManager() instanceof GridLayoutManager);
        }
        // Page 4 is the question page with 4 rows; its header hides the tip and shows the
        // signed-in nickname as user_view's second child.
        View header = row(page(4, 4), 0);
        assertEquals(View.GONE, header.findViewById(R.id.tip).getVisibility());
        assertEquals("测试用户", ((TextView) ((ViewGroup) header.findViewById(R.id.user_view)).getChildAt(1)).getText().toString());
    }

    // Job 4: the detection tabs switch provide=false/true; job 9: the call button dials that row's number.
    @Test
    public void detectionTabsSwitchProviderAndCallDials() {
        start(null);
        RecyclerView list = page(3, 2);
        TabLayout tabs = fragment(3).getView().findViewById(R.id.detection_tab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Switching tabs reloads the list, which the first row's title reveals.
        tabs.getTabAt(1).view.performClick();
        AppHost.waitFor(() -> "承接各类管道测漏".equals(title(row(list, 0))));
        tabs.getTabAt(0).view.performClick();
        AppHost.waitFor(() -> "地暖漏水求检测".equals(title(row(list, 0))));
        // Row 1's call button starts ACTION_DIAL with that row's number as a tel: URI.
        row(list, 1).findViewById(R.id.call).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getData().toString());
    }

    // Job 9: a tapped row opens its article by type, indexing content past the live strip; a live row pages
    // through the loaded live articles only, at its index among them; share and strip items too.
    @Test
    public void tappingRowsOpensArticles() {
        start(null);
        RecyclerView feed = page(0, 11);
        // Rows 0, 1, 4 and 9 are live, with ids 4 to 7, so row 9 is the fourth and opens at
        // position 3 among those ids.
        row(feed, 9).performClick();
        Intent live = next(LiveActivity.class);
        assertEquals(List.of("4", "5", "6", "7"), live.getStringArrayListExtra("ids"));
        assertEquals(3, live.getIntExtra("position", -1));
        row(feed, 8).performClick();
        assertEquals("19", next(PictureActivity.class).getStringExtra("id"));
        // A column article opens in WebActivity at its article path.
        row(feed, 7).performClick();
        assertEquals("/articles/22", next(WebActivity.class).getStringExtra("path"));
        row(feed, 7).findViewById(R.id.share).performClick();
        Intent share = next(ShareActivity.class);
        // The share URL is APP_DOMAIN plus the same path, with the article title.
        assertEquals(BuildConfig.APP_DOMAIN + "/articles/22", share.getStringExtra("url"));
        assertEquals("暗管漏水的五种判断方法", share.getStringExtra("title"));
        RecyclerView strip = row(feed, 6).findViewById(R.id.recycler_view);
        // Strip item 1 opens the same live id list at position 1.
        AppHost.waitFor(() -> strip.findViewHolderForAdapterPosition(1) != null);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        live = next(LiveActivity.class);
        assertEquals(1, live.getIntExtra("position", -1));
        assertEquals(List.of("4", "5", "6", "7"), live.getStringArrayListExtra("ids"));
    }

    // Job 4: a video column plays a row inline and stops when its page is left.
    @Test
    public void videoPlaysInlineAndStopsWhenPageLeft() {
        start(null);
        View row = row(page(1, 3), 0);
        row.findViewById(R.id.play).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.player_view).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.play).getVisibility());
        // Leaving the page stops playback: the play button returns and the player hides.
        pager.setCurrentItem(0);
        AppHost.waitFor(() -> row.findViewById(R.id.play).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.player_view).getVisibility());
    }

    // Job 4: pull to refresh reloads page 1; rule: the next page loads once near the end, not while refreshing or loading, never past the last page.
    @Test
    public void pullToRefreshAndPagingNearTheEnd() throws Exception {
        start(null);
        RecyclerView feed = page(0, 11);
        SwipeRefreshLayout swipe = fragment(0).getView().findViewById(R.id.swipe_refresh);
        // A fake drag: down at y 10, moves every 20 px to 420, then up, far enough to start a
        // refresh.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 420; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 420, 0));
        assertTrue(swipe.isRefreshing());
        // Row 10 is near the end, yet while refreshing no next-page load may start.
        layoutAt(feed, 10);
        assertFalse(loading());
        // Robolectric never draws, so the spinner's view animation is ended here as drawing would end it.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(swipe.getChildAt(1));
        // Once the spinner's animation has ended, the same near-end position starts the next-page
        // load.
        assertTrue(loading());
        // The second page brings the feed from 11 to 17 rows.
        AppHost.waitFor(() -> feed.getAdapter().getItemCount() == 17 && !loading());
        // The pause gives any second request time to start; loading must settle and the count stay
        // 17.
        Thread.sleep(300);
        AppHost.waitFor(() -> !loading());
        assertEquals(17, feed.getAdapter().getItemCount());
        // Row 16 is the end but there is no later page, so no load starts.
        layoutAt(feed, 16);
        assertFalse(loading());
    }

    /**
     * Re-measures at the current size and lays out so the scroll takes effect without a drawn
     * frame, then checks the target row is bound.
     */
    private static void layoutAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertNotNull(list.findViewHolderForAdapterPosition(position));
    }

    /**
     * Reads the private loading field of page 0's fragment; a reflection failure becomes an
     * AssertionError so the test fails.
     */
    private boolean loading() {
        try {
            Field field = HomeArticleFragment.class.getDeclaredField("loading");
            field.setAccessible(true);
            return field.getBoolean(fragment(0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
