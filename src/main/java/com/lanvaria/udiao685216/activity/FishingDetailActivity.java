/*
 * Shows one catch post and handles every action taken on it. onCreate takes its ids from the
 * intent, or from saved state after recreation, binds the layout and sends two independent
 * requests: the post detail, kept in detail, and the first page of comments. detail gates the
 * photos, the spot and the publish form, so those taps do nothing until it has arrived. The
 * comment list is driven by commentType, commentPage and hasMoreComments, which the tabs,
 * load-more, posting and replying reset or advance before calling loadComments. Taps that leave
 * for another screen to pay or publish set needsRefresh, and onResume then reloads the detail.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elreria.baselib.weather.Weather;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.CommentAdapter;
import com.lanvaria.udiao685216.fragment.sopt.SpotHintFragment;
import com.lanvaria.udiao685216.fragment.sopt.SpotMapFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.BalanceModule;
import com.lanvaria.udiao685216.module.FIshGoodMoudle;
import com.lanvaria.udiao685216.module.FishCollectModule;
import com.lanvaria.udiao685216.module.FishCommnetModule;
import com.lanvaria.udiao685216.module.FishDetailModule;
import com.lanvaria.udiao685216.module.comment.CommentBean;
import com.lanvaria.udiao685216.module.comment.CommentDetailBean;
import com.lanvaria.udiao685216.module.comment.ReplyDetailBean;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;
import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.ApiError;
import unnamed.FishingDetailActivityBinding;
import unnamed.RequestCallback;

/**
 * 渔获详情, the Java screen (FishingDetailsKtActivity is its Kotlin successor): the angler, the
 * catch's photo, like / collect / follow, the comment and evaluation lists with replies, the spot
 * (paid for in coins through SpotHintFragment) and "fish here too", which opens the publish form
 * with the spot's place once camera, location and storage may be used. The bottom bar of the
 * layout: weightText likes, addressText collects, nameText comments, timeText fishes here too,
 * levelText shows the spot; headerLayout goes back, avatarView opens the angler's page, photoView
 * the photos. The state survives recreation through FishingDetailActivityAutoSaveState.
 */
public class FishingDetailActivity extends BaseActivity implements SpotHintFragment.SpotHintActionListener {

    /**
     * Intent extra keys; start writes all six, and onCreate reads them only when there is no saved
     * state.
     */
    public static final String EXTRA_FISH_ID = "fishId";
    public static final String EXTRA_LOCATION = "location";
    public static final String EXTRA_FISH_USERID = "fishUserid";
    public static final String EXTRA_LIST_INDEX = "listIndex";
    public static final String EXTRA_CLASSIFY = "currentClassify";
    public static final String EXTRA_CLICK_COMMENT = "isClickComment";
    /** commentType: comments, evaluations. */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_EVALUATE = 1;
    /**
     * A page with fewer than this many items is taken as the last one.
     */
    public static final int PAGE_SIZE = 10;

    public String fishId;
    public String location;
    /**
     * Starts as the intent extra and is replaced by the author's id once the detail loads.
     */
    public String fishUserid;
    /**
     * -1 when the intent carries no index.
     */
    public int listIndex;
    public int currentClassify;
    public int commentType = TYPE_COMMENT;
    /**
     * Cleared when a page comes back short; load-more does nothing while it is false.
     */
    public boolean hasMoreComments = true;
    /** Set when a purchase left the shown detail stale; the next resume reloads it. */
    public boolean needsRefresh;
    /**
     * One-shot request to scroll down to the comments when the detail first arrives.
     */
    public boolean clickComment;

    /**
     * Counts from 1; page 1 replaces the shown list and later pages are appended.
     */
    public int commentPage = 1;
    /**
     * Shown state of the follow button, taken from the detail and flipped locally by follow.
     */
    public boolean followed;
    public FishDetailModule detail;
    public FishingDetailActivityBinding binding;
    public CommentAdapter commentAdapter;
    /**
     * The pending weather lookup behind the publish form; it is disposed before a new one starts
     * and in onDestroy.
     */
    public Disposable weatherDisposable;

