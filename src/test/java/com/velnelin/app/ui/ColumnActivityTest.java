/*
 * Robolectric tests drive ColumnActivity as opened from HomeActivity's column-setting button,
 * checking reordering, favourite ticks, saving and tapping a column. setUp signs in through
 * AppHost, builds Home, takes the intent Home started for a result and builds ColumnActivity from
 * it, then lays the list out so row holders exist. Results go back to Home through returnToHome,
 * which hands over the shadow's result code and intent, and the tests then read Home's pager.
 * Saved state is checked on the stub server with a GET of /columns using the same token.
 */
package com.velnelin.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velnelin.app.AppHost;
import com.velnelin.app.R;
import com.velnelin.app.vo.Column;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ColumnActivityTest {

    private String token;
    private HomeActivity home;
    /**
     * The exact intent Home started, kept so the result can be delivered back against that
     * request.
     */
    private Intent request;
    private ColumnActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        token = AppHost.signInApp();
        // Home needs its pager adapter before its column-setting button is pressed.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.waitFor(() -> pager().getAdapter() != null);
        home.findViewById(R.id.column_setting).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        request = started.intent;
        activity = Robolectric.buildActivity(ColumnActivity.class, request).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> list.getAdapter() != null);
        // A fixed 1080 by 5000 layout after measuring gives the rows the tests use bound holders,
        // so row and box can reach them without scrolling.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
    }

    private ViewPager pager() {
        return home.findViewById(R.id.view_pager);
    }

    private RecyclerView.ViewHolder row(int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    private CheckBox box(int position) {
        // The checkbox is the row's first child, and its text is the column name.
        return (CheckBox) ((ViewGroup) row(position).itemView).getChildAt(0);
    }

    private boolean move(int from, int to) {
        // Calls the activity's drag callback directly with the two holders; the result says
        // whether the move was accepted.
        return activity.new SortCallback().onMove(list, row(from), row(to));
    }

    private void returnToHome() {
        // Hands the result ColumnActivity set to Home as the answer to the original request.
        shadowOf(home).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    // Job 8: drag a column, tick/untick favourites, save: the server holds the new favourites in order and Home reloads its tabs.
    // Save before the list has loaded does nothing.
    @Test
    public void reorderAndFavouritesAreSavedAndHomeReloads() throws Exception {
        // This second instance is only created, not started, so its list hasn't loaded and saving
        // from it must leave it open.
        ColumnActivity early = Robolectric.buildActivity(ColumnActivity.class, request).create().get();
        ((Toolbar) early.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        assertFalse(early.isFinishing());
        // Account rows follow the system rows, three of them here.
        assertEquals(Column.SYSTEM_COLUMNS.size() + 3, list.getAdapter().getItemCount());
        // Moving row 9 up to 8 puts 消防 above 燃气, as the server order checked below shows.
        assertTrue(move(9, 8));
        AppHost.waitFor(() -> true);
        // Relayout so the holders match the moved item before the boxes are read.
        list.layout(0, 0, 1080, 5000);
        AppHost.waitFor(() -> true);
        assertEquals("消防", box(8).getText().toString());
        // Ticks 消防 and unticks the row above it, so after saving the favourites are 消防 and 燃气.
        box(8).performClick();
        box(7).performClick();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        AppHost.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Saving gives RESULT_OK without an intent; only a tapped row returns a column.
        assertNull(shadowOf(activity).getResultIntent());
        // The server lists account columns only, so index 0 is the moved 消防.
        JSONArray columns = new JSONArray(AppHost.call("GET", "/columns", token, null));
        assertEquals("消防", columns.getJSONObject(0).getString("name"));
        assertEquals("燃气", columns.getJSONObject(1).getString("name"));
        assertTrue(columns.getJSONObject(1).getBoolean("favorite"));
        assertFalse(columns.getJSONObject(2).getBoolean("favorite"));

        returnToHome();
        // Home rebuilds with system pages first and favourites in saved order, so the first
        // favourite page is 消防 and the count drops to system plus two.
        AppHost.waitFor(() -> "消防".contentEquals(pager().getAdapter().getPageTitle(7)));
        assertEquals(Column.SYSTEM_COLUMNS.size() + 2, pager().getAdapter().getCount());
    }

    // Job 8 rule: system columns neither move nor get displaced, and their boxes can't be unticked.
    @Test
    public void systemColumnsStayFixed() {
        int system = Column.SYSTEM_COLUMNS.size();
        // Moves inside the system block and across its boundary in either direction are refused.
        assertFalse(move(0, 1));
        assertFalse(move(system, system - 1));
        assertFalse(move(system - 1, system));
        assertEquals("推荐", box(0).getText().toString());
        assertEquals("管道测漏", box(system).getText().toString());
        // A system column's box is disabled, so it can't be unticked; an account column's box
        // stays enabled.
        assertFalse(box(0).isEnabled());
        assertTrue(box(system).isEnabled());
    }

    // Job 8: tapping a row returns that column and Home shows its page.
    @Test
    public void tappedColumnOpensItsPageOnHome() {
        // Row 8 holds the column with id 2, 燃气.
        row(8).itemView.performClick();
        assertTrue(activity.isFinishing());
        Column column = (Column) shadowOf(activity).getResultIntent().getSerializableExtra("column");
        assertEquals(Long.valueOf(2), column.getId());

        returnToHome();
        // Home jumps to that column's page, which has the same index as its row.
        assertEquals(8, pager().getCurrentItem());
        assertEquals("燃气", pager().getAdapter().getPageTitle(8));
    }
}
