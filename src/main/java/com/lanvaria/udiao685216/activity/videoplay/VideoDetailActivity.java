/*
 * Shows one video or teaching item: it loads the detail, plays it in a GSY-based player, and binds
 * the author row, counters, shop list, recommendations and comment tabs. onCreate reads the id and
 * type from the intent, and loadDetail picks the endpoint by type and installs an empty shop
 * adapter. The success callback stores the shared detail field and then runs setUpPlayer,
 * showRecommend and bindDetailView. For charged items still unpaid, the progress listener ends the
 * trial. A purchase (by coins, by the pay screen, or by EventBus code 33) goes through
 * onPurchaseSucceeded, which rebuilds the player and the buy button.
 */
package com.lanvaria.udiao685216.activity.videoplay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.BuyVipActivity;
import com.lanvaria.udiao685216.activity.ChargeActivity;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.activity.shop.GoodsDetailActivity;
import com.lanvaria.udiao685216.adapter.item.ShopListAdapter;
import com.lanvaria.udiao685216.bean.MoneyContent;
import com.lanvaria.udiao685216.bean.PayBean;
import com.lanvaria.udiao685216.fragment.BuyHintFragment;
import com.lanvaria.udiao685216.fragment.CommentFragment;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.BalanceModule;
import com.lanvaria.udiao685216.module.VideoDetailModule;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.lanvaria.udiao685216.widget.UdiaoVideoCover;
import com.lanvaria.udiao685216.widget.living.ChargeDialog;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import unnamed.Arg;
import unnamed.ErrorResponse;
import unnamed.RequestCallback;

/**
 * Activity that is also the listener for the recommend list clicks, the buy-hint dialog, the share
 * dialog and the charge dialog, so those callbacks all land in the methods below and act on the
 * same detail field.
 */
