/*
 * Main screen that combines a top tab bar, a pager of article columns and a second panel of
 * account shortcuts, switching between them with a view switcher. The column list is loaded from
 * "/columns" whenever the access token is delivered, reduced to favourites and put behind the
 * system columns; the pager adapter and the result handler both read that shared list. The top
 * tabs and the pager keep each other in step through onTabSelected and onPageSelected. Most
 * account actions go through a login check that sends the user to the login screen when no token
 * is set. The search text is published through a LiveData that other classes in the package read
 * with getKey.
 */
package com.velnelin.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.velnelin.app.App;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.app.api.Repository;
import com.velnelin.app.api.ResourceObserver;
import com.velnelin.app.databinding.ActivityHomeBinding;
import com.velnelin.app.vo.Column;
import com.velnelin.app.vo.User;

import java.util.List;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * Request code for the column screen; onActivityResult acts only on results with this code and
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_COLUMN = 1;

    private ActivityHomeBinding binding;
    private MutableLiveData<String> key;
    /**
     * Set only in listColumn and read by the adapter and onActivityResult, so it is null until the
     * first column load succeeds.
     */
    private List<Column> columns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        binding.toolbar.inflateMenu(R.menu.menu_home);
        binding.toolbar.setOnMenuItemClickListener(this::publishArticle);
        binding.mainTab.addOnTabSelectedListener(this);
        // Column titles come from the adapter's getPageTitle, and selecting a column tab moves the
        // pager.
        binding.columnTab.setupWithViewPager(binding.viewPager);
        binding.columnTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 装修 Tab 显示的文字
                TextView textView = new TextView(HomeActivity.this);
                // The selected column tab gets white, bold, 15sp centred text through a custom
                // view; onTabUnselected drops that view so the tab goes back to its default look.
                textView.setText(tab.getText());
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.columnSetting.setOnClickListener(view -> settingFavoriteColumn());
        binding.viewPager.addOnPageChangeListener(this);
        binding.login.setOnClickListener(view -> startActivity(new Intent(this, LoginActivity.class)));
        binding.setting.setOnClickListener(view -> startActivity(new Intent(this, SettingActivity.class)));
        binding.userPortrait.setOnClickListener(view -> openWebPage("/center/authentication"));
        binding.myPoint.setOnClickListener(view -> openWebPage("/center/point"));
        binding.myAttention.setOnClickListener(view -> openWebPage("/center/users?type=followed"));
        binding.myFans.setOnClickListener(view -> openWebPage("/center/users?type=beFollowed"));
        binding.myMessage.setOnClickListener(view -> openWebPage("/center/messages"));
        binding.myFavorite.setOnClickListener(view -> openWebPage("/center/records?type=favorite"));
        binding.myComment.setOnClickListener(view -> openWebPage("/center/records?type=comment"));
        binding.myPraise.setOnClickListener(view -> openWebPage("/center/records?type=praised"));
        binding.myView.setOnClickListener(view -> openWebPage("/center/records?type=viewed"));
        binding.myLive.setOnClickListener(view -> openWebPage("/center/articles?type=live"));
        binding.myQuestion.setOnClickListener(view -> openWebPage("/center/articles?type=question"));
        binding.myPicture.setOnClickListener(view -> openWebPage("/center/articles?type=picture"));
        binding.myDetection.setOnClickListener(view -> openWebPage("/center/articles?type=detection"));
        binding.shareApp.setOnClickListener(view -> shareApp());
        binding.feedback.setOnClickListener(view -> openWebPage("/center/faqs"));
        key = new MutableLiveData<>();
        // Null means no search term; search also stores null for blank input.
        key.setValue(null);
        // The editor action and the search button both run search, which returns true so the
        // editor action counts as handled.
        binding.editText.setOnEditorActionListener((view, id, event) -> search(view));
        binding.search.setOnClickListener(view -> search(binding.editText));
        // Each token value delivered here reloads the columns, so logging in or out rebuilds the
        // pager with that user's favourites.
        App.accessToken.observe(this, s -> listColumn());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the account panel is refreshed after returning from login or
        // settings.
        getUserInfo();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Top tabs 0 to 2 show the pager panel and tabs from 3 on show the other panel. Tabs 1 and
        // 2 match pager pages 1 and 2, and tab 0 stands for page 0 and every page from 3 on.
        if (tab.getPosition() < 3) {
            binding.viewSwitcher.setDisplayedChild(0);
            if (tab.getPosition() == 1) {
                binding.viewPager.setCurrentItem(1);
            } else if (tab.getPosition() == 2) {
                binding.viewPager.setCurrentItem(2);
            } else if (binding.viewPager.getCurrentItem() < 3) {
                binding.viewPager.setCurrentItem(0);
            }
        } else {
            binding.viewSwitcher.setDisplayedChild(1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Maps the page back to a top tab with the same rule as onTabSelected, so pages 0 and 3
        // and up all select tab 0.
        if (position == 1) {
            binding.mainTab.getTabAt(1).select();
        } else if (position == 2) {
            binding.mainTab.getTabAt(2).select();
        } else {
            binding.mainTab.getTabAt(0).select();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COLUMN && resultCode == RESULT_OK) {
            if (data != null) {
                // A column returned by the column screen is found by its combined type and id key,
                // the same key getItemId uses, and the pager moves to it; if none matches, the
                // page stays as it is.
                Column column = (Column) data.getSerializableExtra("column");
                for (int i = 0; i < columns.size(); i++) {
                    Column column2 = columns.get(i);
                    if ((column.getType() + column.getId()).equals(column2.getType() + column2.getId())) {
                        binding.viewPager.setCurrentItem(i);
                        break;
                    }
                }
            } else {
                // An OK result without data reloads the list, so changes to the favourites show
                // up.
                listColumn();
            }
        }
    }

    MutableLiveData<String> getKey() {
        return key;
    }

    private boolean search(TextView textView) {
        String key = textView.getText().toString().trim();
        // Blank or whitespace-only input becomes null; anything else is stored trimmed, and
        // observers of key get the new value.
        this.key.setValue(key.isEmpty() ? null : key);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(), 0);
        return true;
    }

    private boolean publishArticle(MenuItem menuItem) {
        // Each of the four publish menu items maps to an article type; other item ids leave type
        // null and open nothing, yet the click is still reported as handled.
        String type = null;
        if (menuItem.getItemId() == R.id.action_publish_live) {
            type = "live";
        } else if (menuItem.getItemId() == R.id.action_publish_picture) {
            type = "picture";
        } else if (menuItem.getItemId() == R.id.action_publish_question) {
            type = "question";
        } else if (menuItem.getItemId() == R.id.action_publish_detection) {
            type = "detection";
        }
        if (type != null) {
            openWebPage("/center/articles/0?type=" + type);
        }
        return true;
    }

    private void listColumn() {
        Repository.<List<Column>>get("/columns").observe(this, new ResourceObserver<List<Column>>(this) {
            @Override
            public void onSuccess(List<Column> result) {
                // Walks backwards so that removing an item does not shift the items still to be
                // checked: with [A favourite, B not, C favourite], i=2 keeps C, i=1 removes B and
                // i=0 keeps A, giving [A, C].
                for (int i = result.size() - 1; i >= 0; i--) {
                    if (!result.get(i).isFavorite()) {
                        result.remove(i);
                    }
                }
                // System columns always come first, so they take pages 0 and up and favourites
                // follow them.
                result.addAll(0, Column.SYSTEM_COLUMNS);
                columns = result;
                // A fresh adapter makes the pager rebuild all pages from the new list. Old fragments
                // are kept under their item ids, so only a page of the same column reuses one.
                binding.viewPager.setAdapter(new ArticleFragmentPagerAdapter());
            }
        });
    }

    private void getUserInfo() {
        // With no token the user is cleared from the binding without a request, so the panel shows
        // the logged-out state.
        if (App.accessToken.getValue() != null) {
            Repository.<User>get("/users/self").observe(this, new ResourceObserver<User>(this) {
                @Override
                public void onSuccess(User result) {
                    // 加载我的信息
                    binding.setUser(result);
                    // The portrait URL is built from the resource domain and the user's portrait
                    // path, plus a query asking for a resized, rounded image.
                    String url = String.format("%s/%s?imageView2/1/w/100/|roundPic/radius/100", BuildConfig.RES_DOMAIN, result.optPortrait());
                    Glide.with(HomeActivity.this).load(url).into(binding.userPortrait);
                }
            });
        } else {
            binding.setUser(null);
        }
    }

    private void settingFavoriteColumn() {
        // Without a token the login screen opens and the column screen is not opened afterwards;
        // with one, the column screen is started for a result.
        if (App.accessToken.getValue() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivityForResult(new Intent(this, ColumnActivity.class), REQUEST_CODE_COLUMN);
        }
    }

    private void openWebPage(String url) {
        // Every account shortcut goes through here, so without a token each one leads to login
        // instead of the page.
        if (App.accessToken.getValue() != null) {
            WebActivity.open(this, url);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void shareApp() {
        ShareActivity.share(this,
                "https://a.app.qq.com/o/simple.jsp?pkgname=com.velnelin.app",
                "测漏平台APP下载", "下载测漏平台APP，看不完的精彩资讯！",
                String.format("%s/app/logo.png?imageView2/1/w/100/h/100", BuildConfig.RES_DOMAIN),
                false);
    }

    void showLiveArticles() {
        // Page 2 is the page that top tab 2 maps to; onPageSelected then selects that tab.
        binding.viewPager.setCurrentItem(2);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Pages come from the columns field at call time, so the field must be set before an adapter
     * is built, as listColumn does. Only the visible page's fragment is resumed; the others stop
     * at the started state.
     */
    final class ArticleFragmentPagerAdapter extends FragmentPagerAdapter {

        ArticleFragmentPagerAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when no fragment is stored for this page's item id.
            return HomeArticleFragment.newInstance(columns.get(position));
        }

        @Override
        public long getItemId(int position) {
            // Keyed by column (type and id joined), not by position, so a reloaded list does not
            // show another column's fragment.
            return (columns.get(position).getType() + columns.get(position).getId()).hashCode();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getName();
        }
    }
}
