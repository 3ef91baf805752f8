/*
 * Shows one live article, chosen by the id argument, and lets the viewer follow its author, praise
 * it, comment and share. The article is fetched once the view exists and kept in the binding,
 * which the click handlers read back. Each action sends a request and, on success, updates the
 * article in place and sets it on the binding again. The player exists only from play() until the
 * next onPause. play() runs from both onResume and the load, so whichever of the two comes last
 * starts it.
 */
package com.velnelin.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.velnelin.app.App;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.app.api.Repository;
import com.velnelin.app.api.ResourceObserver;
import com.velnelin.app.databinding.FragmentLiveBinding;
import com.velnelin.app.vo.Article;
import com.velnelin.app.vo.Comment;

/**
 * One live article of LiveActivity's pager. Its video plays only while the page is resumed, and
 * the pager resumes only the page on screen.
 */
public class LiveFragment extends Fragment {

    private FragmentLiveBinding binding;

    private SimpleExoPlayer player;

    /**
     * The id travels in the arguments, so a recreated fragment still knows its article.
     */
    static LiveFragment newInstance(String id) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated unattached; the container only supplies layout parameters.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false);
        binding.follow.setOnClickListener(view -> follow());
        binding.praise.setOnClickListener(view -> praise());
        // Uses the id argument rather than the loaded article, so comments open even before the
        // article arrives.
        binding.comment.setOnClickListener(view -> DialogWebActivity.open(getActivity(), "/articles/" + getArguments().getString("id") + "/comments"));
        binding.addComment.setOnClickListener(view -> addComment());
        binding.share.setOnClickListener(view -> share());
        // Publishing needs sign-in; without it, signedIn opens the login screen and nothing else
        // happens.
        binding.publish.setOnClickListener(view -> {
            if (signedIn()) {
                WebActivity.open(getActivity(), "/center/articles/0?type=live");
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed on the view lifecycle, so the callback stops once the view is destroyed, and a
        // new view makes a fresh request.
        Repository.get("/articles/" + getArguments().getString("id")).observe(getViewLifecycleOwner(), new ResourceObserver<Article>((BaseActivity) getActivity()) {
            @Override
            public void onSuccess(Article article) {
                binding.setArticle(article);
                // The portrait is loaded only when the article has a user; Glide is tied to this
                // fragment, so the load ends with it.
                if (article.getUser() != null) {
                    String url = String.format("%s/%s?imageView2/1/w/100/|roundPic/radius/100", BuildConfig.RES_DOMAIN, article.getUser().optPortrait());
                    Glide.with(LiveFragment.this).load(url).into(binding.userPortrait);
                }
                // If onResume ran before the article arrived, its play() returned early, so the
                // video starts here instead; a page that is not resumed waits for its next
                // onResume.
                if (isResumed()) {
                    play();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        play();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view is detached before the release, and player goes back to null so the next play()
        // builds a new one.
        if (player != null) {
            binding.playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    /**
     * Starts the article's video, looping, once the article is loaded and nothing plays yet.
     */
    private void play() {
        Article article = binding.getArticle();
        // The check on player keeps onResume and the load from creating two players.
        if (player != null || article == null || article.getVideo() == null) {
            return;
        }
        player = ExoPlayerFactory.newSimpleInstance(getActivity());
        // REPEAT_MODE_ONE loops the single video, and playWhenReady starts it as soon as it is
        // ready.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlayWhenReady(true);
        binding.playerView.setPlayer(player);
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "media.example"));
        // The article's video path is joined to RES_DOMAIN with a slash.
        player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                Uri.parse(String.format("%s/%s", BuildConfig.RES_DOMAIN, article.getVideo()))));
    }

    /**
     * Opens the login screen and answers false when nobody is signed in.
     */
    private boolean signedIn() {
        // A null token value means nobody is signed in; the login screen opens and the caller
        // stops.
        if (App.accessToken.getValue() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return false;
        }
        return true;
    }

    private void follow() {
        Article article = binding.getArticle();
        if (article == null || !signedIn()) {
            return;
        }
        // The state is captured before the request, so the toggle and the toast both use the state
        // at the time of the tap.
        boolean followed = article.getUser().getFollowed();
        // Following and unfollowing share one path: DELETE removes the follow and POST adds it.
        String path = "/users/" + article.getUser().getId() + "/attention";
        (followed ? Repository.delete(path) : Repository.post(path)).observe(getViewLifecycleOwner(), new ResourceObserver<Void>((BaseActivity) getActivity()) {
            @Override
            public void onSuccess() {
                // The article is changed in place and set on the binding again, so the follow
                // label reflects the change.
                article.getUser().setFollowed(!followed);
                binding.setArticle(article);
                ((BaseActivity) getActivity()).toast(followed ? "取消关注成功" : "关注成功");
            }
        });
    }

    private void praise() {
        Article article = binding.getArticle();
        if (article == null || !signedIn()) {
            return;
        }
        boolean praised = article.getPraised();
        String path = "/articles/" + article.getId() + "/praise";
        (praised ? Repository.delete(path) : Repository.post(path)).observe(getViewLifecycleOwner(), new ResourceObserver<Void>((BaseActivity) getActivity()) {
            @Override
            public void onSuccess() {
                // A missing count counts as 0. Example: praised with 5 becomes unpraised with 4;
                // unpraised with null becomes praised with 1.
                int praiseNumber = article.getPraiseNumber() == null ? 0 : article.getPraiseNumber();
                article.setPraised(!praised);
                article.setPraiseNumber(praised ? praiseNumber - 1 : praiseNumber + 1);
                binding.setArticle(article);
            }
        });
    }

    private void addComment() {
        Article article = binding.getArticle();
        if (article == null || !signedIn()) {
            return;
        }
        InputDialogFragment.newInstance("请输入评论内容…", (dialog, content) -> {
            // Empty input closes the dialog without sending a request.
            if (content.isEmpty()) {
                dialog.dismiss();
                return;
            }
            Repository.post("/articles/" + article.getId() + "/comments", new Comment(content)).observe(getViewLifecycleOwner(), new ResourceObserver<Void>((BaseActivity) getActivity()) {
                @Override
                public void onSuccess() {
                    // The dialog is dismissed only here, after the post succeeds.
                    dialog.dismiss();
                    Integer commentNumber = article.getCommentNumber();
                    // A missing count becomes 1; otherwise the count grows by one.
                    article.setCommentNumber(commentNumber == null ? 1 : commentNumber + 1);
                    binding.setArticle(article);
                    ((BaseActivity) getActivity()).toast("评论成功");
                }
            });
        }).show(getChildFragmentManager(), "input");
    }

    /**
     * Shares the article's page, with a frame of its video as the icon.
     */
    void share() {
        // share is not private, so it checks binding for null in case it runs before onCreateView,
        // and returns while no article is loaded.
        Article article = binding == null ? null : binding.getArticle();
        if (article == null) {
            return;
        }
        // The link is built from APP_DOMAIN and the numeric article id; the icon is built from the
        // video path on RES_DOMAIN.
        ShareActivity.share(getActivity(),
                String.format("%s/articles/%d", BuildConfig.APP_DOMAIN, article.getId()),
                article.getTitle(),
                "看更多测漏信息，上测漏平台APP！",
                String.format("%s/%s?vframe/png/offset/1/w/100", BuildConfig.RES_DOMAIN, article.getVideo()),
                true);
    }
}
