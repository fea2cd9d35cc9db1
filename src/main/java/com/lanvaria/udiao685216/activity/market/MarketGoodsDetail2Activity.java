/*
 * Shows one goods item: a square image or video banner, prices, a comment preview, detail images
 * and, for discounted goods, a sale countdown, with actions for specifications, cart, buy now,
 * sharing and customer service chat. initViews sets up the window and listeners, then hands the
 * goods id from the intent to the presenter, which reports back through the view callbacks such as
 * showGoodsInfo, showSpecificate, showComments, showCartNum, showOrderConfirm and showError. A
 * click records purchaseType and asks for specifications, showSpecificateDialog opens the dialog
 * in that mode, and buyNow stores the chosen sku in delegate, which showOrderConfirm later reads.
 * For sale goods, showGoodsInfo sets countdownTarget and starts a one-second handler loop that
 * runs updateCountdown against the presenter's start and end times. EventBus and the handler loop
 * are both set up here and torn down in onDestroy.
 */
package com.lanvaria.udiao685216.activity.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.activity.UdiaoMainActivity;
import com.lanvaria.udiao685216.activity.videoplay.SimplePlayer;
import com.lanvaria.udiao685216.adapter.MarketGoodsCommentAdapter;
import com.lanvaria.udiao685216.bean.MarketGoodsDelegrate;
import com.lanvaria.udiao685216.bean.MarketPicsShowBean;
import com.lanvaria.udiao685216.dialog.BaseDialog;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;
import com.lanvaria.udiao685216.fragment.market.ImgPreviewFragmentForHead;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.market.MarketCartNum;
import com.lanvaria.udiao685216.module.market.MarketCommentDetailModule;
import com.lanvaria.udiao685216.module.market.MarketGoodsDiscount;
import com.lanvaria.udiao685216.module.market.MarketGoodsInfo;
import com.lanvaria.udiao685216.module.market.MarketGoodsSpecificate;
import com.lanvaria.udiao685216.module.market.MarketOrderConfirmModule;
import com.lanvaria.udiao685216.module.market.MarketSkus;
import com.lanvaria.udiao685216.mvp.BaseMvpActivity;
import com.lanvaria.udiao685216.mvp.presenter.MarketGoodsDetailPresenter;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.MarketUtils;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.widget.market.MarketSpecificationDialog;
import com.lanvaria.udiao685216.widget.market.MarketTab;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.widget.CustomScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiError;
import unnamed.BindingAdapter;
import unnamed.EventMessage;
import unnamed.ItemBinder;
import unnamed.ItemImgBinding;
import unnamed.MarketGoodsDetail2Binding;
import unnamed.MarketGoodsDetailContract;
import unnamed.PhotoPagerAdapter;

/**
 * 商品详情页面
 */
