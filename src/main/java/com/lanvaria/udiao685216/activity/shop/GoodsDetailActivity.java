/*
 * Shows one product's detail screen. The list item passed in the intent fills the title, prices,
 * coupon and sales right away. A network request for the same item id fills the image banner, the
 * seller nick and a two-column recommendation grid once RequestCallback gets an answer; that
 * callback stores the result through the static accessors at the end of the class. A failed load
 * shows an empty view whose retry button calls loadContent to send the request again. Coupon, buy
 * and add-to-cart taps pass the item id to the trade SDK's openByBizCode, and tapping a
 * recommendation opens that item's page the same way.
 */
package com.lanvaria.udiao685216.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcAddCartPage;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.GoodsDetailModule;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.elreria.baselib.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BannerImageAdapter;

public class GoodsDetailActivity extends BaseActivity implements OnBannerListener, BaseQuickAdapter.OnItemClickListener,
        NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.details_finish)
    public LinearLayout detailsFinish;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.price_value)
    public TextView priceValue;
    @BindView(R.id.price_before)
    public TextView priceBefore;
    @BindView(R.id.volume)
    public TextView volume;
    @BindView(R.id.quan_string)
    public TextView quanString;
    @BindView(R.id.get_quan)
    public TextView getQuan;
    @BindView(R.id.quan_time)
    public TextView quanTime;
    @BindView(R.id.quan_layout)
    public LinearLayout quanLayout;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.good_recommend_list)
    public RecyclerView goodRecommendList;
    @BindView(R.id.details_toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.details_toolbar_container)
    public LinearLayout mToolbarContainer;
    @BindView(R.id.details_back_image)
    public ImageView mToolbarImg;
    @BindView(R.id.emptyView)
    public QMUIEmptyView mEmptyView;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.add_car)
    public SuperTextView addCar;
    @BindView(R.id.buy_now)
    public SuperTextView buyNow;
    @BindView(R.id.layout_good_info)
    public LinearLayout layoutGoodInfo;
    @BindView(R.id.layout_price_str)
    public TextView layoutPriceStr;
    @BindView(R.id.layout_price_info)
    public TextView layoutPriceInfo;

    @BindView(R.id.line_one)
    public View lineOne;
    @BindView(R.id.line_two)
    public View lineTwo;

    /**
     * Item read from the intent in onCreate; its num_iid drives both the detail request and the
     * trade pages, and bindShopContent rewrites its coupon dates in place.
     */
    public ShopListContent shopContent;
    /**
     * Null until the detail request succeeds, and bindDetail returns early while it is null.
     */
    public GoodsDetailModule detailModule;
    public static final String EXTRA_SHOP_DATA = "extra_shop_data";

    public int loadState;

    /**
     * Set only when the item has a non-empty num_iid, so openDetailPage does nothing for items
     * without an id.
     */
    public AlibcBasePage detailPage;
    public AlibcShowParams showParams;
    public AlibcTaokeParams taokeParams;
    public Map<String, String> bizParams = new HashMap<>();
    public float priceRatio;


    /**
     * Opens the item page in the trade SDK with the show params from Cache and the taoke params
     * built in onCreate. The loading dialog shown here is closed in onResume when the user comes
     * back. Both callbacks only show a toast.
     */
    private void openDetailPage() {
        if (detailPage == null) {
            return;
        }
        showLoading("加载中");
        Map<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByBizCode(this, detailPage, null, new WebViewClient(), new WebChromeClient(), "detail",
                Cache.getInstance().buildShowParams(), taokeParams, trackParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        ToastUtils.show("添加成功");
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        ToastUtils.show("添加失败");
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        setContentView(R.layout.activity_goods_detail);
        // The extra must hold a serialized ShopListContent, since any other type fails the cast.
        shopContent = (ShopListContent) getIntent().getSerializableExtra(EXTRA_SHOP_DATA);
        // Binding must come after setContentView, because every @BindView field stays null until
        // this call.
        ButterKnife.bind(this);
        RecommendAdapter adapter = new RecommendAdapter(R.layout.item_goods_detail_recommend);
        adapter.setOnItemClickListener(this);
        goodRecommendList.setAdapter(adapter);
        goodRecommendList.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid sits inside the NestedScrollView, so its own nested scrolling is off and the
        // outer view scrolls the whole page as one.
        goodRecommendList.setNestedScrollingEnabled(false);
        goodRecommendList.setHasFixedSize(true);
        goodRecommendList.setFocusable(false);
        banner.isAutoLoop(false);
        // The request is only sent here; its answer arrives later in RequestCallback, so the
        // banner and recommendations stay empty until then.
        requestDetail(shopContent);
        bindShopContent();
        if (StringUtil.isNonEmpty(shopContent.num_iid)) {
            detailPage = new AlibcDetailPage(shopContent.num_iid);
        }
        // openDetailPage and the add-to-cart path share these taoke params, while openShopDetail
        // builds its own copy with the same values.
        showParams = new AlibcShowParams(OpenType.Auto);
        taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.adzoneid = "YOUR_ADZONE_ID";
        taokeParams.pid = "YOUR_PID";
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");

        // The map starts empty on a new activity, so both guards always put their entry.
        if (!bizParams.containsKey("isv_code")) {
            bizParams.put("isv_code", App.instance.getDeviceCode());
        }
        if (!bizParams.containsKey("udiao")) {
            bizParams.put("udiao", "示例应用");
        }

        // The newline splits the coupon button label over two lines.
        getQuan.setText("立即\n领取");
        bindPriceInfo();
    }

    /**
     * The cached user info's showPriceInfo flag decides whether the price explanation block is
     * shown. Html.fromHtml turns the text's bold tags and line breaks into styled text.
     */
    public void bindPriceInfo() {
        if (Cache.getInstance().getUserInfo().showPriceInfo) {
            layoutGoodInfo.setVisibility(View.VISIBLE);
            layoutPriceStr.setVisibility(View.VISIBLE);
            layoutPriceInfo.setVisibility(View.VISIBLE);
            layoutPriceStr.setText(Html.fromHtml("<b>划线价格</b>:指定商品的专柜价格，吊牌价，正品零售价，厂商指导价或该商品的曾经展示过的销售价等，<b>并得原价</b>，仅供参考 <br /><br /><b>未划线价格</b>:指商品的<b>实时标价</b>，不因表述的差异改变性质，具体成交价格根据商品参加活动，或使用优惠卷发生变化，最终以订单结算页面价格为准。"));
        } else {
            layoutGoodInfo.setVisibility(View.GONE);
            layoutPriceStr.setVisibility(View.GONE);
            layoutPriceInfo.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the header from the list item without waiting for the network. A non-empty
     * coupon_click_url picks the coupon layout with its discount, value and validity dates;
     * otherwise only the plain price is shown and the coupon row is hidden.
     */
    private void bindShopContent() {
        if (shopContent == null) {
            return;
        }
        title.getPaint().setFakeBoldText(true);
        title.setText(shopContent.title);
        if (!TextUtils.isEmpty(shopContent.coupon_click_url)
                && shopContent.coupon_click_url.length() > 0) {
            price.setText("劵后 ¥");
            priceValue.setText(shopContent.zk_final_price);
            // The original price is always shown struck through, in both branches.
            SpannableString sps = new SpannableString(String.format("¥%s", shopContent.reserve_price));
            sps.setSpan(new StrikethroughSpan(), 0, sps.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceBefore.setText(sps);
            quanLayout.setVisibility(View.VISIBLE);
            // Coupon value is the absolute price gap to one decimal: reserve "59.9" and final
            // "39.9" give 20.0, shown as "20.0元优惠券". A null or non-numeric price throws, and the
            // catch shows coupon_info instead.
            try {
                double reservePrice = Double.parseDouble(shopContent.reserve_price);
                double finalPrice = Double.parseDouble(shopContent.zk_final_price);
                final DecimalFormat df = new DecimalFormat("0.0");
                final String quan = df.format(Math.abs(finalPrice - reservePrice));
                quanString.setText(String.format("%s元优惠券", quan));
            } catch (Exception e) {
                quanString.setText(shopContent.coupon_info);
            }
            // The dates are shown only when both are present. Dashes become dots, and shopContent
            // keeps the changed strings.
            if (StringUtil.isNonEmpty(shopContent.coupon_start_time) && StringUtil.isNonEmpty(shopContent.coupon_end_time)) {
                shopContent.coupon_start_time = shopContent.coupon_start_time.replaceAll("-", ".");
                shopContent.coupon_end_time = shopContent.coupon_end_time.replaceAll("-", ".");
                quanTime.setText(String.format("%s-%s", shopContent.coupon_start_time,
                        shopContent.coupon_end_time));
            } else {
                quanTime.setVisibility(View.GONE);
            }
        } else {
            price.setText("¥");
            priceValue.setText(shopContent.zk_final_price);
            SpannableString sps = new SpannableString(String.format("¥%s", shopContent.reserve_price));
            sps.setSpan(new StrikethroughSpan(), 0, sps.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceBefore.setText(sps);
            quanLayout.setVisibility(View.GONE);
        }
        // Monthly sales are shown for every item, with or without a coupon.
        volume.setText(String.format("月销 %s", shopContent.volume));
    }

    /**
     * Called from RequestCallback.onSuccess after the module is stored. It hands the small image
     * URLs to the banner and shows the seller nick in name. Auto-loop stays off, as set in
     * onCreate.
     */
    private void bindDetail() {
        if (detailModule == null) return;
        GoodsDetailModule.DataBean data = detailModule.getData();
        List<String> list_b = data.getSmall_images().getString();
        banner.setAdapter(new BannerImageAdapter(false, null));
        banner.setDatas(list_b);
        banner.isAutoLoop(false);
        banner.start();
        name.getPaint().setFakeBoldText(true);
        name.setText(data.getNick());
    }

    /**
     * Closes the loading dialog that was shown before a trade page opened, since this screen
     * resumes when the user returns from it.
     */
    @Override
    public void onResume() {
        super.onResume();
        dismissLoading();
    }

    /**
     * The banner runs only while the activity is visible: it starts here and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }


    /**
     * The trade SDK is released each time this screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlibcTradeSDK.destory();
    }

    /**
     * The coupon row and the buy button both lead to openDetailPage; the add-to-cart button opens
     * a cart page for the same item.
     */
    @OnClick({R.id.details_finish, R.id.quan_layout, R.id.add_car, R.id.buy_now,
            2131297926})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_finish:
                finish();
                break;
            case R.id.quan_layout:
                openDetailPage();
                break;
            case R.id.add_car:
                // The cart page is built from num_iid directly, not from detailPage. It uses the
                // same show params, taoke params and toasts as openDetailPage.
                AlibcAddCartPage c;
                c = new AlibcAddCartPage(shopContent.num_iid);
                showLoading("加载中");
                Map<String, String> trackParams = new HashMap<>();
                AlibcTrade.openByBizCode(this, c, null, new WebViewClient(), new WebChromeClient(), "detail", Cache.getInstance().buildShowParams(),
                        taokeParams, trackParams, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                ToastUtils.show("添加成功");
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                ToastUtils.show("添加失败");
                            }
                        });
                break;
            case R.id.buy_now:
                openDetailPage();
                break;
        }
    }

    /**
     * The callback keeps the content so that a retry can repeat the same request.
     */
    private void requestDetail(ShopListContent content) {
        RequestCenter.getGoodsDetail(content.num_iid, new RequestCallback(this, content));
    }

    @Override
    public void OnBannerClick(Object data, int position) {

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /**
     * Binds recommendation rows for the two-column grid. ITEM_WIDTH = (screenWidth - 3 * margin) /
     * 2; on a 1080 px screen with an 18 px margin that gives (1080 - 54) / 2 = 513 px. The side
     * margins of margin / 2 on each image add up to those three gaps.
     */
    public static class RecommendAdapter extends BaseQuickAdapter<GoodsDetailModule.RecommentBean, BaseViewHolder> {

        public static final int ITEM_MARGIN = DensityUtil.dpToPx(App.instance.getContext(), 6f);
        public static final int ITEM_WIDTH = (ScreenUtil.screenWidth - (ITEM_MARGIN * 3)) / 2;
        /**
         * One span instance is shared by every bound row and attached to each new SpannableString.
         */
        public StrikethroughSpan strikeSpan = new StrikethroughSpan();

        public RecommendAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, GoodsDetailModule.RecommentBean item) {
            ImageView img_view = helper.getView(R.id.good_cover);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_view.getLayoutParams();
            // Equal width and height make each cover a square sized to fill its column.
            layoutParams.width = layoutParams.height = ITEM_WIDTH;
            layoutParams.setMargins(ITEM_MARGIN / 2, ITEM_MARGIN, ITEM_MARGIN / 2, DensityUtil.dpToPx(App.instance.getContext(), 10f));
            img_view.setLayoutParams(layoutParams);
            ShowImageUtils.showCenterCroppedUrl(item.getPict_url(), 6, ((ImageView) helper.getView(R.id.good_cover)));
            helper.setText(R.id.title, item.getTitle());
            // The coupon row needs both a coupon URL and a non-zero price gap. Reserve 59.0 and
            // final 39.0 give "20.0元券" with the after-coupon label; a zero gap hides the row even
            // when there is a URL.
            if (!TextUtils.isEmpty(item.getCoupon_click_url()) && item.getCoupon_click_url().length() > 0) {
                helper.setVisible(R.id.quan_layout, true);
                helper.setText(R.id.quan_value, String.format("%s元券", Math.abs(item.getReserve_price() - item.getZk_final_price())));
                helper.setText(R.id.after_price, String.format("%s", item.getZk_final_price()));
                helper.setText(R.id.after_price_str, "劵后价 ¥");
                if (Math.abs(item.getReserve_price() - item.getZk_final_price()) > 0) {
                    helper.setVisible(R.id.quan_layout, true);
                } else {
                    helper.setVisible(R.id.quan_layout, false);
                }
            } else {
                helper.setVisible(R.id.quan_layout, false);
                helper.setText(R.id.after_price, String.format("%s", item.getZk_final_price()));
                helper.setText(R.id.after_price_str, "¥");
            }
            // The trailing space is part of the struck-through span.
            String reserve_price = String.format("¥%s ", item.getReserve_price());
            SpannableString sps = new SpannableString(reserve_price);
            sps.setSpan(strikeSpan, 0, reserve_price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.reserve_price, sps);
            helper.setText(R.id.yue_sell, String.format("月销%s", item.getVolume()));
        }
    }

    /**
     * Copies the recommendation's fields into a new ShopListContent, turning numeric prices into
     * strings by concatenation. It then opens the trade item page directly; no new detail screen
     * is started.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsDetailModule.RecommentBean recommendData = ((RecommendAdapter) adapter).getItem(position);
        ShopListContent content = new ShopListContent();
        content.zk_final_price = recommendData.getZk_final_price() + "";
        content.coupon_click_url = recommendData.getCoupon_click_url();
        content.item_url = recommendData.getItem_url();
        content.pict_url = recommendData.getPict_url();
        content.coupon_end_time = recommendData.getCoupon_end_time();
        content.coupon_start_time = recommendData.getCoupon_start_time();
        content.coupon_info = recommendData.getCoupon_info();
        content.coupon_total_count = recommendData.getCoupon_total_count();
        content.num_iid = recommendData.getNum_iid();
        content.reserve_price = recommendData.getReserve_price() + "";
        content.title = recommendData.getTitle();
        openShopDetail(GoodsDetailActivity.this, content);
    }

    /**
     * 打开商品详情页
     */
    public static void openShopDetail(Context mContext, ShopListContent shopBean) {
        // Builds its own taoke params and item page because the method is static and cannot reach
        // the activity's fields. It passes empty track params, and its callback ignores both
        // results.
        AlibcTaokeParams taoParams = new AlibcTaokeParams("", "", "");
        taoParams.adzoneid = "YOUR_ADZONE_ID";
        taoParams.pid = "YOUR_PID";
        taoParams.extraParams = new HashMap<>();
        taoParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
        Map<String, String> bizParams = new HashMap<>();
        if (!bizParams.containsKey("isv_code")) {
            bizParams.put("isv_code", App.instance.getDeviceCode());
        }
        if (!bizParams.containsKey("udiao")) {
            bizParams.put("udiao", "示例应用");
        }
        AlibcBasePage detailPage = new AlibcDetailPage(shopBean.num_iid);
        // The cast means the Context must be an Activity, or a ClassCastException is thrown.
        AlibcTrade.openByBizCode((Activity) mContext, detailPage, null, new WebViewClient(), new WebChromeClient(), "detail",
                Cache.getInstance().buildShowParams(),
                taoParams, new HashMap<String, String>(),
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
    }

    /**
     * These static accessors let RequestCallback and RetryClickListener reach detailModule, the
     * private bindDetail and the private requestDetail from outside this class.
     */
    public static GoodsDetailModule getDetailModule(GoodsDetailActivity activity) {
        return activity.detailModule;
    }

    public static GoodsDetailModule setDetailModule(GoodsDetailActivity activity, GoodsDetailModule detailModule) {
        activity.detailModule = detailModule;
        return detailModule;
    }

    public static void refreshDetail(GoodsDetailActivity activity) {
        activity.bindDetail();
    }

    public static void loadContent(GoodsDetailActivity activity, ShopListContent content) {
        activity.requestDetail(content);
    }
}
