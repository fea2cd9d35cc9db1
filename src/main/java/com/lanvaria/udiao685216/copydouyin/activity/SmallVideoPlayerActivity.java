/*
 * Pages through small videos in a vertical RecyclerView that PagerSnapHelper settles on one item
 * per screen. Pages come from RequestCenter.getSmallVideoDetail and are appended to the adapter.
 * The loading flag allows one request at a time, and lastPageLoaded stops paging. playVisible is
 * the only place playback starts: after scrolling settles, after the first page arrives, and on
 * resume. It first stops the previous item through stopPlaying, which playingPosition ties to the
 * item now playing. Likes change the item locally at once and send the request without waiting for
 * it.
 */
package com.lanvaria.udiao685216.copydouyin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.copydouyin.SmallVideoCommentDialog;
import com.lanvaria.udiao685216.module.SmallVideoDetailListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.RequestCallback;

/**
 * Small videos full screen, one per page (swipe up for the next): the chosen video first, then
 * more pages as the end comes near. The page in view plays; like and comment (the comment sheet)
 * act on it. type tells where it was opened from: "0" a video list (of userId when given), "1" a
 * catch, "2" a message.
 */
public class SmallVideoPlayerActivity extends BaseActivity {

    public static final String EXTRA_VIDEO_ID = "video_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TYPE = "type";
    /** like() operation code of small videos (comments use the same 6). */
    public static final String LIKE_OPERATION = "6";

    public ImageView back;
    public RecyclerView smallVideoList;
    public Unbinder unbinder;
    public SmallVideoAdapter adapter;
    public LinearLayoutManager layoutManager;
    public String videoId;
    public String userId;
    public String type;
    /**
     * The last page that returned items; more pages are requested as page + 1.
     */
    public int page = 1;
    /**
     * True while a page request is out; loadPage returns early meanwhile, so repeated settles near
     * the end ask only once.
     */
    public boolean loading;
    public boolean lastPageLoaded;
    /**
     * Adapter position of the item now playing, or -1 when none is.
     */
    public int playingPosition = -1;