public class MarketGoodsDetail2Activity extends BaseMvpActivity<MarketGoodsDetailContract.I_View, MarketGoodsDetailPresenter>
        implements MarketGoodsDetailContract.I_View, MarketSpecificationDialog.SpecificationDialogListener, ShareDialogFragment.OnShareSelectedListener {

    /**
     * 24 × 60 × 60; showGoodsInfo divides a difference in seconds by it to count days.
     */
    public static final long SECONDS_PER_DAY = 86400L;
    /**
     * Extra key: start stores the goods id under it and initViews reads it back for the presenter.
     */
    public static final String intent_goods_id = "intent_goods_id";
    /**
     * Tab indices for updateTabStyle: TAB_GOODS bolds goodsTabText, TAB_COMMENT bolds titleText
     * and TAB_DETAIL bolds detailTabText. The scroll listener picks one from the scroll offset,
     * and the goods, comment and detail clicks pass one directly.
     */
    public static final int TAB_GOODS = 0;
    public static final int TAB_COMMENT = 1;
    public static final int TAB_DETAIL = 2;

    /**
     * Created in initViews by DataBindingUtil; every other method reads views through it, so none
     * of them can run before initViews.
     */
    public MarketGoodsDetail2Binding binding;

    public int selectedTab = 0;
    /**
     * Kept so showSpecificateDialog can skip opening a second copy while one is visible, and so
     * onDestroy can dismiss it.
     */
    public MarketSpecificationDialog specificationDialog;
    /**
     * Written by buyNow and read by showOrderConfirm to attach the chosen skus to the order, so an
     * order confirmation is expected only after buyNow has run.
     */
    public MarketGoodsDelegrate delegate;
    //购买的类型 0加入购物车  1立即购买
    public int purchaseType = -1;

    /**是否为秒杀商品**/
    public boolean isSeckill = false;

    /**
     * This holds either the sale start time or the end time in epoch seconds. updateCountdown tells
     * the phase apart by comparing it with both.
     */
    public long countdownTarget = 0;

    /**
     * One-second countdown loop: each delivered message re-runs updateCountdown and then schedules
     * the next message 1000 ms later, so once started the loop keeps itself going.
     */
    public BaseActivity.WeakHandler handler = new BaseActivity.WeakHandler<MarketGoodsDetail2Activity>(this) {
        @Override
        public void onWeakMessage(MarketGoodsDetail2Activity activity, Message msg) {
            super.onWeakMessage(activity, msg);


            // Refreshes first and then queues the next tick; the chain stops only when onDestroy
            // clears the handler's queue.
            refreshCountdown(activity);

            // Uses message code 0, the same code showGoodsInfo removes before restarting, so a
            // second goods load replaces the loop instead of adding another one.
            getHandler(activity).sendEmptyMessageDelayed(0, 1000);


        }
    };

    /**
     * 启动页面
     * @param goodsId
     * @param context
     */
    public static void start(String goodsId, Context context){
        Intent intent = new Intent(context,MarketGoodsDetail2Activity.class);
        intent.putExtra(intent_goods_id,goodsId);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // initViews inflates this layout through DataBindingUtil.setContentView, which also builds
        // binding.
        return R.layout.activity_market_goods_detail2;
    }

    @Override
    public void initViews() {
        // From API 21 the translucent bars are cleared and the content is laid out under a
        // transparent status bar with dark icons; separator9 and floatingBar are offset by the
        // status bar height below to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }

        // Must come before any binding access below, since binding is still null until this call.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.separator9.getLayoutParams();
        // The header background spans the status bar plus 40 dp; with a 72 px status bar and
        // density 3 that is 72 + 120 = 192 px.
        layoutParams.height = DensityUtil.getStatusBarHeight(this) + DensityUtil.dip2px(getContext(),40);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) binding.floatingBar.getLayoutParams();
        // Pushes floatingBar down by the status bar height so it starts right below the status
        // bar.
        layoutParams1.setMargins(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        binding.setActivity(this);
        // Subscribes EventBusHandler; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // secondTabBar opens the customer service chat and tabBar opens the cart; showCartNum
        // later puts the cart count badge on tabBar.
        MarketTab tab1 = binding.secondTabBar;
        tab1.setDefaultDrawable(getResources().getDrawable(R.drawable.services));
        tab1.setTitle("客服");
        MarketTab tab2 = binding.tabBar;
        tab2.setDefaultDrawable(getResources().getDrawable(R.drawable.shopping_cart));
        tab2.setTitle("购物车");
        int width = DensityUtil.getScreenWidth(this);
        // The banner is square at screen width, for example 1080 × 1080 on a 1080 px screen; the
        // scroll listener fades the header against this height.
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.imagePager.getLayoutParams();
        layoutParams2.width  = width;
        layoutParams2.height = width;
        binding.secondTabBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开客服
                Information initModel = new Information();
                // The chat user id, nickname and face url all come from the cached user info.
                initModel.setUid(Cache.getInstance().getUserInfo().userid);
                initModel.setUname(Cache.getInstance().getUserInfo().getNickname());
                initModel.setFace(StringUtil.buildFaceUrl(Cache.getInstance().getUserInfo().getFace(),Cache.getInstance().getUserInfo().getUserid()));
                initModel.setAppkey("YOUR_SOBOT_APP_KEY");

                initModel.setArtificialIntelligence(true);
                initModel.setArtificialIntelligenceNum(1);

                // Opens the chat screen with the user details and chat settings set above.
                ZCSobotApi.openZCChat(MarketGoodsDetail2Activity.this.getContext(), initModel);
            }
        });

        //购物车
        binding.tabBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart screen.
                MarketCartActivity.start(MarketGoodsDetail2Activity.this);
            }
        });


        // The header starts fully transparent and is faded in by the scroll listener as the banner
        // scrolls away.
        binding.separator9.setAlpha(0);
        binding.actionLayout.setAlpha(0);
        binding.detailScroll.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Header alpha is the scroll offset over the banner height, so a 1080 px banner
                // scrolled by 540 px gives 0.5. Past the banner the header stays fully opaque, and
                // bringToFront keeps floatingBar drawn above the scrolled content.
                if (y <= (binding.imagePager.getHeight() + 10)){
                    float alpha = y/(float)binding.imagePager.getHeight();
                    binding.separator9.setAlpha(alpha);
                    binding.actionLayout.setAlpha(alpha);
                    binding.floatingBar.bringToFront();
                } else {
                    binding.separator9.setAlpha(1);
                    binding.actionLayout.setAlpha(1);
                }
                // Each section's threshold is its top minus the floating bar height. With
                // infoLayout at 1500 and a 150 px bar, offsets under 1350 select TAB_GOODS. An
                // offset equal to a threshold matches no branch and keeps the current tab.
                if (y < (binding.infoLayout.getY()-binding.floatingBar.getHeight())){
                    selectTab(MarketGoodsDetail2Activity.this,TAB_GOODS);
                } else if (y > (binding.infoLayout.getY() - binding.floatingBar.getHeight()) && y < (binding.stockLayout.getY()-binding.floatingBar.getHeight())){
                    selectTab(MarketGoodsDetail2Activity.this,TAB_COMMENT);
                } else if (y > (binding.stockLayout.getY()-binding.floatingBar.getHeight())){
                    selectTab(MarketGoodsDetail2Activity.this,TAB_DETAIL);
                }
            }
        });

        // The id goes to the presenter first because the loads below and the comment view's spu id
        // read it back from there.
        presenter.setGoodsId(getIntent().getStringExtra(intent_goods_id));
        presenter.loadRelatedGoods();
        presenter.loadNotice();
        presenter.loadGoodsInfoWithRetry(getIntent().getStringExtra(intent_goods_id));

        // The comment view is given the same goods id that the presenter uses.
        binding.commentView.setSpu_id(presenter.getGoodsId());
    }

    /**
     * Handles clicks by view id. params is created once and used only by the freight branch.
     */
    public void onClick(View v){
        RequestParams params = new RequestParams();
        switch (v.getId()){
            case R.id.right_img://分享
                // The chosen platform comes back through onShareSelected.
                ShareDialogFragment.newInstance(true, "", "", "", 9, "fishingShow").show(getFragmentManager(), "sharedialogfragment");
                break;
            case R.id.right_img_two:
                UdiaoMainActivity.launchJumpToMarket(this);
                break;
            case R.id.left://返回
                handleBack();
                break;
            case R.id.goods:
                // The tab style is set after the scroll so the highlighted tab is the one tapped,
                // whatever the scroll listener picked along the way.
                binding.detailScroll.scrollTo(0,0);
                updateTabStyle(TAB_GOODS);
                break;
            case R.id.detail:
                // Scrolls so stockLayout sits just below the floating bar and status bar: its top
                // minus the bar height minus the status bar height.
                binding.detailScroll.scrollTo(0,(int)binding.stockLayout.getY()-binding.floatingBar.getHeight()-DensityUtil.getStatusBarHeight(this));
                updateTabStyle(TAB_DETAIL);
                break;
            case R.id.comment:
                binding.detailScroll.scrollTo(0,(int)binding.infoLayout.getY()-binding.floatingBar.getHeight()-DensityUtil.getStatusBarHeight(this));
                updateTabStyle(TAB_COMMENT);
                break;
            case R.id.tv_specification://规格
                // purchaseType is read later in showSpecificateDialog: 1 opens the dialog for
                // buying, 0 for the cart, and -1 for neither.
                purchaseType = -1;
                presenter.loadSpecificate(true);
                break;
            case R.id.tv_shopcart://加入购物车
                purchaseType = 0;
                presenter.loadSpecificate(true);
                break;
            case R.id.tv_buy_now://立即购买
                purchaseType = 1;
                presenter.loadSpecificate(true);
                break;
            case R.id.tv_freight:
                // Fast repeated taps are ignored, so the web page is not opened twice.
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                //运费说明
                params.addParam("myuid",Cache.getInstance().getUserInfo().userid);
                // The explanation page URL carries the user id as the myuid query parameter.
                String urlTwo = CommonRequest.buildQueryUrl(HttpConstants.H5_BASE_URL + "explain/index",params);
                CommonAgentWebActivity.start(getContext(),2,urlTwo);
                break;
            case R.id.tv_seeall_comment:
            case R.id.iv_go_comment:
                // hintText is made visible only by showComments when there is at least one
                // comment, so the full comment view can open only then.
                if (binding.hintText.getVisibility() == View.VISIBLE) {
                    binding.countText.setText("商品评价");
                    binding.countText.setVisibility(View.VISIBLE);
                    binding.actionLayout.setVisibility(View.GONE);
                    binding.commentView.reload();
                    binding.commentView.loadComments(1);
                    binding.commentView.setEnabled(false);

                    // The current header alpha is saved before it is forced to 1, so handleBack
                    // can restore the faded state.
                    headerAlpha = binding.separator9.getAlpha();
                    binding.separator9.setAlpha(1);
                    binding.actionLayout.setAlpha(1);
                }
                break;
            case R.id.cl_member://会员中心
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                // detailLayout stays unclickable while the member page is open, until onResume
                // enables it again.
                binding.detailLayout.setClickable(false);
                RequestParams params1 = new RequestParams();
                params1.addParam("myuid",Cache.getInstance().getUserInfo().userid);
                String url = CommonRequest.buildQueryUrl(HttpConstants.H5_BASE_URL + "memberCenter/index",params1);
                CommonAgentWebActivity.start(getContext(),2097152,url);
                break;
        }
    }

    /**
     * 商品资料
     *
     * @param object
     */
    @Override
    public void showGoodsInfo(Object object) {
        // isSeckill is true exactly when the goods carry a discount object, and that flag picks
        // the sale layout below.
        MarketGoodsInfo goodsInfo = (MarketGoodsInfo) object;
        isSeckill = goodsInfo.getData().getMarketGoodsDiscount() != null;
        if (isSeckill) {
            // Both the VIP and the regular price are passed through MarketUtils.subtractPrice with
            // the discount price, and the results are stored back on the goods data before
            // display.
            goodsInfo.getData().setVip_price(MarketUtils.subtractPrice(goodsInfo.getData().getVip_price(),goodsInfo.getData().getMarketGoodsDiscount().getDiscount_price()));
            goodsInfo.getData().setPrice(MarketUtils.subtractPrice(goodsInfo.getData().getPrice(),goodsInfo.getData().getMarketGoodsDiscount().getDiscount_price()));
        }
        binding.priceText.setText("¥" + goodsInfo.getData().getPrice());
        binding.originalPriceText.setText("¥"+goodsInfo.getData().getMarket_price());
        // Strikes through the market price through the TextView's paint flags.
        binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.warrantyText.setText("¥" + goodsInfo.getData().getVip_price());
        if (goodsInfo.getData().isIs_vip()) {
            binding.originText.setText(goodsInfo.getData().getVip_title());
        } else {
            binding.originText.setText(goodsInfo.getData().getVip_title());
        }
        binding.noteText.setText("月销"+goodsInfo.getData().getSales_volume());
        binding.materialText.setText(goodsInfo.getData().getName());

        binding.weightText.setText(goodsInfo.getData().getSecondary_name());

        binding.stockText.setText(goodsInfo.getData().getExpress_text());


        // A video_id other than "0" makes the first banner page a video page.
        setupBanner(goodsInfo.getData().getGoods_photo(),0,!goodsInfo.getData().getVideo_id().equals("0"));

        // Tapping a detail image sends its position and the details list to openMedia.
        BindingAdapter<ItemImgBinding, String> imageAdapter = new DetailImageAdapter(this, new ItemBinder<ItemImgBinding, String>() {
            @Override
            public void onItemClick(ItemImgBinding binding, String item, int position) {
                openMedia(position,goodsInfo.getData().getDetails_photo());
            }
        });
        imageAdapter.setData(goodsInfo.getData().getDetails_photo());
        // Detail photos are listed vertically in commentRecycler through DetailImageAdapter.
        binding.commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.commentRecycler.setAdapter(imageAdapter);

        if (isSeckill){
            binding.tipText.setVisibility(View.GONE);
            //秒杀
            SpannableString ss = new SpannableString("抢购价:¥"+goodsInfo.getData().getPrice());
            binding.titleTwoText.setText(ss);
            String oriPrice = "¥"+goodsInfo.getData().getMarket_price();
            SpannableString spanStr = new SpannableString(oriPrice);
            StrikethroughSpan StrikethroughSpan = new StrikethroughSpan();
            // The strikethrough span covers the whole original price string, from index 0 to its
            // length.
            spanStr.setSpan(StrikethroughSpan, 0, oriPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.oldPriceText.setText(spanStr);
            binding.subtitleText.setText("月销"+goodsInfo.getData().getSales_volume());
            // Seconds since the epoch, the same unit as the start and end times it is compared
            // with.
            long currentTime = System.currentTimeMillis()/1000;

            // Removing pending code-0 messages before sending one keeps a single countdown loop
            // when goods info loads again. The tick is queued, so countdownTarget is set below
            // before it runs.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
            binding.tagContainer.setVisibility(View.VISIBLE);
            // Before the start time, the countdown targets the start; otherwise it targets the end
            // time.
            if (currentTime < goodsInfo.getData().getStartime()){
                binding.shareLayout.setVisibility(View.VISIBLE);
                binding.discountText.setVisibility(View.GONE);
                double startTimeD = goodsInfo.getData().getStartime();
                double currentTimeD = currentTime;
                double days = Math.ceil((startTimeD-currentTimeD)/(double)SECONDS_PER_DAY);
                // Counting down to the start: updateCountdown matches this value against
                // getStartime to choose the pre-sale display.
                countdownTarget = goodsInfo.getData().getStartime();
                updateCountdown();
            } else {
                binding.shareLayout.setVisibility(View.GONE);
                binding.discountText.setVisibility(View.VISIBLE);
                binding.discountText.setBackground(getResources().getDrawable(R.drawable.bg_buy_now));
                binding.discountText.setTextColor(Color.parseColor("#FDFDFD"));
                binding.discountText.setClickable(true);
                // Counting down to the end: updateCountdown matches this value against getEndtime
                // once that time has passed.
                countdownTarget = goodsInfo.getData().getEndtime();
                updateCountdown();
            }
            // Runs after the branch above, so a sale already past its end overrides the enabled
            // button with a grey, unclickable one and zeros.
            if (currentTime > goodsInfo.getData().getEndtime()){
                binding.discountText.setVisibility(View.VISIBLE);
                binding.shareLayout.setVisibility(View.GONE);
                binding.discountText.setBackground(getResources().getDrawable(R.drawable.bg_round_f2f2f2));
                binding.discountText.setTextColor(getResources().getColor(R.color.color_333333));
                binding.discountText.setClickable(false);
                binding.ratingText.setText("00");
                binding.dateText.setText("00");
                binding.sellerText.setText("00");
            }
        } else {
            // Goods without a discount get the tip text and the normal clickable buy button.
            binding.tipText.setVisibility(View.VISIBLE);
            binding.discountText.setClickable(true);
            binding.discountText.setBackground(getResources().getDrawable(R.drawable.bg_buy_now));
            binding.discountText.setTextColor(Color.parseColor("#FDFDFD"));
        }

        // Shows the info section and returns to the top once the data is in place.
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.detailScroll.scrollTo(0,0);
    }

    /**
     * Binds each detail image URL to an item_img row and routes row taps to the given ItemBinder.
     */
    public static class DetailImageAdapter extends BindingAdapter<ItemImgBinding,String>{

        public DetailImageAdapter(Context context, ItemBinder<ItemImgBinding, String> itemBinder) {
            super(context, itemBinder);
        }

        /**
         * Static accessor for the adapter's itemBinder, used by the row click listener.
         */
        public static ItemBinder getListener(DetailImageAdapter adapter) {
            return adapter.itemBinder;
        }

        public DetailImageAdapter(Context context, List<String> data, ItemBinder<ItemImgBinding, String> itemBinder) {
            super(context, data, itemBinder);
        }

        @Override
        public void bindItem(BindingAdapter<ItemImgBinding, String>.BindingViewHolder holder, String item, int position) {

            // The query part after "?" is dropped when present. For example, "a.jpg?w=100" loads
            // as "a.jpg".
            int queryIndex = item.indexOf("?");
            String url = queryIndex >= 0 ? item.substring(0,queryIndex) : item;

            // Glide is given the application context, so these loads follow the application's
            // lifecycle, not this screen's.
            Glide.with(App.instance.getAppContext())
                    .load(url)
                    .placeholder(R.color.video_gray)
                    .fitCenter()
                    .into(holder.binding.imageView);
            // The row's root view forwards the tap with its item and position to the adapter's
            // ItemBinder.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener(DetailImageAdapter.this).onItemClick(holder.binding,item,position);
                }
            });
        }

        @Override
        public int getLayoutId() {
            // Each row is inflated from item_img, whose binding holds imageView.
            return R.layout.item_img;
        }
    }

    /**
     * 设置轮播图
     * @param data
     * @param index
     * @param isVideo
     */
    private void setupBanner(ArrayList<String> data, int index, boolean isVideo){
        // Builds one preview fragment per URL; only index 0 becomes a video page, and only when
        // isVideo is true.
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i =0;i<data.size();i++){
            if (i == 0 && isVideo) {
                //视频
                fragments.add(ImgPreviewFragmentForHead.newInstance(data.get(i), true));
            } else {
                //图片
                fragments.add(ImgPreviewFragmentForHead.newInstance(data.get(i),false));
            }

        }
        //设置初始文本
        String s = index+1+"";
        int total = fragments.size();
        binding.buyButton.setText(s + "/" + total);
        //设置viewpager的适配器
        PhotoPagerAdapter pauPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(),fragments);
        binding.imagePager.setAdapter(pauPagerAdapter);

        // An out-of-range index falls back to the first page.
        if (index > data.size() - 1 || index < 0) {
            binding.imagePager.setCurrentItem(0);
        } else {
            //切换显示
            binding.imagePager.setCurrentItem(index);
        }
        //监听轮播,修改文本
        binding.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                String s = index+1+"";
                int total = fragments.size();
                binding.buyButton.setText(s + "/" + total);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //规格
    @Override
    public void showSpecificate(Object object) {
        //规格列表
        MarketGoodsSpecificate goodsSpecificate = (MarketGoodsSpecificate) object;
        // Sets the footer to the first specification's name.
        if (goodsSpecificate != null && goodsSpecificate.getData() != null) {
            binding.footerText.setText("已选择 "+goodsSpecificate.getData().get(0).getName());
        }
    }

    @Override
    public void showSpecificateDialog(Object object) {
        MarketGoodsSpecificate goodsSpecificate = (MarketGoodsSpecificate) object;
        if (goodsSpecificate != null && goodsSpecificate.getData() != null) {
            // For discounted goods, each specification's common and VIP price is passed through
            // subtractPrice with the discount price before the dialog shows them.
            MarketGoodsDiscount discount = presenter.getGoodsInfo().getData().getMarketGoodsDiscount();
            if (discount != null){
                goodsSpecificate.setDiscountGoods(true);
                for (int i=0;i<goodsSpecificate.getData().size();i++){
                    goodsSpecificate.getData().get(i).setCommon_price(MarketUtils.subtractPrice(goodsSpecificate.getData().get(i).getCommon_price(),presenter.getGoodsInfo().getData().getMarketGoodsDiscount().getDiscount_price()));
                    goodsSpecificate.getData().get(i).setVip_price(MarketUtils.subtractPrice(goodsSpecificate.getData().get(i).getVip_price(),presenter.getGoodsInfo().getData().getMarketGoodsDiscount().getDiscount_price()));
                }
            }
            // Returns while a dialog is already visible, so taps do not stack dialogs.
            if (specificationDialog != null && specificationDialog.isVisible()) {
                return;
            }
            // Dialog flags: buy mode when purchaseType is 1, cart mode when it is 0, then the sale
            // flag.
            specificationDialog = MarketSpecificationDialog.newInstance(goodsSpecificate,purchaseType == 1,purchaseType == 0,isSeckill,true);
            // Preselects the sku chosen earlier, if any.
            if (presenter.getSpecificateData() != null){
                specificationDialog.setSelectedSkuId(presenter.getSpecificateData().getSku_id());
            }

            specificationDialog.show(getSupportFragmentManager(),"");
        }

    }

    @Override
    public void addToCart(String selectedAttrs, int num) {
        // Only the presenter's quantity changes here.
        presenter.updateQuantity(num);
    }

    @Override
    public void buyNow(String selectedAttrs, int num) {
        // The quantity is stored before the check, so it is kept even when no specification has
        // been chosen yet.
        presenter.setQuantity(num);
        if (presenter.getSpecificateData() == null) {
            ToastUtils.show("请选择规格");
            return;
        }

        ArrayList<MarketSkus> skusArrayList = new ArrayList<>();
        // The sku id and quantity are turned into strings; the price is the chosen specification's
        // price.
        MarketSkus skus = new MarketSkus(presenter.getSpecificateData().getSku_id()+"", presenter.getQuantity()+"", presenter.getSpecificateData().getPrice());
        skusArrayList.add(skus);
        // Kept in delegate so showOrderConfirm can attach these skus to the order it receives.
        delegate = new MarketGoodsDelegrate(skusArrayList,"","","",true);
        presenter.addToCart(delegate);
        // The loading view stays up until showOrderConfirm or showError dismisses it.
        showLoading("正在生成订单");
    }

    /**
     * 商品评价
     *
     * @param object
     */
    @Override
    public void showComments(Object object) {
        // The title shows the total count from the response; the preview list is built only when
        // the data list is not empty.
        MarketCommentDetailModule commentDetailModule = (MarketCommentDetailModule) object;
        binding.nameText.setText(String.format("钓友评价（%d）",commentDetailModule.getCount()));
        if (commentDetailModule != null && commentDetailModule.getData().size() != 0) {
            binding.hintText.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            binding.specRecycler.setLayoutManager(linearLayoutManager);
            // Tapping a comment photo opens the preview at that photo's position.
            MarketGoodsCommentAdapter commentAdapter = new MarketGoodsCommentAdapter(R.layout.item_market_comment, new MarketGoodsCommentAdapter.PhotoClickListener() {
                @Override
                public void onPhotoClick(ArrayList<String> photo, int position) {
                    ImgPreviewActivity.start(MarketGoodsDetail2Activity.this, photo, position, false);
                }
            });
            // Comments are shown in horizontal mode in specRecycler.
            commentAdapter.setHorizontal(true);
            binding.specRecycler.setAdapter(commentAdapter);
            commentAdapter.setNewData(commentDetailModule.getData());
        }
    }

    /**
     * 购物车数目
     *
     * @param object
     */
    @Override
    public void showCartNum(Object object) {
        MarketCartNum marketCartNum = (MarketCartNum) object;
        // A non-zero count shows the badge with that number; zero hides it.
        if (marketCartNum.getCart_num() != 0) {
                binding.tabBar.setHasMessage(true);
                binding.tabBar.setMessageNumber(marketCartNum.getCart_num());
        } else {
            binding.tabBar.setHasMessage(false);
        }
    }

    /**
     * 立即购买
     *
     * @param object
     */
    @Override
    public void showOrderConfirm(Object object) {
        // Ends the loading view started in buyNow.
        dismissLoading();
        MarketOrderConfirmModule orderConfirmModule = (MarketOrderConfirmModule) object;
        // The order confirmation gets the skus built in buyNow.
        orderConfirmModule.setGoods(delegate.getMlists());
        MarketOrderConfirmActivity.startWithOrder(this, orderConfirmModule);
    }

    @Override
    public MarketGoodsDetailPresenter createPresenter() {
        // Supplies the presenter for this view.
        return new MarketGoodsDetailPresenter();
    }

    @Override
    public void showExtraData(Object object){}

    @Override
    public void showError(Object object) {
        // Stops any loading view first, so a failed order request does not leave it spinning.
        dismissLoading();
        ApiError error = (ApiError) object;
        // Appending "" turns a null message into the text "null" rather than passing null.
        ToastUtils.show(error.getMessage() + "");
    }

    @Override
    public void showNotice(String message) {
        // A single-button dialog for the notice text; it can also be closed by touching outside,
        // and its callbacks do nothing.
        BaseDialog dialog = new BaseDialog(getContext());
        dialog.setOkText("确认");
        dialog.setOkText("知道了");
        dialog.setCancelVisible(false);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {}

            @Override
            public void cancel() {}
        });
        dialog.show();
    }

    @Override
    public void showSeckillState(boolean isSeckill) {
        // Sale goods swap reviewLayout for rootLayout and get a grey buy button; other goods get
        // the normal buy button, made clickable.
        this.isSeckill = isSeckill;
        binding.reviewLayout.setVisibility(isSeckill ? View.GONE : View.VISIBLE);
        binding.rootLayout.setVisibility(isSeckill ? View.VISIBLE: View.GONE);
        if (isSeckill) {
            binding.tipText.setVisibility(View.GONE);
            binding.discountText.setBackground(getResources().getDrawable(R.drawable.bg_gray_round_60));
            binding.discountText.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            binding.discountText.setBackground(getResources().getDrawable(R.drawable.bg_buy_now));
            binding.discountText.setTextColor(Color.parseColor("#FDFDFD"));
            binding.tipText.setVisibility(View.VISIBLE);
            binding.discountText.setClickable(true);
        }

        // Both sections are shown whichever state was set.
        binding.detailLayout.setVisibility(View.VISIBLE);
        binding.specLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // Re-enables detailLayout, which the member center click disabled before opening its page.
        super.onResume();
        //reset
        binding.detailLayout.setClickable(true);
    }

    private void updateCountdown()  {


        // Milliseconds, so countdownTarget, in seconds, is multiplied by 1000 below.
        long currentTime = System.currentTimeMillis() ;
        // Time left in ms; a target 10 s ahead gives about 10000.
        long result = (countdownTarget*1000) - currentTime;
        if (result > 0){
            // Digits are drawn only while counting to the start time; while counting to the end
            // time, a positive result changes nothing.
            if (presenter.getGoodsInfo().getData().getStartime() == countdownTarget){

                //时：分：秒
                long days = result / (1000 * 60 * 60 * 24);
                long hours = (result-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
                long minutes = (result-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
                long second = Math.round((float)(result%(1000*60))/1000);

                // Days are folded into the hour digits, so that example shows "25", "01", "02";
                // five days show "120".
                long totalHours = days * 24 + hours;
                binding.ratingText.setText(totalHours >= 10 ? totalHours+"" : "0"+totalHours);
                binding.dateText.setText(minutes >= 10 ? minutes+"" : "0"+minutes);
                binding.sellerText.setText(second >= 10 ? second+"" : "0"+second);

                // Before the start, the buy button is hidden and shareLayout is shown.
                binding.discountText.setVisibility(View.GONE);
                binding.shareLayout.setVisibility(View.VISIBLE);
                binding.tipText.setVisibility(View.VISIBLE);
            }
        } else {
            // countdownTarget is not moved to the end time here, so later ticks keep taking this
            // branch until showGoodsInfo runs again.
            if (presenter.getGoodsInfo().getData().getStartime() == countdownTarget){

                binding.discountText.setVisibility(View.VISIBLE);
                binding.shareLayout.setVisibility(View.GONE);
                binding.tipText.setVisibility(View.VISIBLE);

                binding.discountText.setBackground(getResources().getDrawable(R.drawable.bg_buy_now));
                binding.discountText.setTextColor(Color.parseColor("#FDFDFD"));
                binding.discountText.setClickable(true);
            } else if (presenter.getGoodsInfo().getData().getEndtime() == countdownTarget){


                binding.discountText.setVisibility(View.VISIBLE);
                binding.shareLayout.setVisibility(View.GONE);
                binding.tipText.setVisibility(View.GONE);
                binding.discountText.setBackground(getResources().getDrawable(R.drawable.bg_gray_round_60));
                binding.discountText.setTextColor(getResources().getColor(R.color.color_666666));
                binding.discountText.setClickable(false);
                binding.ratingText.setText("00");
                binding.dateText.setText("00");
                binding.sellerText.setText("00");
            }
        }

    }


    /**
     * 查看大图或播放视频
     * @param position
     * @param detail_photo
     */
    public void openMedia(int position,ArrayList<String> detail_photo){
        // Index 0 of the banner photo list plays the video when the goods have one. Anything else
        // opens the image preview.
        if (position == 0 && detail_photo == presenter.getGoodsInfo().getData().getGoods_photo()
                && !presenter.getGoodsInfo().getData().getVideo_id().equals("0")) {
            // The list check uses reference equality, so it holds only for the very list the
            // presenter returns, as EventBusHandler passes for banner taps.
            SimplePlayer.start(this,presenter.getGoodsInfo().getData().getVideo());
        } else {
            ImgPreviewActivity.start(this,detail_photo,position,false);
        }
    }

    /**
     * Header alpha saved when the full comment view opens and restored by handleBack.
     */
    public float headerAlpha;
    /**
     * While the comment view is visible, back closes it and restores the header; otherwise the
     * screen finishes.
     */
    private void handleBack(){
        if (binding.commentView.getVisibility() == View.VISIBLE) {
            binding.countText.setVisibility(View.GONE);
            binding.actionLayout.setVisibility(View.VISIBLE);
            binding.commentView.cancel();
            binding.commentView.setEnabled(true);
            binding.separator9.setAlpha(headerAlpha);
            binding.actionLayout.setAlpha(headerAlpha);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only through finish in handleBack.
        handleBack();
    }

    /**
     * Resets all three tabs and then enlarges and bolds the one given: TAB_GOODS, TAB_COMMENT or
     * TAB_DETAIL. Any other value leaves every tab unselected.
     */
    private void updateTabStyle(int selectedIndex){
        //关闭选中状态
        binding.detailTabText.setTextSize(14);
        binding.detailTabText.getPaint().setFakeBoldText(false);
        binding.titleText.setTextSize(14);
        binding.titleText.getPaint().setFakeBoldText(false);
        binding.goodsTabText.setTextSize(14);
        binding.goodsTabText.getPaint().setFakeBoldText(false);

        binding.separator3.setVisibility(View.INVISIBLE);
        binding.separator2.setVisibility(View.INVISIBLE);
        binding.separator4.setVisibility(View.INVISIBLE);

        // Only the matching tab is enlarged to 15, bolded and given its visible underline
        // separator.
        switch (selectedIndex) {
            case TAB_GOODS:
                //选中“商品”
                binding.goodsTabText.setTextSize(15);
                binding.goodsTabText.getPaint().setFakeBoldText(true);

                binding.separator4.setVisibility(View.VISIBLE);
                break;
            case TAB_COMMENT:
                //选中“评价”
                binding.titleText.setTextSize(15);
                binding.titleText.getPaint().setFakeBoldText(true);

                binding.separator2.setVisibility(View.VISIBLE);
                break;
            case TAB_DETAIL:
                //选中“详情”
                binding.detailTabText.setTextSize(15);
                binding.detailTabText.getPaint().setFakeBoldText(true);

                binding.separator3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Static bridges that take the activity as an argument; the handler callback uses
     * refreshCountdown and getHandler with the activity it is given, not the outer instance.
     */
    private static void selectTab(MarketGoodsDetail2Activity self, int tab) {
        self.updateTabStyle(tab);
    }

    private static BaseActivity.WeakHandler getHandler(MarketGoodsDetail2Activity self) {
        return self.handler;
    }

    private static void refreshCountdown(MarketGoodsDetail2Activity self){
            self.updateCountdown();
    }

    /**
     * 事件处理
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        // Runs on the main thread; each code carries its own payload type.
        switch (event.getCode()) {
            case 83:
                // Code 83 reloads the notice.
                presenter.loadNotice();
                break;
            case 80:
                // Code 80 carries a MarketPicsShowBean; a null bean is ignored.
                MarketPicsShowBean bean = (MarketPicsShowBean) event.getData();
                if (bean != null){
                    if (bean.isListPics()){
                        // The current page comes from the counter text, so "3/5" opens index 2 of
                        // the banner list.
                        openMedia(Integer.parseInt(binding.buyButton.getText().toString().split("/")[0])-1,presenter.getGoodsInfo().getData().getGoods_photo());
                    } else {
                        ArrayList<String> result = new ArrayList<>();
                        result.add(bean.getUrl());
                        // A single URL goes in a new list, which is never the banner list, so
                        // openMedia opens the image preview.
                        openMedia(0,result);
                    }
                }
                break;
            case 79:
                // Code 79 carries an Integer index into the loaded specification list; that entry
                // becomes the chosen specification and its name goes to the footer.
                presenter.setSpecificateData(presenter.getSpecificate().getData().get((Integer)event.getData()));
                binding.footerText.setText("已选择 "+presenter.getSpecificate().getData().get((Integer)event.getData()).getName());
                break;
        }
    }

    @Override
    public Context getContext() {
        // This activity is the context the presenter and dialogs use.
        return this;
    }

    @Override
    public MarketGoodsDetailContract.I_View createView() {
        // The activity itself is the view the presenter reports to.
        return this;
    }

    /**
     * Close callbacks are ignored.
     */
    @Override
    public void onClose() {

    }

    /**
     * 分享弹框
     * @param platformName QQ、微信、朋友圈、微博
     */
    @Override
    public void onShareSelected(String platformName) {
        // The share link carries the user id and the goods id as query parameters.
        RequestParams params = new RequestParams();
        params.addParam("myuid",Cache.getInstance().getUserInfo().userid);
        params.addParam("spu_id",presenter.getGoodsId()+"");

        // The first banner photo is the thumbnail and the goods name is the title.
        String imgeUrl = presenter.getGoodsInfo().getData().getGoods_photo().get(0);
        String title = presenter.getGoodsInfo().getData().getName();
        String url = null;
        // Sale goods share the seckill page; all other goods share the share page.
        if (!isSeckill) {
            url = CommonRequest.buildQueryUrl(HttpConstants.H5_BASE_URL + "share/index",params);
        } else  {
            url = CommonRequest.buildQueryUrl(HttpConstants.H5_BASE_URL + "seckill/index",params);
        }

        UMImage thumb = new UMImage(this, imgeUrl);
        UMWeb web = new UMWeb(url, title, presenter.getGoodsInfo().getData().getSecondary_name(),thumb);

        // Each known platform name maps to its SHARE_MEDIA target; any other name shares nothing.
        if ("微信".equals(platformName)) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
        } else if ("朋友圈".equals(platformName)) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
        } else if ("微博".equals(platformName)) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withMedia(web).share();
        } else if ("QQ".equals(platformName)) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).share();
        }
    }

    /**
     * Builds a tab with the same gray for checked and unchecked text, so selection does not change
     * its text color.
     */
    private MarketTab createTab(int icon, int checkIcon, String text) {
        MarketTab tab = new MarketTab(this);
        tab.setIconsAndTitle(icon,checkIcon,text);
        tab.setTextDefaultColor(getResources().getColor(R.color.color_666666));
        tab.setTextCheckedColor(getResources().getColor(R.color.color_666666));
        return tab;
    }

    @Override
    public void onDestroy() {
        // Unregisters EventBus if registered and clears all handler messages, which ends the
        // countdown loop.
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacksAndMessages(null);

        // Dismisses a dialog still held and drops the reference.
        if (specificationDialog != null) {
            specificationDialog.dismiss();
            specificationDialog = null;
        }
    }

}