    /**
     * All six extras are written so that onCreate can build the screen from the intent alone.
     */
    public static void start(Context context, String fishUserid, String fishId, String location, int listIndex,
                             int classify, boolean clickComment) {
        Intent intent = new Intent(context, FishingDetailActivity.class);
        intent.putExtra(EXTRA_FISH_USERID, fishUserid);
        intent.putExtra(EXTRA_FISH_ID, fishId);
        intent.putExtra(EXTRA_LOCATION, location);
        intent.putExtra(EXTRA_LIST_INDEX, listIndex);
        intent.putExtra(EXTRA_CLASSIFY, classify);
        intent.putExtra(EXTRA_CLICK_COMMENT, clickComment);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved fields are used and the intent is not read at all.
        if (savedInstanceState != null) {
            FishingDetailActivityAutoSaveState.restoreState(this, savedInstanceState);
        } else {
            fishId = getIntent().getStringExtra(EXTRA_FISH_ID);
            location = getIntent().getStringExtra(EXTRA_LOCATION);
            fishUserid = getIntent().getStringExtra(EXTRA_FISH_USERID);
            listIndex = getIntent().getIntExtra(EXTRA_LIST_INDEX, -1);
            currentClassify = getIntent().getIntExtra(EXTRA_CLASSIFY, 0);
            clickComment = getIntent().getBooleanExtra(EXTRA_CLICK_COMMENT, false);
        }
        // The binding must exist before initCommentList and initTabs, which attach to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fishing_detail);
        binding.setActivity(this);
        initCommentList();
        initTabs();
        binding.levelText.setText("查看钓点");
        binding.timeText.setText("我也钓");
        // The detail and the comments load in parallel, and neither waits for the other.
        loadDetail();
        loadComments();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        FishingDetailActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so one return to the screen triggers exactly one
        // reload.
        if (needsRefresh) {
            needsRefresh = false;
            loadDetail();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing here stops a weather result that arrives later from opening the publish form
        // after the screen is gone.
        if (weatherDisposable != null) {
            weatherDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initCommentList() {
        // The adapter starts with no data; showComments fills it.
        commentAdapter = new CommentAdapter(null);
        commentAdapter.setListener(new CommentAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(final ReplyDetailBean reply) {
                // Captures the tapped reply's userid and floor, which replyComment sends along
                // with the text.
                showCommentInput("回复" + reply.nickName, new KeyMapDailog.CommentListener() {
                    @Override
                    public void onSend(String content) {
                        replyComment(reply.userid, reply.floor, content);
                    }
                });
            }

            @Override
            public void onUserClick(String userId) {
                // Taps on a row without a user id are ignored.
                if (StringUtil.isNonEmpty(userId)) {
                    PersonActivity.start(FishingDetailActivity.this, userId);
                }
            }
        });
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The guard keeps the page counter from advancing past the last page every time
                // the list is scrolled to its end.
                if (hasMoreComments) {
                    commentPage++;
                    loadComments();
                }
            }
        }, binding.recordList);
        binding.recordList.setLayoutManager(new LinearLayoutManager(this));
        binding.recordList.setAdapter(commentAdapter);
    }

    private void initTabs() {
        final String[] titles = {"评论", "评价"};
        binding.tabIndicator.setAdapter(new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when it is already a TextView, otherwise creates a new one.
                TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(FishingDetailActivity.this);
                tab.setText(titles[position]);
                tab.setGravity(Gravity.CENTER);
                return tab;
            }
        });
        // The restored tab is selected before the listener below is attached, so this selection
        // does not start a second load alongside the one in onCreate.
        binding.tabIndicator.setCurrentItem(commentType);
        binding.tabIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Position 0 is TYPE_COMMENT and 1 is TYPE_EVALUATE, matching titles. Switching
                // tabs starts the other list over at page 1.
                commentType = select;
                commentPage = 1;
                hasMoreComments = true;
                loadComments();
            }
        });
    }

    public void loadDetail() {
        // A failure only shows a toast; detail keeps its previous value, which is null on the
        // first load.
        RequestCenter.getFishingShowDetail(fishId, myUserId(), location, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                showDetail((FishDetailModule) data);
            }

            @Override
            public void onFailure(Object error) {
                ToastUtils.show("渔获加载失败");
            }
        });
    }

    /**
     * Fetches page commentPage of the list chosen by commentType. The evaluation call takes the
     * page as a string and the comment call as an int.
     */
    public void loadComments() {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                showComments((CommentBean) data);
            }
        };
        if (commentType == TYPE_EVALUATE) {
            RequestCenter.getFishingEvaluate(fishId, String.valueOf(commentPage), callback);
        } else {
            RequestCenter.getFishComments(fishId, commentPage, callback);
        }
    }

    private void showDetail(FishDetailModule module) {
        // Stored first so that isSpotAccessible, further down, already sees the new data.
        detail = module;
        FishDetailModule.DataBean data = module.data;
        if (data.user != null) {
            // The author id from the server replaces the intent's, so the avatar tap and follow
            // act on the loaded post's author.
            fishUserid = data.user.userid;
            ShowImageUtils.showAvatar(StringUtil.toFaceImageUrl(data.user.userface, data.user.userid), binding.avatarView);
            binding.priceText.setText(data.user.usernick);
        }
        if (data.fishing != null) {
            binding.titleText.setText(data.fishing.time);
            // Only the first photo is shown here; openPhotos shows all of them.
            if (data.fishing.photo != null && !data.fishing.photo.isEmpty()) {
                ShowImageUtils.showUrl(data.fishing.photo.get(0), binding.photoView);
            }
            binding.weightText.setText("点赞 " + data.fishing.good);
            binding.addressText.setText("收藏 " + data.fishing.collect);
            binding.nameText.setText("评论 " + data.fishing.comment);
        }
        // Followed only when relation.myfollow is exactly "1"; a missing relation counts as not
        // followed.
        followed = data.relation != null && "1".equals(data.relation.myfollow);
        binding.followText.setText(followed ? "已关注" : "+ 关注");
        // The label tells whether a tap will open the map or the purchase dialog.
        binding.levelText.setText(isSpotAccessible() ? "钓点位置" : "查看钓点");
        // Cleared first so later reloads, after a purchase or in onResume, do not scroll again.
        if (clickComment) {
            clickComment = false;
            // Posted so the scroll runs after layout, when bottomLayout's top position is known.
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.smoothScrollTo(0, binding.bottomLayout.getTop());
                }
            });
        }
    }

    private void showComments(CommentBean bean) {
        // Each comment becomes a top-level item and its replies become its sub-items, so the
        // adapter shows them nested.
        List<MultiItemEntity> list = new ArrayList<>();
        if (bean != null && bean.data != null) {
            for (CommentDetailBean comment : bean.data) {
                list.add(comment);
                if (comment.replyList != null) {
                    for (ReplyDetailBean reply : comment.replyList) {
                        comment.addSubItem(reply);
                    }
                }
            }
        }
        // Page 1 replaces what is shown (a new tab, a new comment or a reply); later pages are
        // appended.
        if (commentPage == 1) {
            commentAdapter.setNewData(list);
        } else {
            commentAdapter.addData(list);
        }
        // Expands every comment, including those from earlier pages, so all replies are visible.
        commentAdapter.expandAll();
        // A full page means there may be more: 10 items keeps load-more on, while 7 items or a
        // null body ends it.
        hasMoreComments = bean != null && bean.data != null && bean.data.size() >= PAGE_SIZE;
        if (hasMoreComments) {
            commentAdapter.loadMoreComplete();
        } else {
            commentAdapter.loadMoreEnd();
        }
    }

    /** The spot is open to the user when it was bought or is the user's own. */
    public boolean isSpotAccessible() {
        // Either flag equal to "1" opens the spot. The result is false until the detail has
        // loaded, and also when the post has no spot.
        return detail != null && detail.data.spot != null
                && ("1".equals(detail.data.spot.spotbought) || "1".equals(detail.data.spot.spotmy));
    }

    public void onClick(View view) {
        // Taps in quick succession are dropped before any branch runs.
        if (ButtonUtil.isFastClick()) {
            return;
        }
        // Views are matched by identity against the binding's fields, so the layout must send
        // these views' clicks to this method.
        if (view == binding.headerLayout) {
            finish();
        } else if (view == binding.avatarView) {
            if (fishUserid != null) {
                PersonActivity.start(this, fishUserid);
            }
        } else if (view == binding.photoView) {
            openPhotos();
        } else if (view == binding.followText) {
            follow();
        } else if (view == binding.weightText) {
            like();
        } else if (view == binding.addressText) {
            collect();
        } else if (view == binding.nameText) {
            showCommentInput("说点什么吧", new KeyMapDailog.CommentListener() {
                @Override
                public void onSend(String content) {
                    addComment(content);
                }
            });
        } else if (view == binding.timeText) {
            // Without the detail there is no spot place or address for the publish form, so the
            // tap is ignored.
            if (detail != null) {
                // Permissions are checked first, and the outcome arrives in the permission-outcome
                // methods further down.
                FishingDetailActivityPermissionsDispatcher.requestWithCheck(this);
            }
        } else if (view == binding.levelText) {
            showSpot();
        }
    }

    private void openPhotos() {
        if (detail != null && detail.data.fishing != null && detail.data.fishing.photo != null
                && !detail.data.fishing.photo.isEmpty()) {
            // Opens at index 0 with a copy of the photo list.
            ImgPreviewActivity.start(this, new ArrayList<>(detail.data.fishing.photo), 0, false);
        }
    }

    private void follow() {
        if (fishUserid == null) {
            return;
        }
        // No callback is passed, so the label flips right away without waiting for the server's
        // answer.
        RequestCenter.followAuthor(fishUserid, null);
        followed = !followed;
        binding.followText.setText(followed ? "已关注" : "+ 关注");
    }

    private void like() {
        RequestCenter.likeFishing(fishId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                FIshGoodMoudle good = (FIshGoodMoudle) data;
                // The count shown is the server's goodtotal, not a local increment.
                binding.weightText.setText("点赞 " + good.goodtotal);
                ToastUtils.show(good.message);
            }

            @Override
            public void onFailure(Object error) {
                // The failure value is cast to ApiError, so failures must be delivered as that
                // type.
                ToastUtils.show(((ApiError) error).getErrorMessage());
            }
        });
    }

    private void collect() {
        RequestCenter.collectFish(fishId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                FishCollectModule collect = (FishCollectModule) data;
                // The server's total replaces the shown collect count.
                binding.addressText.setText("收藏 " + collect.total);
                ToastUtils.show(collect.message);
            }

            @Override
            public void onFailure(Object error) {
                ToastUtils.show(((ApiError) error).getErrorMessage());
            }
        });
    }

    private void addComment(String content) {
        RequestCenter.addFishComment(fishId, myUserId(), content, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(((FishCommnetModule) data).message);
                // A new comment belongs under the comments tab, so the screen switches there and
                // reloads from page 1.
                commentType = TYPE_COMMENT;
                binding.tabIndicator.setCurrentItem(TYPE_COMMENT);
                commentPage = 1;
                loadComments();
            }

            @Override
            public void onFailure(Object error) {
                ToastUtils.show(((ApiError) error).getErrorMessage());
            }
        });
    }

    private void replyComment(String toUserId, String floor, String content) {
        RequestCenter.replyFishValue(toUserId, myUserId(), fishId, floor, content, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Reloads page 1 of the current tab so the new reply shows under its comment.
                commentPage = 1;
                loadComments();
            }

            @Override
            public void onFailure(Object error) {
                ToastUtils.show(((ApiError) error).getErrorMessage());
            }
        });
    }

    private void showSpot() {
        // Does nothing until a detail that includes a spot has loaded.
        if (detail == null || detail.data.spot == null) {
            return;
        }
        if (isSpotAccessible()) {
            // For a bought or own spot, the map opens with the spot's location string and the
            // catch id.
            SpotMapFragment.newInstance(detail.data.spot.location, fishId).show(getSupportFragmentManager(), "spot_map");
            return;
        }
        // Otherwise the balance is fetched first, so the dialog can tell whether the user can pay.
        RequestCenter.getBalance(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                BalanceModule balance = (BalanceModule) data;
                // An unparsable price falls back to 0.
                int price = 0;
                try {
                    price = Integer.parseInt(detail.data.spot.spotprice);
                } catch (NumberFormatException ignored) {
                }
                // Affordable when the balance is at least the price: price 30 with balance 25
                // gives false, and with balance 30 gives true. Users not marked olduser get the
                // new-user flag, and the last flag is always false here.
                SpotHintFragment.newInstance(price, balance, detail.data.spot.tishi, balance.balance >= price,
                        !balance.olduser, detail.data.hasFish, false).show(getSupportFragmentManager(), "spot_hint");
            }

            @Override
            public void onFailure(Object error) {
                ToastUtils.show("余额查询失败");
            }
        });
    }

    private void showCommentInput(String hint, KeyMapDailog.CommentListener listener) {
        new KeyMapDailog(hint, listener).show(getSupportFragmentManager(), "dialog_fish_comment");
    }

    private String myUserId() {
        // Read from Cache on every call rather than kept in a field.
        return Cache.getInstance().getUserInfo().userid;
    }

    private void openWeb(String url) {
        // The web page receives the user id, randomcode and catch id as query parameters appended
        // to url.
        RequestParams params = new RequestParams();
        params.addParam("myuid", myUserId());
        params.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
        params.addParam("id", fishId);
        CommonAgentWebActivity.start(this, 2, CommonRequest.buildQueryUrl(url, params));
    }

    /** The spot's place as "longitude,latitude" (or with a space) read into a LatLng; 0,0 when unknown. */
    private LatLng spotLatLng() {
        // detail must already be loaded; the only caller runs after onClick has checked it.
        String gps = detail.data.spot != null ? detail.data.spot.location : null;
        if (gps != null) {
            // Spaces become commas first, so both "120.5 30.2" and "120.5,30.2" give longitude
            // 120.5 and latitude 30.2.
            String[] parts = gps.replace(" ", ",").split(",");
            try {
                return new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
            } catch (RuntimeException ignored) {
            }
        }
        return new LatLng(0, 0);
    }

    // ------------------------------------------------ permission outcomes (FishingDetailActivityPermissionsDispatcher)

    /** Camera, location and storage may be used: opens the publish form with this spot's place. */
    public void openPublishForm() {
        // Disposing any earlier lookup keeps two quick grants from opening the form twice.
        if (weatherDisposable != null) {
            weatherDisposable.dispose();
        }
        // FishingDetailWeatherSource looks up the weather for the spot's coordinates and address.
        // Its result is delivered on the main thread, where the form opens.
        weatherDisposable = Observable.create(new FishingDetailWeatherSource(this, spotLatLng(),
                        detail.data.spot != null ? detail.data.spot.spotaddress : null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Weather>() {
                    @Override
                    public void accept(Weather weather) {
                        // Passes the same "-1" and empty list that onPublishClick passes, plus the
                        // fetched weather.
                        FishingPublishActivity.start(FishingDetailActivity.this, "-1", new ArrayList<String>(), weather);
                    }
                });
    }

    /** Denied for good: the permissions can only be given in the system settings. */
    public void onPermissionsNeverAskAgain() {
        ToastUtils.show("请在系统设置中允许相机、定位和存储权限");
    }

    /** Denied this time. */
    public void onPermissionsDenied() {
        ToastUtils.show("请允许相关权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call one of the outcome methods above.
        FishingDetailActivityPermissionsDispatcher.onRequestResult(this, requestCode, grantResults);
    }

    // ------------------------------------------------ spot purchase dialog (SpotHintFragment)

    @Override
    public void onEnsureBuyClick() {
        // On success the detail reloads, so the spot label and isSpotAccessible follow the
        // server's new state.
        RequestCenter.buyFishSpot(fishId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("打赏成功");
                loadDetail();
            }

            @Override
            public void onFailure(Object error) {
                ToastUtils.show(((ApiError) error).getErrorMessage());
            }
        });
    }

    @Override
    public void onBuyByTicketClick() {
        ToastUtils.show("暂无可用卡券");
    }

    @Override
    public void onPublishClick() {
        // Set before leaving, so onResume reloads the detail when the user comes back.
        needsRefresh = true;
        FishingPublishActivity.start(this, "-1", new ArrayList<String>(), null);
    }

    @Override
    public void onBindPhoneClick() {
        // Same reload on return after binding a phone.
        needsRefresh = true;
        com.lanvaria.udiao685216.activity.login.BindPhoneActivity.start(this, myUserId(),
                Cache.getInstance().getUserInfo().randomcode, false);
    }

    @Override
    public void onDirectBuyClick() {
        // Same reload on return from the wallet page.
        needsRefresh = true;
        openWeb(HttpConstants.WALLET_URL);
    }

    @Override
    public void onRechargeClick() {
        needsRefresh = true;
        openWeb(HttpConstants.WALLET_URL);
    }

    @Override
    public void onInviteClick() {
        // The invite and spot pages do not set needsRefresh, so returning from them keeps the
        // shown detail.
        openWeb(HttpConstants.INVITE_URL);
    }

    @Override
    public void onHasBuyNearClick() {
        openWeb(HttpConstants.FISHING_SPOT_URL);
    }

    @Override
    public void onChargeClick() {
        needsRefresh = true;
        openWeb(HttpConstants.WALLET_URL);
    }
}