public class VideoDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    BuyHintFragment.OnBuyHintListener,
    ShareDialogFragment.OnShareSelectedListener, ChargeDialog.PayListener {
  @BindView(R.id.avatar) public CircleImageView avatar;
  @BindView(R.id.inckname) public TextView inckname;
  @BindView(R.id.picture_time) public TextView pictureTime;
  @BindView(R.id.person_guanzhu) public SuperTextView personGuanzhu;
  @BindView(R.id.news_user) public RelativeLayout newsUser;
  @BindView(R.id.teach_comment_number) public SuperTextView teachCommentNumber;
  @BindView(R.id.teach_collect) public SuperTextView teachCollect;
  @BindView(R.id.content) public TextView content;
  @BindView(R.id.do_comment) public SuperTextView doComment;
  @BindView(R.id.shop_list) public RecyclerView shopList;
  @BindView(R.id.teach_recommend) public RecyclerView teachRecommend;
  @BindView(R.id.bottom) public LinearLayout bottom;
  @BindView(R.id.viewpager) public ViewPager viewpager;
  @BindView(R.id.video_line) public View videoLine;
  @BindView(R.id.activity_detail_player) public RelativeLayout activityDetailPlayer;

  /**
   * Custom player view; the methods that touch its current player (onPause, onResume, buyTeach)
   * rely on ButterKnife.bind having run in onCreate.
   */
  @BindView(R.id.detail_player) public UdiaoVideoCover detailPlayer;
  @BindView(R.id.video_back) public ImageView videoBack;

  /**
   * Server response for the shown item, null until a detail request succeeds; the click handlers,
   * share and purchase code read and update its DataBean.
   */
  @Arg public VideoDetailModule detail;
  @Arg public String videoType;
  @Arg public String videoId;
  @Arg public boolean autoExpand = true;
  @BindView(R.id.video_title) public TextView title;
  /**
   * Set true by onPause and by the trial-limit check in the progress listener, and false by
   * onResume.
   */
  public boolean isPause;
  /**
   * Values compared with videoType: TEACH_TYPE selects the teaching endpoint, and VIDEO_TYPE
   * selects type 4 instead of 3 in the collect, like and comment requests.
   */
  public static final String VIDEO_TYPE = "1";
  public static final String TEACH_TYPE = "2";
  /**
   * Server flags are strings, so "1" marks charged, bought, liked, collected or followed, and
   * anything else, null included, counts as off.
   */
  public static final String CHARGE_ON = "1";
  public static final String ENABLED = "1";
  /**
   * When false, onCreate skips restoring saved fields even if a saved Bundle exists.
   */
  public static boolean restoreStateEnabled = true;
  @BindView(R.id.details_buy_teach_bottom) public SuperTextView detailsBuyTeach;
  @BindView(R.id.detail_good_number) public SuperTextView detailGoodNumber;
  @BindView(R.id.appbarlayout) public AppBarLayout appbarlayout;
  @BindView(R.id.tab_comment) public FixedIndicatorView tabComment;
  @BindView(R.id.line_recommend_shop) public View lineRecommendShop;
  @BindView(R.id.line_recommend_bottom) public View lineRecommendBottom;
  @BindView(R.id.collapsingtoolbarlayout) public CollapsingToolbarLayout collapsingtoolbarlayout;
  @BindView(R.id.operation) public ImageView operation;

  /**
   * Forwards activity results to UMShareAPI, so share callbacks from the third-party share screens
   * reach the share SDK.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Buy-hint choice to pay with coins; needs videoId, and on success runs the same path as any
   * other completed purchase; a failure only shows the server message and code.
   */
  @Override public void onUseDiaobi() {
    if (videoId == null) return;
    RequestCenter.buyWithCoins(videoId, new RequestCallback() {
      @Override public void onFailure(Object response) {
        ErrorResponse e = (ErrorResponse) response;
        ToastUtils.show(String.format("%s %s", e.getMessage().toString(), e.getCode()));
      }

      @Override public void onSuccess(Object response) {
        onPurchaseSucceeded();
      }
    });
  }

  /**
   * Buy-hint choice to pay with money: nothing happens until both videoId and detail are set, then
   * the pay screen opens with the item's id and a price label.
   */
  @Override public void onUseRmb() {
    if (videoId != null) {
      if (detail != null) {
        MoneyContent moneyContent = new MoneyContent();
        moneyContent.setProductId(videoId);
        // Cost is divided by 100 and shown with one decimal, e.g. a cost of 1250 becomes "￥12.5"
        // and 99 becomes "￥1.0" after rounding.
        moneyContent.setRmb(
            String.format("￥%s", String.format("%.1f", (double) detail.getData().getCost() / 100)));
        moneyContent.setText("打赏作者");
        ChargeActivity.start(this, moneyContent, 6, true);
      }
    }
  }

  /**
   * Runs on the main thread because it touches views; an EventMessage with code 33 is treated as a
   * finished purchase, and all other codes are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void EventBusHandler(EventMessage eventMessage) {
    switch (eventMessage.getCode()) {
      case 33:
        onPurchaseSucceeded();
        break;
    }
  }

  /**
   * Opens the charge dialog with this activity as its PayListener, so the pick comes back to onPay
   * or onPayByType; commitNowAllowingStateLoss adds it at once, even after state was saved.
   */
  @Override public void onGoCharge() {
    ChargeDialog chargeDialog = ChargeDialog.newInstance(4);
    chargeDialog.setPayListener(this);
    getSupportFragmentManager().beginTransaction().add(chargeDialog, "").commitNowAllowingStateLoss();
  }

  @Override public void onPay(MoneyContent content, String way) {
    // the picked pack to the pay screen (which asks the way), as the top-up list does; order type 4, the dialog's
    ChargeActivity.start(this, content, 4, true);
  }

  @Override public void onPayByType(String way) {
    // the member entry: the membership card, as the me tab's membership panel buys it
    PayBean payBean = new PayBean();
    // Fixed values; the way argument is not read.
    payBean.setId("2");
    payBean.setPrice("298");
    payBean.setText("会员卡12个月");
    BuyVipActivity.start(this, payBean);
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }

  /**
   * Saves the annotated fields before the framework writes its own state; onCreate reads them back
   * when restoreStateEnabled is set.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    VideoDetailActivityAutoSaveState.saveState(this, outState);
    super.onSaveInstanceState(outState);
  }

  /**
   * Starts the detail request and wires the empty shop list; the list gets its data only when
   * setUpPlayer runs after a successful load.
   */
  public void loadDetail() {

    // Only "2" uses the teaching endpoint; any other type, null included, loads the plain video
    // detail.
    if (TEACH_TYPE.equals(videoType)) {
      loadPaidDetail();
    } else {
      loadFreeDetail();
    }

    // The list starts empty; setUpPlayer sets its data.
    BaseQuickAdapter<ShopListContent, BaseViewHolder> shopListAdapter =
        new ShopListAdapter(R.layout.item_shop_list);
    // Opens the goods page for the tapped shop item; the instanceof check guards the cast in case
    // another adapter is set on the list.
    shopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ShopListAdapter) {
          BaseQuickAdapter goodsAdapter = (ShopListAdapter) adapter;
          GoodsDetailActivity.openShopDetail(VideoDetailActivity.this,
              (ShopListContent) goodsAdapter.getItem(position));
        }
      }
    });

    shopList.setLayoutManager(new LinearLayoutManager(this));
    shopList.setAdapter(shopListAdapter);
  }

  /**
   * Holds the last request started by loadPaidDetail, loadFreeDetail or sendComment, so onDestroy
   * cancels whichever of them came last.
   */
  public Call detailCall;

  /**
   * Teaching detail load; on success it fills the title, player, recommendations and detail views
   * in that order, then logs an analytics event.
   */
  private void loadPaidDetail() {
    detailCall = RequestCenter.getTeachDetail(videoId, new RequestCallback() {
      @Override public void onFailure(Object response) {
        if (isFinishing()) return;
        ErrorResponse e = (ErrorResponse) response;
        ToastUtils.show(e.getMessage().toString() + e.getCode());
      }

      @Override public void onSuccess(Object response) {
        // Skips every view update when the activity is already finishing, since the response may
        // arrive after the user left.
        if (isFinishing()) return;
        detail = (VideoDetailModule) response;
        title.getPaint().setFakeBoldText(true);
        title.setText(detail.getData().getTitle());
        // setUpPlayer must follow the assignment to detail, because it reads the video URL, title
        // and shop items from it.
        setUpPlayer();
        if (detail.getRecommend() != null && detail.getRecommend().size() > 0) {
          showRecommend(detail.getRecommend());
        }
        bindDetailView(detail);
        Map<String, Object> map = new HashMap<>();
        // The analytics label depends on whether the teaching item is charged ("1") or free.
        if ("1".equals(detail.getData().getCharge())) {
          map.put("name", "收费教学");
        } else {
          map.put("name", "免费教学");
        }
        MobclickAgent.onEventObject(App.instance.getContext(), "udiao039", map);
      }
    });
  }

  /**
   * Same flow as loadPaidDetail against the video endpoint, with a single fixed analytics label.
   */
  private void loadFreeDetail() {
    detailCall = RequestCenter.getVideoDetail(videoId, new RequestCallback() {
      @Override public void onFailure(Object response) {
        if (isFinishing()) return;
        ErrorResponse e = (ErrorResponse) response;
        ToastUtils.show(e.getMessage().toString() + e.getCode());
      }

      @Override public void onSuccess(Object response) {
        if (isFinishing()) return;
        detail = (VideoDetailModule) response;
        title.getPaint().setFakeBoldText(true);
        title.setText(detail.getData().getTitle());
        setUpPlayer();
        if (detail.getRecommend() != null && detail.getRecommend().size() > 0) {
          showRecommend(detail.getRecommend());
        }
        bindDetailView(detail);
        Map<String, Object> map = new HashMap<>();
        map.put("name", "免费视频");
        MobclickAgent.onEventObject(App.instance.getContext(), "udiao039", map);
      }
    });
  }

  /**
   * Restores saved fields, inflates the layout, binds views, reads the intent, registers for
   * events and starts the load; bind must precede loadDetail, which uses shopList.
   */
  @Override public void onCreate(Bundle savedInstanceState) {

    // Restore runs before super.onCreate so the fields are set before any restored fragments
    // attach.
    if (restoreStateEnabled && savedInstanceState != null) {
      VideoDetailActivityAutoSaveState.restoreState(this, savedInstanceState);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_player);
    setLightStatusBar();
    ButterKnife.bind(this);
    // The intent extras are assigned after any restore, so videoId, videoType and expanded always
    // come from the intent.
    videoId = getIntent().getStringExtra("videoId");
    videoType = getIntent().getStringExtra("videoType");
    expanded = getIntent().getBooleanExtra("expanded", true);
    // The recommend adapter reads its type from a static field, so it is set here before any list
    // is built.
    RecommendAdapter.setVideoType(videoType);
    // Registered here and unregistered in onDestroy; without it the purchase event with code 33 is
    // missed.
    EventBus.getDefault().register(this);
    loadDetail();
  }

  /**
   * Back first returns the player to portrait; if the player was in window fullscreen,
   * backFromWindowFull leaves it and the press is consumed instead of closing the screen.
   */
  @Override public void onBackPressed() {
    //先返回正常状态
    if (orientationUtils != null) {
      orientationUtils.backToProtVideo();
    }
    if (GSYVideoManager.backFromWindowFull(this)) {
      return;
    }
    super.onBackPressed();
  }

  /**
   * One handler for all bound buttons; most cases need detail loaded and return early without it.
   */
  @OnClick({
      R.id.teach_comment_number, R.id.details_buy_teach_bottom, R.id.do_comment, R.id.detail_good_number,
      R.id.teach_collect, R.id.avatar, R.id.video_back, R.id.person_guanzhu, R.id.operation,
      R.id.inckname
  }) public void onViewClicked(View view) {
    // Ignores taps that come too close to the previous one, so a double tap does not send two like
    // or follow requests.
    if (ButtonUtil.isFastClick()) return;
    switch (view.getId()) {
      case R.id.video_back:
        finish();

        break;
      // Flips expanded and applies it to the app bar, so each tap on the comment count collapses
      // or expands the header to show the comment tabs.
      case R.id.teach_comment_number:
        if (appbarlayout != null) {
          if (expanded) {
            expanded = false;
          } else {
            expanded = true;
          }
        }
        appbarlayout.setExpanded(expanded);
        break;
      case R.id.details_buy_teach_bottom:

        buyTeach();
        break;
      case R.id.do_comment:
        // The send callback posts a top-level comment (reply id null) to the item's author.
        KeyMapDailog keyMapDailog = new KeyMapDailog("说说你的看法", new KeyMapDailog.CommentListener() {

          @Override public void onSend(String content) {
            if (videoId == null) return;
            // Reads detail without a null check, so a comment sent before the detail loads depends
            // on detail already being set.
            sendComment(videoId, detail.getData().getUserid(), content, null);
          }
        });
        keyMapDailog.show(getSupportFragmentManager(), "");
        break;
      // Sends the like request, then flips the local flag, the counter and the icon without
      // waiting for the reply.
      case R.id.detail_good_number:
        if (detail == null || videoId == null) return;
        reportComment(videoId, detail.getData().getUserid(), "1");
        VideoDetailModule.DataBean dataBean = detail.getData();
        // Flag toggle: "1" becomes "0", and any other value, null included, becomes "1".
        dataBean.setIs_like(ENABLED.equals(dataBean.getIs_like()) ? "0" : "1");
        ToastUtils.show(ENABLED.equals(dataBean.getIs_like()) ? "点赞成功" : "取消点赞");
        // The counter changes only when the stored count is numeric; otherwise only the icon and
        // toast change.
        if (StringUtil.isNumeric(dataBean.getPraisecount())) {
          try {
            int count = Integer.parseInt(dataBean.getPraisecount());
            if (ENABLED.equals(dataBean.getIs_like())) {
              count++;
            } else {
              count--;
            }
            // The shown count never drops below 0: unliking with a stored count of "0" shows "0"
            // while the stored value becomes "-1".
            detailGoodNumber.setText(count >= 0 ? String.valueOf(count) : "0");
            dataBean.setPraisecount(String.valueOf(count));
          } catch (NumberFormatException ignored) {

          }
        }
        detailGoodNumber.setDrawable(
            ENABLED.equals(dataBean.getIs_like()) ? R.drawable.icon_dianzan_ok : R.drawable.icon_dianzan);
        detail.setData(dataBean);
        break;
      case R.id.teach_collect:
        if (detail != null && videoId != null) {
          // The collect request carries type "4" for videos and "3" otherwise; the local flag,
          // icon, label and toast flip right away, independent of the reply.
          RequestCenter.collect(videoId, detail.getData().getUserid(),
              String.valueOf(VIDEO_TYPE.equals(videoType) ? 4 : 3), new RequestCallback() {
                @Override public void onFailure(Object response) {
                  if (isFinishing()) return;
                }

                @Override public void onSuccess(Object response) {
                  if (isFinishing()) return;
                }
              });
          dataBean = detail.getData();
          dataBean.setIs_collect(ENABLED.equals(dataBean.getIs_collect()) ? "0" : "1");
          teachCollect.setDrawable(ENABLED.equals(dataBean.getIs_collect()) ? R.drawable.icon_collection_ok
              : R.drawable.icon_collection);
          teachCollect.setText(ENABLED.equals(dataBean.getIs_collect()) ? "已收藏" : "收藏");
          ToastUtils.show(ENABLED.equals(dataBean.getIs_collect()) ? "收藏成功" : "取消收藏");
          detail.setData(dataBean);
        } else {
          return;
        }
        break;
      case R.id.person_guanzhu:
        // Follows or unfollows the author and restyles the button at once: followed shows a 2px
        // stroke on normal_white00 with main_color text, not followed a filled main_color button
        // with white text.
        if (detail != null
            && detail.getData() != null) { //关注与取消关注
          followUser(detail.getData().getUserid());
          dataBean = detail.getData();
          dataBean.setIs_follow(ENABLED.equals(dataBean.getIs_follow()) ? "0" : "1");
          ToastUtils.show(ENABLED.equals(dataBean.getIs_follow()) ? "关注成功" : "取消关注");
          personGuanzhu.setStrokeWidth(ENABLED.equals(dataBean.getIs_follow()) ? 2f : 0f);
          personGuanzhu.setSolid(ENABLED.equals(dataBean.getIs_follow())
              ? ContextCompat.getColor(App.instance.getContext(), R.color.normal_white00)
              : ContextCompat.getColor(App.instance.getContext(), R.color.main_color));
          personGuanzhu.setTextColor(ENABLED.equals(dataBean.getIs_follow())
              ? ContextCompat.getColor(App.instance.getContext(), R.color.main_color)
              : ContextCompat.getColor(App.instance.getContext(), R.color.normal_white));
          personGuanzhu.setText(ENABLED.equals(dataBean.getIs_follow()) ? "已关注" : "+关注");
          detail.setData(dataBean);
        } else {
          return;
        }
        break;
      case R.id.avatar:
        if (detail == null) return;
        PersonActivity.start(this, detail.getData().getUserid());
        break;
      case R.id.inckname:
        if (detail == null) return;
        PersonActivity.start(this, detail.getData().getUserid());
        break;
      case R.id.operation:
        if (detail == null || videoId == null) return;
        // Opens the share dialog with the item's cover, or a default logo when the cover is empty,
        // plus title, id and a page name chosen by type.
        ShareDialogFragment.newInstance(true,
            !StringUtil.isNonEmpty(detail.getData().getCover())
                ? "http://www.fishing.example/img/logo.png"
                : detail.getData().getCover(), detail.getData().getTitle(), videoId,
            8, VIDEO_TYPE.equals(videoType)?"videoShow":"teachShow")
            .show(getFragmentManager(), "sharedialogfragment");
        break;
    }
  }

  /**
   * Sets the buy button and the comment button's weight from the charge and bought flags; callers
   * must have detail loaded.
   */
  private void updateBuyButton() {
    LinearLayout.LayoutParams buttonLayoutParams =
        (LinearLayout.LayoutParams) doComment.getLayoutParams();

    // Charged items show a two-line label, "bought" or "tip the author", with the coin cost on the
    // second line.
    if (CHARGE_ON.equals(detail.getData().getCharge())) {

      SpannableStringBuilder spannableStringBuilder;

      if ("1".equals(detail.getData().getIs_buy())) {
        spannableStringBuilder = new SpannableStringBuilder("已打赏\n" + String.format("(%s钓币)", detail.getData().getCost()));
      } else {
        spannableStringBuilder = new SpannableStringBuilder("打赏作者\n" + String.format("(%s钓币)", detail.getData().getCost()));
      }
      // Shrinks only the bracketed cost text to 11dp: for a cost of 50 the bracket text is
      // "(50钓币)", six characters, so the span covers six characters from the position
      // indexOfString finds.
      spannableStringBuilder.setSpan(new AbsoluteSizeSpan(11, true),
          StringUtil.indexOfString(spannableStringBuilder.toString(), String.format("(%s钓币)", detail.getData().getCost())),
          StringUtil.indexOfString(spannableStringBuilder.toString(), String.format("(%s钓币)", detail.getData().getCost()))
              + String.format("(%s钓币)", detail.getData().getCost()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      detailsBuyTeach.setText(spannableStringBuilder);

      // Weight 0 lets the comment button keep its own width next to the buy button; for free items
      // the buy button is hidden and the comment button takes weight 0.3.
      buttonLayoutParams.weight = 0f;
    } else {
      buttonLayoutParams.weight = 0.3f;
      detailsBuyTeach.setVisibility(View.GONE);
    }

    doComment.setLayoutParams(buttonLayoutParams);
  }

  /**
   * Entry for buying a teaching item, from the bottom button or from the player's charge cover; it
   * uses orientationUtils and detail, which exist only after a successful load.
   */
  private void buyTeach() {
    // Screen types other than 1 first go back through resolveByClick, so the buy dialog opens out
    // of fullscreen.
    if (orientationUtils.getScreenType() != 1) { //竖屏购买
      //退出全屏
      orientationUtils.resolveByClick();
    }
    // An item already bought only shows a toast and no request is sent.
    if ("1".equals(detail.getData().getIs_buy())) {
      ToastUtils.show("您已打赏此教学");
      return;
    }
    // Pauses playback, then asks for the balance; the buy-hint dialog opens only when the balance
    // arrives, and a failure shows nothing.
    detailPlayer.getCurrentPlayer().onVideoPause();
    RequestCenter.getBalance(new RequestCallback() {
      @Override public void onFailure(Object response) {
        ErrorResponse e = (ErrorResponse) response;
      }

      @Override public void onSuccess(Object response) {
        if (isFinishing()) return;
        // The dialog gets the balance and the cost, and its choices come back to onUseDiaobi,
        // onUseRmb or onGoCharge.
        BuyHintFragment buyHintFragment =
            BuyHintFragment.newInstance((BalanceModule) response, detail.getData().getCost());
        buyHintFragment.show(getSupportFragmentManager(), "");
      }
    });
    Map<String, Object> map = new HashMap<>();
    map.put("name", "购买教学视频");
    MobclickAgent.onEventObject(App.instance.getContext(), "udiao035", map);
  }

  /**
   * 关注用户
   */
  private void followUser(String userId) {
    RequestCenter.followUser(userId, new RequestCallback() {
      @Override public void onFailure(Object response) {
      }

      @Override public void onSuccess(Object response) {
      }
    });
  }

  /**
   * Common end of every purchase path; needs detail set and marks it bought so the trial check and
   * buy button stop applying.
   */
  private void onPurchaseSucceeded() {
    ToastUtils.show("购买成功");
    VideoDetailModule.DataBean dataBean = detail.getData();
    dataBean.setIs_buy("1");
    detail.setData(dataBean);
    if (detailPlayer != null) {
      detailPlayer.setTeachDetailData(detail.getData());
      // Restarts playback from 1 ms with the bought data and hides the trial-end and stub layers
      // on the current player.
      detailPlayer.getCurrentPlayer().setSeekOnStart(1L);
      detailPlayer.getCurrentPlayer().startPlayLogic();
      detailPlayer.hideTimeUpLayout();
      detailPlayer.hideStub();
    }
    // Rebuilds the player options and buy button from the updated flags, so the progress listener
    // no longer ends playback.
    setUpPlayer();
    updateBuyButton();
    // Posts code 61 with the updated detail so other subscribers can see the purchase.
    EventBus.getDefault().post(new EventMessage(61, detail));
  }

  /**
   * Lets the player handle rotation only after setUpPlayer has created orientationUtils, then
   * keeps automatic rotation off.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (orientationUtils == null) return;
    detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
    orientationUtils.setEnable(false);
  }

  /**
   * Cancels the last pending request, releases the player only if it was prepared, drops rotation
   * listeners and share resources, and unregisters from EventBus.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (detailCall != null) {
      detailCall.cancel();
    }
    // prepared is set only in onPrepared, so a player that never reached prepare is not released
    // here.
    if (prepared) {
      detailPlayer.getCurrentPlayer().release();
    }
    if (orientationUtils != null) {
      orientationUtils.releaseListener();
    }
    UMShareAPI.get(this).release();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Pauses the current player before the activity pauses; onResume resumes it without seeking.
   */
  @Override public void onPause() {
    detailPlayer.getCurrentPlayer().onVideoPause();
    super.onPause();
    isPause = true;
  }

  @Override public void onResume() {
    detailPlayer.getCurrentPlayer().onVideoResume(false);
    super.onResume();
    isPause = false;
  }

  /**
   * Opens the tapped recommendation as a new detail screen of the same type and finishes this one,
   * so back does not return here.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (adapter instanceof RecommendAdapter) {
      RecommendAdapter recommend = (RecommendAdapter) adapter;
      start(VideoDetailActivity.this, recommend.getItem(position).getId(), videoType, true);
      if (!isFinishing()) {
        finish();
      }
      ButtonUtil.trackEvent(TEACH_TYPE.equals(videoType) ? "教学推荐" : "视频推荐", "udiao037");
    }
  }

  /**
   * Posts a comment with type 4 for videos and 3 otherwise; success posts EventMessage code 31 so
   * the comment lists can refresh.
   */
  private void sendComment(String videoId, String userId, String content, String replyId) {
    detailCall = RequestCenter.comment(videoId, userId, VIDEO_TYPE.equals(videoType) ? 4 : 3, content, replyId,
        new RequestCallback() {
          @Override public void onFailure(Object response) {
            if (isFinishing()) return;
            ErrorResponse e = (ErrorResponse) response;
            ToastUtils.show(String.format("%s %s", e.getMessage().toString(), e.getCode()));
          }

          @Override public void onSuccess(Object response) {
            if (isFinishing()) return;
            EventBus.getDefault().post(new EventMessage(31));
          }
        });
  }

  /**
   * Sends a like request for the item with the given like type ("1" from the like button) and the
   * same 4-or-3 item type; replies are ignored.
   */
  private void reportComment(String videoId, String userId, String type) {
    RequestCenter.like(videoId, userId, type,
        String.valueOf(VIDEO_TYPE.equals(videoType) ? 4 : 3), new RequestCallback() {
          @Override public void onFailure(Object response) {
            if (isFinishing()) return;
          }

          @Override public void onSuccess(Object response) {
            if (isFinishing()) return;
          }
        });
  }

  /**
   * Maps the label picked in the share dialog to a SHARE_MEDIA platform; labels that match none do
   * nothing.
   */
  @Override public void onShareSelected(String which) {
    if (detail == null) return;
    UMImage image = new UMImage(this, detail.getData().getCover());
    UMWeb web = new UMWeb(
        HttpConstants.getShareUrl(VIDEO_TYPE.equals(videoType) ? "videoShow" : "teachShow", Cache.getInstance().getUserInfo().userid, videoId),
        detail.getData().getTitle(), detail.getData().getTitle(), image);
    if ("微信".equals(which)) {
      new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
          .withMedia(web)
          .share();
    } else if ("朋友圈".equals(which)) {
      new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
          .withMedia(web)
          .share();
    } else if ("微博".equals(which)) {
      new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
          .withMedia(web)
          .share();
    } else if ("QQ".equals(which)) {
      new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
          .withMedia(web)
          .share();
    } else if ("投诉".equals(which)){
      // The complaint label opens a web page whose URL is the complaint address plus the user id,
      // random code, device, a page name by type and the item id as query parameters.
      RequestParams requestParams=new RequestParams();
      requestParams.put("myuid",Cache.getInstance().getUserInfo().userid);
      requestParams.put("userid",detail.getData().getUserid());
      requestParams.put("randomcode",Cache.getInstance().getUserInfo().randomcode);
      requestParams.put("device", App.instance.getDevice());
      requestParams.put("pagename",
          VIDEO_TYPE.equals(videoType)?"findvideoshow":"teachshow");
      requestParams.put("id",detail.getData().getId());
      CommonAgentWebActivity.start(this,2,CommonRequest.buildQueryUrl(HttpConstants.COMPLAINT_URL,requestParams));
    }
  }

  /**
   * Builds the player from detail: thumbnail, gestures, fullscreen rules, callbacks and the trial
   * listener, then starts playback and fills the shop list. It runs after each load, after a
   * purchase and on replay.
   */
  private void setUpPlayer() {
    ImageView imageView = new ImageView(this);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.setImageResource(R.drawable.before_living_bg);
    detailPlayer.getTitleTextView().setVisibility(View.GONE);
    detailPlayer.getBackButton().setVisibility(View.GONE);
    // The cover reads the bought and charged state from this data, so it is refreshed on every
    // rebuild.
    detailPlayer.setTeachDetailData(detail.getData());
    //外部辅助的旋转，帮助全屏
    orientationUtils = new OrientationUtils(this, detailPlayer);

    //初始化,不打开外部的旋转
    orientationUtils.setEnable(false);
    // Auto-rotate is off and rotation is driven by orientationUtils; the URL and title come from
    // detail, and playback starts once prepared.
    GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
    gsyVideoOption.setThumbImageView(imageView)
        .setStartAfterPrepared(true)
        .setIsTouchWiget(true)
        .setRotateViewAuto(false)
        .setLockLand(false)
        .setNeedShowWifiTip(true)
        .setDialogVolumeProgressBar(
            ContextCompat.getDrawable(App.instance.getContext(), R.drawable.volumn_progress)) //音量进度条
        .setBottomProgressBarDrawable(
            ContextCompat.getDrawable(App.instance.getContext(), R.drawable.udiao_progress))
        .setAutoFullWithSize(true)
        .setShowFullAnimation(false)
        .setNeedLockFull(true)
        .setThumbPlay(false)
        .setUrl(detail.getData().getVideo())
        .setCacheWithPlay(false)
        .setVideoTitle(detail.getData().getTitle())
        .setVideoAllCallBack(new GSYSampleCallBack() {
          // Hides the cover's top bar while preparing; objects[1] is the player that started.
          @Override public void onStartPrepared(String url, Object... objects) {
            ((UdiaoVideoCover) objects[1]).setTopVisibility(false);
          }

          // Shows the title and back button only in fullscreen; onQuitFullscreen hides them again.
          @Override public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            detailPlayer.setTitle(true, detail.getData().getTitle());
            detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
            detailPlayer.getBackButton().setVisibility(View.VISIBLE);
          }

          // Leaving fullscreen also returns orientationUtils to portrait, so the screen does not
          // stay in landscape.
          @Override public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            //竖屏
            if (orientationUtils != null) {
              orientationUtils.backToProtVideo();
            }
            detailPlayer.setTitle(false, detail.getData().getTitle());
            detailPlayer.getTitleTextView().setVisibility(View.GONE);
            detailPlayer.getBackButton().setVisibility(View.GONE);
          }

          @Override public void onClickStartError(String url, Object... objects) {

          }

          // At the end of playback the share views appear and touch gestures are turned off on the
          // player passed in objects[1].
          @Override public void onAutoComplete(String url, Object... objects) {
            detailPlayer.initShareViews();
            UdiaoVideoCover detailPlayer = (UdiaoVideoCover) objects[1];
            GSYVideoOptionBuilder b = new GSYVideoOptionBuilder();
            b.setIsTouchWiget(false).setIsTouchWigetFull(false);
            b.build(detailPlayer);
          }

          @Override public void onClickResume(String url, Object... objects) {
            UdiaoVideoCover detailPlayer = (UdiaoVideoCover) objects[1];
            detailPlayer.hideTimeUpLayout();
          }

          // Marks the player as prepared so onDestroy knows it must release it.
          @Override public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            LogUtil.debug("onPrepared", "onPreparedonPrepared");
            prepared = true;
          }
        })
        .setLockClickListener(new LockClickListener() {
          @Override public void onLockClick(View view, boolean lock) {
          }
        })
        .setGSYVideoProgressListener(new GSYVideoProgressListener() {
          @Override
          public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            LogUtil.debug("54当前播放进度", progress + "");
            LogUtil.debug("54当前内存缓冲进度", secProgress + "");
            LogUtil.debug("54当前播放位置", currentPosition + "");
            LogUtil.debug("54总时长", duration + "");
            // 收费且未购买时，超过试看时长后停止播放并禁止拖动
            if (CHARGE_ON.equals(detail.getData().getCharge())
                && "0".equals(detail.getData().getIs_buy())) {
              // trys is compared in seconds against a position in milliseconds: with trys 30, the
              // check fires once playback passes 30000 ms.
              if (currentPosition > detail.getData().getTrys() * 1000) {
                if (detailPlayer != null) {
                  detailPlayer.showTeachCharge();
                  if (orientationUtils.getScreenType() != 1) {
                    detailPlayer.setTopVisibility(true);
                  }
                  // A fresh builder with touch off is applied to the player, so seeking by drag
                  // stops working past the trial point.
                  GSYVideoOptionBuilder b = new GSYVideoOptionBuilder();
                  b.setIsTouchWiget(false).setIsTouchWigetFull(false);
                  b.build(detailPlayer);
                  isPause = true;
                }
              }
            }
          }
        })
        .build(detailPlayer);
    // The fullscreen button rotates through orientationUtils and then enters window fullscreen.
    detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        //直接横屏
        orientationUtils.resolveByClick();
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        detailPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
      }
    });

    detailPlayer.clickStart(); //自动播放

    // The shop adapter installed in loadDetail is filled here. The list is hidden
    // when detail has no shop items, while both divider lines and the lower recommend hint are
    // always shown.
    if (shopList != null
        && shopList.getAdapter() != null
        && shopList.getAdapter() instanceof ShopListAdapter) {
      ShopListAdapter shopListAdapter = (ShopListAdapter) shopList.getAdapter();
      shopListAdapter.setNewData(detail.getShop());
      if (shopList.getVisibility() != View.VISIBLE) {
        shopList.setVisibility(View.VISIBLE);
      }
      // With no shop items the list is hidden again, but the divider lines and the recommend hint
      // stay visible.
      if (shopListAdapter.getData().size() > 0) { //有数据
        lineRecommendShop.setVisibility(View.VISIBLE);
      } else { //没数据不显示店铺推荐
        shopList.setVisibility(View.GONE);
      }
      if (videoLine.getVisibility() != View.VISIBLE) { //显示下方教学推荐提示
        videoLine.setVisibility(View.VISIBLE);
      }
      lineRecommendBottom.setVisibility(View.VISIBLE); //显示隔绝条
    }
  }

  /**
   * Set in onPrepared and checked in onDestroy.
   */
  public boolean prepared;
  /**
   * Replaced with a new instance on every setUpPlayer call; null until the first one, which the
   * back, configuration and destroy handlers check for.
   */
  public OrientationUtils orientationUtils;

  /**
   * Fills the recommend list with this activity as item click listener and applies expanded to the
   * app bar, so the intent's expanded extra takes effect once recommendations exist.
   */
  private void showRecommend(List<VideoDetailModule.RecommendBean> data) {
    BaseQuickAdapter<VideoDetailModule.RecommendBean, BaseViewHolder> recommendAdapter =
        new RecommendAdapter(R.layout.item_find_left_title_right_img, data);
    recommendAdapter.setOnItemClickListener(this);
    teachRecommend.setLayoutManager(new LinearLayoutManager(this));
    teachRecommend.setAdapter(recommendAdapter);
    DividerItemDecoration divider =
        new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    divider.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider_1));
    teachRecommend.addItemDecoration(divider);
    appbarlayout.setExpanded(expanded);
  }

  /**
   * Recommendation rows; the subtitle depends on the static videoType set in onCreate, shared by
   * every instance.
   */
  public static class RecommendAdapter
      extends BaseQuickAdapter<VideoDetailModule.RecommendBean, BaseViewHolder> {

    public static String videoType; //静态变量,在onCreate的时候赋值

    public static void setVideoType(String videoType) {
      RecommendAdapter.videoType = videoType;
    }

    public RecommendAdapter(int layoutResId, @Nullable List<VideoDetailModule.RecommendBean> data) {
      super(layoutResId, data);
    }

    /**
     * The subtitle set first is replaced below by one chosen by type, with a null or empty
     * nickname written as an empty string.
     */
    @Override public void convert(BaseViewHolder helper, VideoDetailModule.RecommendBean item) {

      helper.setText(R.id.title, StringUtil.toFullWidth(item.getTitle()))
          .setText(R.id.from_nick, item.getNickname())
          .setText(R.id.vtime, item.getVtime())
          .setVisible(R.id.vtime, true);

      ((TextView) helper.getView(R.id.title)).getPaint().setFakeBoldText(true);

      // Charged teaching items show the tip count, free teaching items the view count, and videos
      // the play count.
      if (TEACH_TYPE.equals(videoType)) {
        if ("1".equals(item.getCharge())) {
          helper.setText(R.id.from_nick,
              String.format("%s  %s人打赏", StringUtil.isNonEmpty(item.getNickname()) ? item.getNickname() : "",
                  item.getBuycount()));
        } else {
          helper.setText(R.id.from_nick,
              String.format("%s  %s次观看", StringUtil.isNonEmpty(item.getNickname()) ? item.getNickname() : "",
                  item.getLookcount()));
        }
      } else {
        helper.setText(R.id.from_nick,
            String.format("%s  %s次播放", StringUtil.isNonEmpty(item.getNickname()) ? item.getNickname() : "",
                item.getLookcount()));
      }

      // Rows without a cover hide the cover area; the others load the image into it.
      if (item.getCover() == null || item.getCover().length() == 0) {
        helper.setGone(R.id.cover_layout, false);
      } else {
        helper.setVisible(R.id.cover_layout, true);
        ShowImageUtils.showUrl(item.getCover(), ((ImageView) helper.getView(R.id.video_cover)));
      }
    }
  }

  /**
   * Launcher; the extra keys must match those read in onCreate.
   */
  public static void start(Context context, String videoId, String videoType, boolean expanded) {
    Intent starter = new Intent();
    starter.setClass(context, VideoDetailActivity.class);
    starter.putExtra("videoId", videoId);
    starter.putExtra("videoType", videoType);
    starter.putExtra("expanded", expanded);

    context.startActivity(starter);
  }

  /**
   * Binds author, counters, buttons and tabs from the loaded model and gives the player its charge
   * listener.
   */
  private void bindDetailView(VideoDetailModule model) {
    detailPlayer.setIsCharge(model.getData().getCharge());
    // The player calls back here for cover dismiss, buy, replay and the share buttons.
    detailPlayer.setCchargeClickListener(new UdiaoVideoCover.ChargeListener() {
      // image and web are built once when the listener is created, so the share buttons reuse the
      // cover, title and link from the model passed to this bind.
      public UMImage image = new UMImage(VideoDetailActivity.this, model.getData().getCover());

      public UMWeb web = new UMWeb(
          HttpConstants.getShareUrl(VIDEO_TYPE.equals(videoType) ? "videoShow" : "teachShow", Cache.getInstance().getUserInfo().userid,
              model.getData().getId()), model.getData().getTitle(),
          model.getData().getTitle(), image);

      @Override public void onCoverDismiss() {
        if (orientationUtils.getScreenType() != 1) {
          //退出全屏
          orientationUtils.resolveByClick();
        }
      }

      // Purchase from the player's charge layer goes through the same buyTeach path as the bottom
      // button.
      @Override public void onChargeRequested(String price) {
        buyTeach();
      }

      @Override public void onShareMoments() {
        new ShareAction(VideoDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .withMedia(web)
            .share();
      }

      @Override public void onShareWechat() {
        new ShareAction(VideoDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
            .withMedia(web)
            .share();
      }

      // Replay rebuilds the whole player from detail instead of only restarting it.
      @Override public void onReplay() {
        setUpPlayer();
      }

      @Override public void onShareQq() {
        new ShareAction(VideoDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
            .withMedia(web)
            .share();
      }

      @Override public void onShareWeibo() {

        new ShareAction(VideoDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)
            .withMedia(web)
            .share();
      }
    });
    ShowImageUtils.showUrlWithPlaceholder(model.getData().getFace(), avatar);
    inckname.setText(model.getData().getNickname());
    pictureTime.setText(model.getData().getCity());
    // Same follow styling as in the click handler, applied from the server flag.
    personGuanzhu.setStrokeWidth(ENABLED.equals(model.getData().getIs_follow()) ? 2f : 0f);
    personGuanzhu.setSolid(ENABLED.equals(model.getData().getIs_follow())
        ? ContextCompat.getColor(App.instance.getContext(), R.color.normal_white00)
        : ContextCompat.getColor(App.instance.getContext(), R.color.main_color));
    personGuanzhu.setTextColor(ENABLED.equals(model.getData().getIs_follow())
        ? ContextCompat.getColor(App.instance.getContext(), R.color.main_color)
        : ContextCompat.getColor(App.instance.getContext(), R.color.normal_white));
    personGuanzhu.setText(ENABLED.equals(model.getData().getIs_follow()) ? "已关注" : "+关注");

    teachCommentNumber.setDrawable(R.drawable.detail_comment_new);
    // The collect label is always "收藏" here, while the icon follows the flag.
    teachCommentNumber.setText(model.getData().getCommentcount());
    teachCollect.setDrawable(ENABLED.equals(model.getData().getIs_collect()) ? R.drawable.icon_collection_ok
        : R.drawable.icon_collection);
    teachCollect.setText("收藏");
    detailGoodNumber.setDrawable(
        ENABLED.equals(model.getData().getIs_like()) ? R.drawable.icon_dianzan_ok : R.drawable.icon_dianzan);
    detailGoodNumber.setText(model.getData().getPraisecount());

    // Must run after detail is set, since it reads the charge and bought flags.
    updateBuyButton();

    if (newsUser.getVisibility() != View.VISIBLE) {
      newsUser.setVisibility(View.VISIBLE);
    }
    if (bottom.getVisibility() != View.VISIBLE) {
      bottom.setVisibility(View.VISIBLE);
    }
    // Tabs are built last, from the same model.
    setupTabs(tabComment, model);
  }

  /**
   * Sets up the comment tabs: a 50-wide, 5-high main_color bar, weight-split tabs, 14sp text both
   * ways, and one CommentFragment per title.
   */
  private void setupTabs(FixedIndicatorView indicator, VideoDetailModule model) {
    ColorBar scrollBar =
        new ColorBar(App.instance.getContext(), ContextCompat.getColor(App.instance.getContext(), R.color.main_color), 5);
    scrollBar.setWidth(50);
    indicator.setScrollBar(scrollBar);
    indicator.setSplitMethod(FixedIndicatorView.SPLITMETHOD_WEIGHT);
    int tabTextNormalColor =
        ContextCompat.getColor(App.instance.getContext(), R.color.normal_black);  //定义标题文字被选中的颜色
    int tabTextSelectedColor =
        ContextCompat.getColor(App.instance.getContext(), R.color.color_999999); //定义标题文字未被选中的颜色
    indicator.setOnTransitionListener(
        new OnTransitionTextListener().setColor(tabTextNormalColor, tabTextSelectedColor)
            .setSize(14.0F, 14.0F));

    IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewpager);

    TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager());

    // Free items get one tab, all comments with the count; charged items (flag "1") add a second
    // tab with the review count.
    List<String> list = new ArrayList<>();
    list.add("全部评论" + model.getData().getCommentcount());
    if ("1".equals(model.getData().getCharge())) {
      list.add("买家评价" + model.getData().getValuecount());
    }

    tabAdapter.setTitles(list);

    tabAdapter.setVideoId(videoId);
    tabAdapter.setVideoType(videoType);
    tabAdapter.setDetail(model.getData());

    // Keeps one page on each side alive, so both comment pages stay loaded.
    indicatorViewPager.setPageOffscreenLimit(1);
    indicatorViewPager.setAdapter(tabAdapter);
  }

  /**
   * Pager adapter for the comment tabs; the setters must be called before setAdapter because
   * getCount and the fragments read the fields.
   */
  public static class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public List<String> titles;
    public String videoId;
    public String videoType;
    public VideoDetailModule.DataBean detail;

    public TabAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    private void setTitles(List<String> titles) {
      this.titles = titles;
    }

    public void setVideoId(String videoId) {
      this.videoId = videoId;
    }

    public void setVideoType(String videoType) {
      this.videoType = videoType;
    }

    public void setDetail(VideoDetailModule.DataBean detail) {
      this.detail = detail;
    }

    /**
     * The page count comes from the title list, so setTitles must run first.
     */
    @Override public int getCount() {
      return titles.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
      if (convertView == null) {
        convertView = LayoutInflater.from(App.instance.getContext())
            .inflate(R.layout.tab_top_fish, container, false);
      }
      TextView textView = (TextView) convertView;
      textView.getPaint().setFakeBoldText(true);
      textView.setText(titles.get(position));
      return convertView;
    }

    /**
     * The fragment gets its page index, which selects between all comments and buyer reviews,
     * along with the item's id, type and data.
     */
    @Override public Fragment getFragmentForPage(int position) {
      return CommentFragment.newInstance(position, videoId, videoType, detail);
    }
  }

  /**
   * Whether the app bar is expanded; read from the intent, applied in showRecommend, and toggled
   * by the comment count button.
   */
  @Arg public boolean expanded = true;     // 控制toolbar的闭合或展开
}
