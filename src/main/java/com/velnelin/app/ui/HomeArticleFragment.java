/*
 * Shows one home-screen column as a paged, pull-to-refresh article list whose request filter is
 * built in onCreate from the Column argument. The shared query map is then changed by the
 * activity's search key, the detection tabs and paging, and each change goes through listArticle,
 * which replaces or extends articlePage and refreshes ArticleAdapter. ArticleAdapter maps adapter
 * positions to articles and can insert one header row: a horizontal strip of live articles
 * (LiveArticleAdapter) in the recommended feed, or a user header in the QUESTION feed. A single
 * inline video player is shared across rows, created by playVideo and torn down by stopPlayVideo
 * whenever the list reloads, the row detaches or the fragment pauses.
 */
package com.velnelin.app.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.material.tabs.TabLayout;
import com.velnelin.app.App;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.app.api.Repository;
import com.velnelin.app.api.ResourceObserver;
import com.velnelin.app.databinding.FragmentHomeArticleBinding;
import com.velnelin.app.databinding.ListItemArticleColumnBinding;
import com.velnelin.app.databinding.ListItemArticleDetectionBinding;
import com.velnelin.app.databinding.ListItemArticleInstrumentBinding;
import com.velnelin.app.databinding.ListItemArticleLiveBinding;
import com.velnelin.app.databinding.ListItemArticlePictureBinding;
import com.velnelin.app.databinding.ListItemArticleQuestionBinding;
import com.velnelin.app.databinding.ListItemArticleVideoBinding;
import com.velnelin.app.databinding.ListItemLiveListBinding;
import com.velnelin.app.databinding.ListItemLiveListItemBinding;
import com.velnelin.app.databinding.ListItemQuestionHeaderBinding;
import com.velnelin.app.vo.Article;
import com.velnelin.app.vo.Column;
import com.velnelin.app.vo.Page;
import com.velnelin.app.vo.User;
import com.velnelin.app.widget.BindingViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeArticleFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    /**
     * Base URL prepended to every media path (video, image, portrait) from the server, usually
     * followed by a processing suffix.
     */
    private static final String RESOURCE_HOST = BuildConfig.RES_DOMAIN;
    /**
     * Base URL used to build the public article link passed to the share screen.
     */
    private static final String APP_HOST = BuildConfig.APP_DOMAIN;

    private FragmentHomeArticleBinding binding;
    /**
     * Holds every article loaded so far: page 1 replaces it, and later pages are appended to its
     * content while page and total pages are updated, so the adapter reads one growing list. It
     * must be non-null before any non-refresh call to listArticle, because that call reads its
     * page number.
     */
    private Page<Article> articlePage;
    /**
     * Articles for the horizontal live strip; non-null only in the recommended feed after a
     * non-empty live request, and the adapter adds the strip row only while it is non-null.
     */
    private List<Article> liveArticles;
    /**
     * Signed-in user shown in the QUESTION header; null when there is no access token.
     */
    private User user;

    /**
     * Set while an article request is in flight so the load-more check in onBindViewHolder does
     * not start a second request; cleared on both success and error.
     */
    private boolean loading;
    /**
     * Created on the first successful load and kept with the fragment, so a recreated view can
     * reattach it in onCreateView before any new data arrives.
     */
    private ArticleAdapter articleAdapter;
    /**
     * Request parameters shared by every list request; the tab, search key and page entries are
     * overwritten in place, so each new request carries the latest filter.
     */
    private Map<String, Object> query;

    /**
     * The only player instance; non-null exactly while videoBinding is non-null, and both are
     * cleared together in stopPlayVideo.
     */
    private SimpleExoPlayer player;
    /**
     * Binding of the row that is currently playing, compared by identity in
     * onViewDetachedFromWindow to stop playback when that row leaves the screen.
     */
    private ListItemArticleVideoBinding videoBinding;
    /**
     * Hides the poster and spinner only once the first frame is drawn, so the poster stays visible
     * while the video buffers.
     */
    private VideoListener videoListener = new VideoListener() {
        @Override
        public void onRenderedFirstFrame() {
            videoBinding.poster.setVisibility(View.GONE);
            videoBinding.progress.setVisibility(View.GONE);
        }
    };

    /**
     * Stores the column as a Serializable argument so the fragment system can restore it when the
     * fragment is recreated.
     */
    static HomeArticleFragment newInstance(Column column) {
        HomeArticleFragment fragment = new HomeArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the filter once per fragment instance; a column with no type becomes the
        // recommended feed, for example a null type gives {recommended=true}, while type COLUMN
        // with id 5 gives {type=COLUMN, columnId=5}.
        query = new HashMap<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            Column column = (Column) arguments.getSerializable("column");
            if (column != null) {
                if (column.getType() != null) {
                    query.put("type", column.getType());
                } else {
                    query.put("recommended", "true");
                }
                // Detection lists start on the "not provided" side, which matches tab 0 selected
                // in onCreateView.
                if ("DETECTION".equals(column.getType())) {
                    query.put("provide", "false");
                } else if ("COLUMN".equals(column.getType())) {
                    query.put("columnId", column.getId().toString());
                } else if ("INSTRUMENT".equals(column.getType())) {
                    // An array value carries two sort keys in one parameter, recommended first and
                    // then newest.
                    query.put("sort", new String[] {"recommended,desc", "createTime,desc"});
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_article, container, false);

        // LIVE and INSTRUMENT items are cards laid out two per row, with tighter spacing for LIVE
        // (2dp) than for INSTRUMENT (12dp); every other type is a single column with dividers.
        if ("LIVE".equals(query.get("type")) || "INSTRUMENT".equals(query.get("type"))) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            binding.recyclerView.setLayoutManager(layoutManager);
            // Converts dp to pixels for the current screen density; at density 3, for example,
            // 12dp becomes 36px and the cast truncates any fraction.
            int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, "LIVE".equals(query.get("type")) ? 2 : 12, getResources().getDisplayMetrics());
            binding.recyclerView.addItemDecoration(new GridLayoutDecoration(spacing));
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            binding.recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
            binding.recyclerView.addItemDecoration(itemDecoration);
        }

        if ("LIVE".equals(query.get("type")) || "DETECTION".equals(query.get("type")) || "INSTRUMENT".equals(query.get("type"))) {
            binding.recyclerView.setHasFixedSize(true);
        }

        // Null on the first creation, so the list starts empty; when the view is recreated the
        // existing adapter and articlePage are shown again right away.
        binding.recyclerView.setAdapter(articleAdapter);

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // Pull-to-refresh puts the layout in its refreshing state, which makes listArticle drop
        // the page parameter and reload from the start.
        binding.swipeRefresh.setOnRefreshListener(() -> listArticle());

        if ("DETECTION".equals(query.get("type"))) {
            binding.detectionTab.setVisibility(View.VISIBLE);
            // The tab is selected before the listener is added, so this initial selection does not
            // start a second request alongside the one triggered by the search key.
            binding.detectionTab.getTabAt("false".equals(query.get("provide")) ? 0 : 1).select();
            binding.detectionTab.addOnTabSelectedListener(this);
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host is HomeActivity; its search key LiveData drives the first load and
        // every later reload.
        LiveData<String> liveKey = ((HomeActivity) getActivity()).getKey();
        // Clears observers registered with the fragment as owner; the new observer is tied to the
        // view lifecycle so it stops when the view is destroyed.
        liveKey.removeObservers(this);
        // Each key value (including the first one delivered on observe) is stored in the query and
        // starts a full reload; setting refreshing first is what makes listArticle treat it as
        // page 1.
        liveKey.observe(getViewLifecycleOwner(), key -> {
            query.put("key", key);
            binding.swipeRefresh.setRefreshing(true);
            listArticle();
        });
        // Only the QUESTION feed shows user info, so only it follows the access token; a login or
        // logout re-runs getUserInfo.
        if ("QUESTION".equals(query.get("type"))) {
            App.accessToken.observe(getViewLifecycleOwner(), accessToken -> {
                getUserInfo();
            });
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 sends provide=false and tab 1 sends provide=true, then reloads from the first
        // page.
        query.put("provide", String.valueOf(tab.getPosition() > 0));
        binding.swipeRefresh.setRefreshing(true);
        listArticle();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player whenever the fragment leaves the foreground, so no audio keeps
        // playing behind another screen.
        stopPlayVideo();
    }

    /**
     * With a token it fetches the current user and redraws the list so the question header binds
     * the new user; without one it clears the user and redraws, so the header falls back to its
     * signed-out state.
     */
    private void getUserInfo() {
        if (App.accessToken.getValue() != null) {
            Repository.get("/users/self").observe(getViewLifecycleOwner(), new ResourceObserver<User>((BaseActivity) getActivity()) {
                @Override
                public void onSuccess(User resource) {
                    user = resource;
                    if (articleAdapter != null) {
                        articleAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            user = null;
            if (articleAdapter != null) {
                articleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads either the first page (when the refresh spinner is showing) or the page after
     * articlePage's current page. On success it updates articlePage, creates or refreshes the
     * adapter and switches between the list and the empty view.
     */
    private void listArticle() {
        // A reload rebinds rows, so any playing video is stopped first rather than left attached
        // to a reused view.
        stopPlayVideo();
        loading = true;

        // The refreshing state is the only signal for "start over"; callers that want page 1 set
        // it before calling.
        if (binding.swipeRefresh.isRefreshing()) {
            query.remove("page");
        } else {
            // Example: after page 2 of 5 has loaded, this requests page 3.
            query.put("page", String.valueOf(articlePage.getPage() + 1));
        }

        Repository.get("/articles", query).observe(getViewLifecycleOwner(), new ResourceObserver<Page<Article>>((BaseActivity) getActivity()) {
            @Override
            public void onSuccess(Page<Article> articles) {
                loading = false;
                // The response's own page number decides whether the list is replaced or extended.
                if (articles.getPage() == 1) {
                    binding.swipeRefresh.setRefreshing(false);
                    articlePage = articles;
                    // The live strip is fetched only for the unfiltered recommended feed with no
                    // search key and at least six articles, because the strip is inserted at
                    // adapter position 6; any other case drops an old strip.
                    if (query.get("type") == null && query.get("key") == null && articles.getContent().size() >= 6) {
                        listLiveArticle();
                    } else {
                        liveArticles = null;
                    }
                } else {
                    // Later pages keep the first page's object and append to its content, so
                    // positions already bound stay valid.
                    articlePage.setPage(articles.getPage());
                    articlePage.setTotalPages(articles.getTotalPages());
                    articlePage.getContent().addAll(articles.getContent());
                }

                // The adapter is created lazily so getItemCount never runs before articlePage
                // exists.
                if (articleAdapter == null) {
                    articleAdapter = new ArticleAdapter();
                    binding.recyclerView.setAdapter(articleAdapter);
                } else {
                    articleAdapter.notifyDataSetChanged();
                }

                // Child 0 of the switcher is the list and child 1 the empty state; the header row
                // counts as an item, so a QUESTION feed with no articles still shows the list.
                if (articleAdapter.getItemCount() > 0) {
                    binding.viewSwitcher.setDisplayedChild(0);
                } else {
                    binding.viewSwitcher.setDisplayedChild(1);
                }
            }

            @Override
            public void onError(int code, String error) {
                // Clearing loading and the spinner lets the user retry by pulling or by scrolling
                // back to the load-more threshold.
                super.onError(code, error);
                loading = false;
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Requests up to ten recommended LIVE articles for the horizontal strip; an empty result is
     * stored as null so getItemCount and getItemViewType leave the strip row out.
     */
    private void listLiveArticle() {
        Map<String, Object> liveQuery = new HashMap<>();
        liveQuery.put("type", "LIVE");
        liveQuery.put("recommended", "true");
        liveQuery.put("size", "10");
        Repository.get("/articles", liveQuery).observe(this, new ResourceObserver<Page<Article>>((BaseActivity) getActivity()) {
            @Override
            public void onSuccess(Page<Article> resource) {
                if (resource.getContent().size() > 0) {
                    liveArticles = resource.getContent();
                } else {
                    liveArticles = null;
                }
                articleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Plays one video inline in the given row, stopping any other row first so at most one player
     * exists. The video binding itself arrives through the play button's tag, set in
     * onBindViewHolder.
     */
    private void playVideo(ListItemArticleVideoBinding itemArticleVideoBinding) {
        if (videoBinding != null) {
            stopPlayVideo();
        }

        // Hides the row's overlays and shows a spinner until the video listener reports the first
        // rendered frame.
        videoBinding = itemArticleVideoBinding;
        videoBinding.play.setVisibility(View.GONE);
        videoBinding.viewNumber.setVisibility(View.GONE);
        videoBinding.duration.setVisibility(View.GONE);
        videoBinding.progress.setVisibility(View.VISIBLE);
        videoBinding.playerView.setVisibility(View.VISIBLE);

        // A new player is created for each play and released in stopPlayVideo rather than reused.
        player = ExoPlayerFactory.newSimpleInstance(getActivity());
        player.setPlayWhenReady(true);

        videoBinding.playerView.setPlayer(player);
        // Repeat-one loops the clip until it is stopped.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.addVideoListener(videoListener);

        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "media.example"));
        // The media URL joins the resource host and the article's video path with a slash.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                Uri.parse(String.format("%s/%s", RESOURCE_HOST, itemArticleVideoBinding.getArticle().getVideo())));

        player.prepare(mediaSource);
    }

    /**
     * Restores the row to its idle look (play button, count, duration and poster shown; player
     * view hidden) and releases the player. It does nothing when nothing is playing, so callers
     * can invoke it freely.
     */
    private void stopPlayVideo() {
        if (videoBinding != null) {
            videoBinding.progress.setVisibility(View.GONE);
            videoBinding.play.setVisibility(View.VISIBLE);
            videoBinding.viewNumber.setVisibility(View.VISIBLE);
            videoBinding.duration.setVisibility(View.VISIBLE);

            videoBinding.poster.setVisibility(View.VISIBLE);
            videoBinding.playerView.setVisibility(View.GONE);
            // The listener is removed before release so a late first-frame callback cannot reach
            // the cleared videoBinding.
            player.removeVideoListener(videoListener);
            player.release();
            videoBinding = null;
            player = null;
        }
    }

    /**
     * Spaces a two-column grid so outer edges get the full spacing and the gap between the columns
     * adds up to spacing as well.
     */
    static class GridLayoutDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        GridLayoutDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Only the first row (positions 0 and 1) gets top spacing; every row gets bottom
            // spacing, so rows are separated by exactly one spacing.
            if (position < 2) {
                outRect.top = spacing;
            } else {
                outRect.top = 0;
            }
            outRect.bottom = spacing;

            // Even positions are the left column. Example with spacing 36: the left card gets left
            // 36 and right 18, the right card left 18 and right 36, giving a 36px gap between
            // them; an odd spacing loses one pixel to integer division.
            if (position % 2 == 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
        }
    }

    /**
     * Gives each item in the horizontal live strip the same spacing on both sides, so neighbouring
     * items are separated by twice that amount.
     */
    static class SubGridLayoutDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        SubGridLayoutDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.right = outRect.left = spacing;
        }
    }

    /**
     * Adapter for the horizontal live strip inside the header row; it reads the fragment's
     * liveArticles directly, so it must only be bound while that list is non-null.
     */
    final class LiveArticleAdapter extends RecyclerView.Adapter<BindingViewHolder<ListItemLiveListItemBinding>> {
        RecyclerView recyclerView;

        LiveArticleAdapter(RecyclerView rv) {
            recyclerView = rv;
        }

        @Override
        public BindingViewHolder<ListItemLiveListItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
            ListItemLiveListItemBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_live_list_item, parent, false);
            // One shared click listener per adapter; it looks up the clicked position from the
            // stored RecyclerView instead of a tag.
            binding.getRoot().setOnClickListener(listener);
            return new BindingViewHolder<>(binding);
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ListItemLiveListItemBinding> holder, int position) {
            Article article = liveArticles.get(position);
            ListItemLiveListItemBinding binding = holder.getBinding();
            binding.setArticle(article);
            String url = String.format("%s/%s?vframe/png/offset/1/w/320", RESOURCE_HOST, article.getVideo());
            Glide.with(HomeArticleFragment.this).load(url).into(binding.poster);
        }

        @Override
        public int getItemCount() {
            return liveArticles.size();
        }

        /**
         * Opens the live player with the ids of every strip article and the tapped index, so the
         * user can page through the whole strip.
         */
        View.OnClickListener listener = v -> {
            int position = recyclerView.getChildAdapterPosition(v);
            ArrayList<String> list = new ArrayList<>();
            for (Article article : liveArticles) {
                list.add(article.getId().toString());
            }
            LiveActivity.open(getContext(), list, position);
        };
    }

    /**
     * Maps adapter positions to the article list plus an optional header row, and picks a layout
     * per article type. View types are Article.Type ordinals, and -1 marks the header, whose kind
     * is chosen by the feed's type filter.
     */
    final class ArticleAdapter extends RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>> {

        @Override
        public BindingViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewDataBinding binding = null;
            // Negative view types come only from getItemViewType's header case.
            if (viewType < 0) {
                // No type filter means the recommended feed, whose header is the live strip; the
                // only other feed with a header is QUESTION.
                if (query.get("type") == null) {
                    ListItemLiveListBinding liveListBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_live_list, parent, false);
                    binding = liveListBinding;
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false);
                    liveListBinding.recyclerView.setLayoutManager(layoutManager);
                    int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
                    liveListBinding.recyclerView.addItemDecoration(new SubGridLayoutDecoration(spacing));
                    liveListBinding.recyclerView.setHasFixedSize(true);
                    liveListBinding.recyclerView.setAdapter(new LiveArticleAdapter(liveListBinding.recyclerView));
                    liveListBinding.title.setOnClickListener(listener);
                } else {
                    ListItemQuestionHeaderBinding questionHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_question_header, parent, false);
                    binding = questionHeaderBinding;
                    questionHeaderBinding.tip.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
                    questionHeaderBinding.myAnswer.setOnClickListener(v -> WebActivity.open(getActivity(), "/center/articles?type=question#answer"));
                    questionHeaderBinding.answer.setOnClickListener(v -> WebActivity.open(getActivity(), "/center/articles?type=question#answer"));
                    questionHeaderBinding.question.setOnClickListener(v -> WebActivity.open(getActivity(), "/center/articles?type=question"));
                }
            } else {
                // The view type is an ordinal, so it indexes back into the enum values in the same
                // order.
                Article.Type[] types = Article.Type.values();
                switch (types[viewType]) {
                    case VIDEO:
                        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_article_video, parent, false);
                        ListItemArticleVideoBinding itemArticleVideoBinding = (ListItemArticleVideoBinding) binding;
                        itemArticleVideoBinding.share.setOnClickListener(listener);
                        // The inline play button is wired only in the VIDEO feed; elsewhere a tap
                        // on a video row falls through to the root click handler.
                        if ("VIDEO".equals(query.get("type"))) {
                            itemArticleVideoBinding.play.setOnClickListener(listener);
                        }
                        break;
                    case QUESTION:
                        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_article_question, parent, false);
                        ListItemArticleQuestionBinding questionBinding = (ListItemArticleQuestionBinding) binding;
                        questionBinding.share.setOnClickListener(listener);
                        break;
                    case PICTURE:
                        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_article_picture, parent, false);
                        ListItemArticlePictureBinding pictureBinding = (ListItemArticlePictureBinding) binding;
                        pictureBinding.share.setOnClickListener(listener);
                        break;
                    case COLUMN:
                        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_article_column, parent, false);
                        ListItemArticleColumnBinding columnBinding = (ListItemArticleColumnBinding) binding;
                        columnBinding.share.setOnClickListener(listener);
                        break;
                    case LIVE:
                        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_article_live, parent, false);
                        break;
                    case DETECTION:
                        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_article_detection, parent, false);
                        ListItemArticleDetectionBinding detectionBinding = (ListItemArticleDetectionBinding) binding;
                        detectionBinding.call.setOnClickListener(listener);
                        break;
                    case INSTRUMENT:
                        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_article_instrument, parent, false);
                        break;
                }
                // Every article row opens its detail on tap; the handler reads the content index
                // from the root view's tag set during binding.
                binding.getRoot().setOnClickListener(listener);
            }
            return new BindingViewHolder<>(binding);
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ViewDataBinding> holder, int position) {
            // Header rows carry no article; the live strip only needs its inner adapter refreshed,
            // and the question header is rebound to the current user.
            if (holder.getItemViewType() < 0) {
                if (query.get("type") == null) {
                    ListItemLiveListBinding liveListBinding = (ListItemLiveListBinding) holder.getBinding();
                    liveListBinding.recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    ListItemQuestionHeaderBinding questionHeaderBinding = (ListItemQuestionHeaderBinding) holder.getBinding();
                    questionHeaderBinding.setUser(user);
                    if (user != null) {
                        String url = String.format("%s/%s?imageView2/1/w/100/|roundPic/radius/100", RESOURCE_HOST, user.optPortrait());
                        Glide.with(HomeArticleFragment.this).load(url).into(questionHeaderBinding.portrait);
                    }
                }
            } else {
                // Skip the header row (live list or question header) to get the content index
                if ((query.get("type") == null && position > 6 && liveArticles != null) ||
                        "QUESTION".equals(query.get("type")) && position > 0) {
                    position--;
                }
                // Example: in the recommended feed with a live strip, position 5 reads content 5
                // and position 7 reads content 6; in the QUESTION feed, position 1 reads content
                // 0.
                Article article = articlePage.getContent().get(position);

                // Tags hold the content index, not the adapter position, so the click handlers can
                // index articlePage directly.
                holder.getBinding().getRoot().setTag(position);
                switch (Article.Type.values()[holder.getItemViewType()]) {
                    case VIDEO:
                        ListItemArticleVideoBinding itemArticleVideoBinding = (ListItemArticleVideoBinding) holder.getBinding();
                        itemArticleVideoBinding.setArticle(article);
                        itemArticleVideoBinding.share.setTag(position);
                        // The play tag is the binding itself, which playVideo needs in order to
                        // drive this row's views.
                        itemArticleVideoBinding.play.setTag(itemArticleVideoBinding);
                        if (article.getVideo() != null) {
                            String url = String.format("%s/%s?vframe/png/offset/1/w/640", RESOURCE_HOST, article.getVideo());
                            Glide.with(HomeArticleFragment.this)
                                    .load(url)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(itemArticleVideoBinding.poster);
                        }
                        break;
                    case QUESTION:
                        ListItemArticleQuestionBinding questionBinding = (ListItemArticleQuestionBinding) holder.getBinding();
                        questionBinding.setArticle(article);
                        questionBinding.share.setTag(position);
                        // Image views whose image is not used are cleared so a recycled row does
                        // not keep a picture from its previous article.
                        if (article.getImages().size() > 0) {
                            String firstUrl = String.format("%s/%s?imageView2/1/w/160/h/120", RESOURCE_HOST, article.getImages().get(0));
                            Glide.with(HomeArticleFragment.this)
                                    .load(firstUrl)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(questionBinding.imageFirst);
                            if (article.getImages().size() > 1) {
                                String secondUrl = String.format("%s/%s?imageView2/1/w/160/h/120", RESOURCE_HOST, article.getImages().get(1));
                                Glide.with(HomeArticleFragment.this)
                                        .load(secondUrl)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(questionBinding.imageSecond);
                            } else {
                                Glide.with(HomeArticleFragment.this).clear(questionBinding.imageSecond);
                            }
                            if (article.getImages().size() > 2) {
                                String thirdUrl = String.format("%s/%s?imageView2/1/w/160/h/120", RESOURCE_HOST, article.getImages().get(2));
                                Glide.with(HomeArticleFragment.this)
                                        .load(thirdUrl)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(questionBinding.imageThird);
                            } else {
                                Glide.with(HomeArticleFragment.this).clear(questionBinding.imageThird);
                            }
                        } else {
                            Glide.with(HomeArticleFragment.this).clear(questionBinding.imageFirst);
                            Glide.with(HomeArticleFragment.this).clear(questionBinding.imageSecond);
                            Glide.with(HomeArticleFragment.this).clear(questionBinding.imageThird);
                        }
                        break;
                    case PICTURE:
                        ListItemArticlePictureBinding pictureBinding = (ListItemArticlePictureBinding) holder.getBinding();
                        pictureBinding.setArticle(article);
                        pictureBinding.share.setTag(position);
                        if (article.getImages().size() > 0) {
                            String url = String.format("%s/%s?imageView2/1/w/480/h/270", RESOURCE_HOST, article.getImages().get(0));
                            Glide.with(HomeArticleFragment.this)
                                    .load(url)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(pictureBinding.poster);
                        }
                        if (article.getUser() != null) {
                            String url = String.format("%s/%s?imageView2/1/w/100/|roundPic/radius/100", RESOURCE_HOST, article.getUser().optPortrait());
                            Glide.with(HomeArticleFragment.this).load(url).into(pictureBinding.portrait);
                        }
                        break;
                    case COLUMN:
                        ListItemArticleColumnBinding columnBinding = (ListItemArticleColumnBinding) holder.getBinding();
                        columnBinding.setArticle(article);
                        columnBinding.share.setTag(position);
                        if (article.getCover() != null) {
                            String url = String.format("%s/%s?imageView2/1/w/180/h/120", RESOURCE_HOST, article.getCover());
                            Glide.with(HomeArticleFragment.this)
                                    .load(url)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(columnBinding.cover);
                        }
                        // Two or more images fill the three-thumbnail layout; exactly one image
                        // fills the large poster instead.
                        if (article.getImages().size() > 1) {
                            String firstUrl = String.format("%s/%s?imageView2/1/w/160/h/120", RESOURCE_HOST, article.getImages().get(0));
                            Glide.with(HomeArticleFragment.this)
                                    .load(firstUrl)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(columnBinding.imageFirst);
                            String secondUrl = String.format("%s/%s?imageView2/1/w/160/h/120", RESOURCE_HOST, article.getImages().get(1));
                            Glide.with(HomeArticleFragment.this)
                                    .load(secondUrl)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(columnBinding.imageSecond);
                            if (article.getImages().size() > 2) {
                                String thirdUrl = String.format("%s/%s?imageView2/1/w/160/h/120", RESOURCE_HOST, article.getImages().get(2));
                                Glide.with(HomeArticleFragment.this)
                                        .load(thirdUrl)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(columnBinding.imageThird);
                            } else {
                                Glide.with(HomeArticleFragment.this).clear(columnBinding.imageThird);
                            }
                        } else if (article.getImages().size() == 1) {
                            String url = String.format("%s/%s?imageView2/1/w/480/h/270", RESOURCE_HOST, article.getImages().get(0));
                            Glide.with(HomeArticleFragment.this)
                                    .load(url)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(columnBinding.poster);
                        }
                        break;
                    case LIVE:
                        ListItemArticleLiveBinding liveBinding = (ListItemArticleLiveBinding) holder.getBinding();
                        liveBinding.setArticle(article);
                        if (article.getVideo() != null) {
                            String url = String.format("%s/%s?vframe/png/offset/1/w/320", RESOURCE_HOST, article.getVideo());
                            Glide.with(HomeArticleFragment.this)
                                    .load(url)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(liveBinding.poster);
                        }
                        break;
                    case DETECTION:
                        ListItemArticleDetectionBinding detectionBinding = (ListItemArticleDetectionBinding) holder.getBinding();
                        detectionBinding.setArticle(article);
                        detectionBinding.call.setTag(position);
                        if (article.getImages().size() > 0) {
                            String url = String.format("%s/%s?imageView2/1/w/180/h/120", RESOURCE_HOST, article.getImages().get(0));
                            Glide.with(HomeArticleFragment.this)
                                    .load(url)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(detectionBinding.cover);
                        }
                        if (article.getUser() != null) {
                            String url = String.format("%s/%s?imageView2/1/w/100/|roundPic/radius/100", RESOURCE_HOST, article.getUser().optPortrait());
                            Glide.with(HomeArticleFragment.this).load(url).into(detectionBinding.portrait);
                        }
                        break;
                    case INSTRUMENT:
                        ListItemArticleInstrumentBinding instrumentBinding = (ListItemArticleInstrumentBinding) holder.getBinding();
                        instrumentBinding.setArticle(article);
                        if (article.getImages().size() > 0) {
                            String url = String.format("%s/%s?imageView2/2/w/240", RESOURCE_HOST, article.getImages().get(0));
                            Glide.with(HomeArticleFragment.this)
                                    .load(url)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(instrumentBinding.cover);
                        }
                        break;
                }

                // Loads the next page when binding comes within three items of the end (for
                // example 20 items and index 17 gives 3, which is under 4), no request is running,
                // no refresh is showing and more pages exist.
                if (!loading && !binding.swipeRefresh.isRefreshing() && getItemCount() - position < 4 && articlePage.getPage() < articlePage.getTotalPages()) {
                    listArticle();
                }
            }
        }

        /**
         * Stops playback when the playing row scrolls off screen, because its view may be recycled
         * for another article.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull BindingViewHolder<ViewDataBinding> holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder.getBinding() == videoBinding) {
                stopPlayVideo();
            }
        }

        /**
         * Adds one to the content size while a header row exists: the live strip when liveArticles
         * is non-null in the recommended feed, or the QUESTION header (always present).
         */
        @Override
        public int getItemCount() {
            if ((query.get("type") == null && liveArticles != null) || "QUESTION".equals(query.get("type"))) {
                return articlePage.getContent().size() + 1;
            } else {
                return articlePage.getContent().size();
            }
        }

        /**
         * Example with a live strip: positions 0 to 5 return the types of articles 0 to 5,
         * position 6 returns -1, and position 7 returns the type of article 6. In the QUESTION
         * feed, position 0 is the header and every later position shifts down by one.
         */
        @Override
        public int getItemViewType(int position) {
            if (query.get("type") == null) {
                if (position == 6 && liveArticles != null) {
                    return -1;
                } else if (position > 6 && liveArticles != null) {
                    position--;
                }
            }
            if ("QUESTION".equals(query.get("type"))) {
                if (position == 0) {
                    return -1;
                } else {
                    position--;
                }
            }
            return articlePage.getContent().get(position).getType().ordinal();
        }

        /**
         * Shared by all article rows; it dispatches on the clicked view's id and, apart from the
         * title and play buttons, reads the content index from the view's tag.
         */
        View.OnClickListener listener = v -> {
            // The title exists only in the live strip header and opens the host's full live list.
            if (v.getId() == R.id.title) {
                ((HomeActivity) getActivity()).showLiveArticles();
            } else if (v.getId() == R.id.play) {
                playVideo((ListItemArticleVideoBinding) v.getTag());
            } else if (v.getId() == R.id.share) {
                int position = (int) v.getTag();
                Article article = articlePage.getContent().get(position);
                String shareIcon;
                // The share icon is taken from the first of these that exists: video frame, cover,
                // first image, then the app logo.
                if (article.getVideo() != null) {
                    shareIcon = String.format("%s/%s?vframe/png/offset/1/w/100", RESOURCE_HOST, article.getVideo());
                } else if (article.getCover() != null) {
                    shareIcon = String.format("%s/%s?imageView2/1/w/100/h/100", RESOURCE_HOST, article.getCover());
                } else if (article.getImages() != null && article.getImages().size() > 0) {
                    shareIcon = String.format("%s/%s?imageView2/1/w/100/h/100", RESOURCE_HOST, article.getImages().get(0));
                } else {
                    shareIcon = String.format("%s/app/logo.png?imageView2/1/w/100/h/100", RESOURCE_HOST);
                }
                ShareActivity.share(getActivity(),
                        String.format("%s/articles/%d", APP_HOST, article.getId()),
                        article.getTitle(),
                        "看更多测漏信息，上测漏平台APP！",
                        shareIcon, false);
            } else if (v.getId() == R.id.call) {
                int position = (int) v.getTag();
                Article article = articlePage.getContent().get(position);
                // ACTION_DIAL opens the dialer with the article's number filled in; the user still
                // has to place the call.
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", article.getContactNumber())));
                startActivity(dial);
            } else {
                // Any other click is on a row's root view, whose tag is its content index.
                int position = (int) v.getTag();
                Article article = articlePage.getContent().get(position);
                // Live articles open in LiveActivity with the ids of the loaded live articles and
                // the tapped article's index among them, so the user can page between them.
                if (article.getType() == Article.Type.LIVE) {
                    ArrayList<String> list = new ArrayList<>();
                    for (Article item : articlePage.getContent()) {
                        if (item.getType() == Article.Type.LIVE) {
                            list.add(item.getId().toString());
                        }
                    }
                    LiveActivity.open(getContext(), list, list.indexOf(article.getId().toString()));
                } else if (article.getType() == Article.Type.PICTURE) {
                    // Picture articles have their own viewer; every other type opens the article
                    // page in the web view.
                    PictureActivity.open(getContext(), article.getId());
                } else{
                    WebActivity.open(getActivity(), "/articles/" + article.getId());
                }
            }
        };
    }
}
