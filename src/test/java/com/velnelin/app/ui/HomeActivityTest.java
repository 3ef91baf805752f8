/*
 * Robolectric tests drive HomeActivity on a fixed 360 by 640 dp screen against the stub server,
 * covering its column pages, search, main tabs, centre view and publish menu. start sets
 * App.accessToken before building the activity, because the pages and the centre depend on who is
 * signed in, then waits for the pager adapter. Helpers find a page's fragment by matching its
 * "column" argument to the pager title, so lookup doesn't depend on the order of the fragment
 * manager's list. Navigation is checked by consuming each started intent from the shadow activity
 * in the order the clicks happen.
 */
package com.velnelin.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnelin.app.App;
import com.velnelin.app.AppHost;
import com.velnelin.app.R;
import com.velnelin.app.vo.Column;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeActivityTest {

    private HomeActivity home;
    private ViewPager pager;
    private TabLayout mainTab;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private void start(String token) {
        // Set before the activity exists so its first load already uses it; null means signed out.
        App.accessToken.setValue(token);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pager = home.findViewById(R.id.view_pager);
        mainTab = home.findViewById(R.id.main_tab);
        AppHost.waitFor(() -> pager.getAdapter() != null);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    private View page(int page) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a page that hasn't been created yet yields
            // null.
            if (fragment.getView() != null && ((Column) fragment.getArguments().getSerializable("column")).getName().equals(titles().get(page))) {
                return fragment.getView();
            }
        }
        return null;
    }

    private RecyclerView list(int page) {
        return page(page).findViewById(R.id.recycler_view);
    }

    private String firstTitle(int page) {
        // Returns null while the page or its first row isn't there yet, so waitFor conditions can
        // call this repeatedly.
        RecyclerView.ViewHolder holder = page(page) == null ? null : list(page).findViewHolderForAdapterPosition(0);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString();
    }

    private Intent next(Class<?> activity) {
        // Consuming the intent means repeated calls walk through the starts in order.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // Job 4: pages are the system columns then the account's favourites, and a new token brings the new account's columns.
    @Test
    public void pagesAreSystemColumnsThenTheAccountsFavourites() throws Exception {
        start(null);
        // Signed out, the pager shows these nine pages in this order.
        assertEquals(List.of("推荐", "视频教学", "小视频", "测漏信息", "问答", "图片", "微商城", "管道测漏", "燃气"), titles());
        pager.setCurrentItem(7);
        // Page 7 loads its list only after it is selected, so this polls for its first article.
        AppHost.waitFor(() -> "暗管漏水的五种判断方法".equals(firstTitle(7)));
        String token = AppHost.signIn();
        // The favourites change on the server before the token is set, so the reload the new token
        // brings sees only id 3, one account page.
        AppHost.call("PUT", "/columns/multiple/favorite", token, "{\"columns\":[{\"id\":3}]}");
        // Setting the token on the running activity triggers the reload; the activity isn't
        // rebuilt.
        App.accessToken.setValue(token);
        AppHost.waitFor(() -> pager.getAdapter().getCount() == 8);
        assertEquals("消防", titles().get(7));
        pager.setCurrentItem(7);
        AppHost.waitFor(() -> "消防水系统维护要点".equals(firstTitle(7)));
    }

    // Job 5: a search key reloads every list from page 1 with the key, no hits show the empty view, blank clears it.
    @Test
    public void searchReloadsListsAndBlankClearsIt() {
        start(null);
        // Page 0 holds 11 rows before any search.
        AppHost.waitFor(() -> page(0) != null && list(0).getAdapter() != null && list(0).getAdapter().getItemCount() == 11);
        EditText edit = home.findViewById(R.id.edit_text);
        edit.setText(" 燃气 ");
        home.findViewById(R.id.search).performClick();
        // Every loaded list reloads with the key: page 0 drops to 3 rows and page 1 to 1.
        AppHost.waitFor(() -> list(0).getAdapter().getItemCount() == 3 && list(1).getAdapter().getItemCount() == 1);
        AppHost.waitFor(() -> "燃气表前漏点排查".equals(firstTitle(0)));
        // Child 1 of this switcher is the empty view and child 0 the list.
        ViewSwitcher empty = page(0).findViewById(R.id.view_switcher);
        edit.setText("无此内容");
        // The IME search action starts the same search as the button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor(() -> empty.getDisplayedChild() == 1);
        // A blank key clears the search, so the list returns to its 11 rows.
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor(() -> empty.getDisplayedChild() == 0 && list(0).getAdapter().getItemCount() == 11);
    }

    // Job 6: main tabs 1 and 2 pick pages 1 and 2, tab 3 shows the centre; paging selects the matching main tab.
    @Test
    public void mainTabsAndPagesFollowEachOther() {
        start(null);
        ViewSwitcher switcher = home.findViewById(R.id.view_switcher);
        // Main tab 2 picks pager page 2; tab 3 then flips the switcher to the centre as child 1.
        mainTab.getTabAt(2).view.performClick();
        assertEquals(2, pager.getCurrentItem());
        mainTab.getTabAt(3).view.performClick();
        assertEquals(1, switcher.getDisplayedChild());
        // Tab 0 brings back the pages view and page 0.
        mainTab.getTabAt(0).view.performClick();
        assertEquals(0, switcher.getDisplayedChild());
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, mainTab.getSelectedTabPosition());
        // Page 5 has no main tab of its own, so tab 0 is selected while the pager stays on 5.
        pager.setCurrentItem(5);
        assertEquals(0, mainTab.getSelectedTabPosition());
        assertEquals(5, pager.getCurrentItem());
    }

    // Job 6: signed in, the centre shows the user's counters and each item opens its page; share and settings open.
    @Test
    public void centreShowsCountersAndOpensEachPage() throws Exception {
        start(AppHost.signIn());
        mainTab.getTabAt(3).view.performClick();
        TextView nickname = home.findViewById(R.id.user_nickname);
        AppHost.waitFor(() -> "测试用户".equals(nickname.getText().toString()));
        assertEquals(View.GONE, home.findViewById(R.id.login).getVisibility());
        // Each counter is a group whose first child shows its number.
        int[] counters = {R.id.my_point, R.id.my_attention, R.id.my_fans, R.id.my_message};
        String[] values = {"120", "1", "1", "3"};
        for (int i = 0; i < counters.length; i++) {
            assertEquals(values[i], ((TextView) ((ViewGroup) home.findViewById(counters[i])).getChildAt(0)).getText().toString());
        }
        // items and paths are parallel: clicking items[i] must start WebActivity with paths[i].
        int[] items = {R.id.user_portrait, R.id.my_point, R.id.my_attention, R.id.my_fans, R.id.my_message, R.id.my_favorite,
                R.id.my_comment, R.id.my_praise, R.id.my_view, R.id.my_live, R.id.my_question, R.id.my_picture, R.id.my_detection, R.id.feedback};
        String[] paths = {"/center/authentication", "/center/point", "/center/users?type=followed", "/center/users?type=beFollowed",
                "/center/messages", "/center/records?type=favorite", "/center/records?type=comment", "/center/records?type=praised",
                "/center/records?type=viewed", "/center/articles?type=live", "/center/articles?type=question",
                "/center/articles?type=picture", "/center/articles?type=detection", "/center/faqs"};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            assertEquals(paths[i], next(WebActivity.class).getStringExtra("path"));
        }
        home.findViewById(R.id.share_app).performClick();
        // Sharing the app passes a fixed store URL for this package to ShareActivity.
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.velnelin.app", next(ShareActivity.class).getStringExtra("url"));
        home.findViewById(R.id.setting).performClick();
        next(SettingActivity.class);
    }

    // Job 6: signed out, the centre shows the login entry and its items open the login screen.
    @Test
    public void signedOutCentreOpensLogin() {
        start(null);
        mainTab.getTabAt(3).view.performClick();
        // The login entry shows only once the centre has found no signed-in user.
        AppHost.waitFor(() -> home.findViewById(R.id.login).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.login).performClick();
        next(LoginActivity.class);
        // Account items such as my_favorite open login too while signed out.
        home.findViewById(R.id.my_favorite).performClick();
        next(LoginActivity.class);
    }

    // Job 7: each publish menu item opens its publishing page.
    @Test
    public void publishItemsOpenTheirPages() throws Exception {
        start(AppHost.signIn());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        int[] items = {R.id.action_publish_live, R.id.action_publish_picture, R.id.action_publish_question, R.id.action_publish_detection};
        String[] types = {"live", "picture", "question", "detection"};
        for (int i = 0; i < items.length; i++) {
            // The menu reports each item as performed; each opens the publishing page with id 0
            // and its type.
            assertTrue(toolbar.getMenu().performIdentifierAction(items[i], 0));
            assertEquals("/center/articles/0?type=" + types[i], next(WebActivity.class).getStringExtra("path"));
        }
    }
}