    public static void start(Context context, String videoId, String userId, String type) {
        Intent intent = new Intent(context, SmallVideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video_player);
        unbinder = ButterKnife.bind(this);
        videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutManager = new LinearLayoutManager(this);
        smallVideoList.setLayoutManager(layoutManager);
        // Each fling settles on one item, so once scrolling stops a single page fills the screen
        // and findFirstCompletelyVisibleItemPosition finds it.
        new PagerSnapHelper().attachToRecyclerView(smallVideoList);
        adapter = new SmallVideoAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                SmallVideoDetailListModule.DataBean item = adapter.getItem(position);
                // No item at that position means nothing to act on.
                if (item == null) {
                    return;
                }
                if (view.getId() == R.id.d_small_video_like) {
                    like(item, position);
                } else if (view.getId() == R.id.d_small_video_comment) {
                    SmallVideoCommentDialog.newInstance(item.getId(), item.getUserid())
                            .show(getFragmentManager(), "small_video_comment");
                }
            }
        });
        smallVideoList.setAdapter(adapter);
        smallVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only when the list comes to rest, so no video starts for pages passed mid-fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisible();
                }
            }
        });
        // Every outcome of the permission request (granted, denied, never ask again) ends in
        // loadPage(1), so videos load either way.
        SmallVideoPlayerActivityPermissionsDispatcher.showVideosWithPermissionCheck(this);
    }

    /** Location allowed: the pages come with the distance to each catch. */
    public void showVideos() {
        loadPage(1);
    }

    /** Location refused this time: the videos load without it. */
    public void onLocationDenied() {
        loadPage(1);
    }

    /** Location refused for good: say so once, and load without it. */
    public void onLocationNeverAskAgain() {
        ToastUtils.show(getString(R.string.d_small_video_no_location));
        loadPage(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which calls showVideos or one of the refusal
        // handlers above.
        SmallVideoPlayerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void loadPage(final int pageIndex) {
        if (loading) {
            return;
        }
        loading = true;
        RequestCenter.getSmallVideoDetail(videoId, userId, type, pageIndex, new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The guard is cleared before the finishing check, so it never stays stuck.
                loading = false;
                if (isFinishing()) {
                    return;
                }
                SmallVideoDetailListModule module = (SmallVideoDetailListModule) responseObj;
                // An empty reply marks the end; page stays at the last page that had items.
                if (module.getData() == null || module.getData().isEmpty()) {
                    lastPageLoaded = true;
                } else {
                    page = pageIndex;
                    adapter.addData(module.getData());
                    // A short page is taken as the last. With a pagesize of 10, 7 items stop
                    // paging, while exactly 10 ask once more and the empty reply then ends it.
                    lastPageLoaded = module.getData().size() < module.getPagesize();
                }
                // The empty view shows only while the adapter holds no items at all.
                findViewById(R.id.d_small_video_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                if (pageIndex == 1) {
                    // Posted so the first page's item views are laid out before playVisible looks
                    // up the visible holder.
                    smallVideoList.post(new Runnable() {
                        @Override
                        public void run() {
                            playVisible();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Only the guard is cleared; page and lastPageLoaded stay, so the next settle near
                // the end asks for the same page again.
                loading = false;
            }
        });
    }

    /** Plays the page in view (stopping the one before) and loads more near the end. */
    public void playVisible() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // Nothing is done mid-scroll, when no item is fully visible, or when that item already
        // plays, so resuming or a tiny scroll does not restart it.
        if (position == RecyclerView.NO_POSITION || position == playingPosition) {
            return;
        }
        stopPlaying();
        RecyclerView.ViewHolder holder = smallVideoList.findViewHolderForAdapterPosition(position);
        SmallVideoDetailListModule.DataBean item = adapter.getItem(position);
        // Without a laid-out holder nothing plays and playingPosition stays -1, so the next call
        // tries again.
        if (holder != null && item != null) {
            final VideoView videoView = holder.itemView.findViewById(R.id.d_small_video_view);
            final View cover = holder.itemView.findViewById(R.id.d_small_video_cover);
            videoView.setVideoPath(item.getFilename());
            videoView.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(android.media.MediaPlayer mp) {
                    mp.setLooping(true);
                    // The cover stays up until the player is prepared, then hides as playback
                    // starts looping.
                    cover.setVisibility(View.GONE);
                    videoView.start();
                }
            });
            playingPosition = position;
        }
        // When the item in view is one of the last two (e.g. position 8 of 10 items), the next
        // page is requested; loadPage drops it while a request is out.
        if (!lastPageLoaded && position >= adapter.getData().size() - 2) {
            loadPage(page + 1);
        }
    }

    public void stopPlaying() {
        if (playingPosition < 0) {
            return;
        }
        RecyclerView.ViewHolder holder = smallVideoList.findViewHolderForAdapterPosition(playingPosition);
        // When the item's view is gone, only the index is cleared.
        if (holder != null) {
            ((VideoView) holder.itemView.findViewById(R.id.d_small_video_view)).stopPlayback();
            holder.itemView.findViewById(R.id.d_small_video_cover).setVisibility(View.VISIBLE);
        }
        playingPosition = -1;
    }

    /** Likes or unlikes the video; the count changes at once. */
    public void like(SmallVideoDetailListModule.DataBean item, int position) {
        // Only "1" counts as liked; any other value, null included, counts as not liked.
        boolean liked = "1".equals(item.getIs_like());
        // The request carries the target state, "0" to unlike or "1" to like. Its outcome is not
        // handled, so the local change below stays whatever the server replies.
        RequestCenter.like(item.getId(), item.getUserid(), liked ? "0" : "1", LIKE_OPERATION, new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
            }

            @Override
            public void onFailure(Object reasonObj) {
            }
        });
        item.setIs_like(liked ? "0" : "1");
        try {
            // For example, good "12" becomes "11" on unlike or "13" on like.
            item.setGood(String.valueOf(Integer.parseInt(item.getGood()) + (liked ? -1 : 1)));
        } catch (NumberFormatException ignored) {
            // a count that is not a number stays as it is
        }
        // Rebinding runs convert again, which rebuilds the like text from the updated item.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing playingPosition here lets playVisible in onResume start the same item again.
        stopPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no items yet, the first page's reply starts playback instead.
        if (adapter != null && !adapter.getData().isEmpty()) {
            playVisible();
        }
    }

    @Override
    public void onDestroy() {
        // stopPlaying reads smallVideoList, so it runs before unbind.
        stopPlaying();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public class SmallVideoAdapter extends BaseQuickAdapter<SmallVideoDetailListModule.DataBean, BaseViewHolder> {

        public SmallVideoAdapter() {
            super(R.layout.item_small_video_player);
        }

        @Override
        public void convert(BaseViewHolder helper, SmallVideoDetailListModule.DataBean item) {
            boolean liked = "1".equals(item.getIs_like());
            helper.setText(R.id.d_small_video_nickname, item.getNickname())
                    .setText(R.id.d_small_video_title, item.getTitle())
                    .setText(R.id.d_small_video_like, getString(liked ? R.string.d_small_video_liked : R.string.d_small_video_like, item.getGood()))
                    .setText(R.id.d_small_video_comment, getString(R.string.d_small_video_comment, item.getComment()))
                    .addOnClickListener(R.id.d_small_video_like)
                    .addOnClickListener(R.id.d_small_video_comment);
            // The cover is shown on every bind; playVisible hides it once the video is prepared.
            ShowImageUtils.showUrl(item.getCover(), (ImageView) helper.getView(R.id.d_small_video_cover));
        }
    }
}
