/*
 * Builds the top of the market home screen: an auto-scrolling banner loaded from the network, plus
 * click handling for marketing icons, hot-selling goods, the all-items link and banner entries.
 * initData requests banners and stores them in bannerData, which OnBannerClick later reads by
 * position. A banner tap either goes through the Alibc trade SDK or opens an in-app web page with
 * query parameters added. Icon and goods taps arrive through onItemClick from the two inner
 * adapters, and one icon type calls back into the MarketHomeFragment set by setMarketHomeFragment.
 */
package com.lanvaria.udiao685216.widget.market;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.BaseApplication;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.market.MarketGoodsDetail2Activity;
import com.lanvaria.udiao685216.fragment.market.MarketHomeFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.ShopBannerMoudle;
import com.lanvaria.udiao685216.module.ShopNavModule;
import com.lanvaria.udiao685216.module.market.MarketGoodListItem;
import com.lanvaria.udiao685216.module.market.MarketHomeModule;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.elreria.baselib.widget.BaseRelativeLayout;
import com.elreria.baselib.widget.DrawableTextView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import unnamed.BannerImageAdapter;
import unnamed.MarketHomeHeadBinding;
import unnamed.RequestCallback;
import unnamed.RoundedTransform;

public class MarketHomeHeadView extends BaseRelativeLayout implements BaseQuickAdapter.OnItemClickListener, OnBannerListener<String> {

    public MarketHomeFragment fragment;
    public MarketHomeHeadBinding binding;
    /**
     * Banner entries in the order shown; OnBannerClick indexes this list by banner position.
     */
    public ArrayList<ShopBannerMoudle.DataBean> bannerData;

    public MarketHomeHeadView(Context context) {
        super(context);
    }

    public MarketHomeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketHomeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData() {
        // Requests the banner list for the current user; the banner is only set up when the
        // request succeeds.
        RequestCenter.getShopBanner(Cache.getInstance().getUserInfo().getUserid(), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ShopBannerMoudle module = (ShopBannerMoudle) data;
                bannerData = (ArrayList) module.getData();
                // Photo URLs are collected in the same order as bannerData, so a banner position
                // maps directly to its DataBean.
                ArrayList<String> bannerPicData = new ArrayList<String>();
                for (ShopBannerMoudle.DataBean bean : bannerData) {
                    bannerPicData.add(bean.getPhoto());
                }
                // Auto-scrolls every 7000 ms with a centred indicator; start() begins the loop
                // once the data and click listener are in place.
                binding.banner.setLoopTime(7000);
                binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                binding.banner.isAutoLoop(true);
                binding.banner.setAdapter(new BannerImageAdapter(true, null));
                binding.banner.setDatas(bannerPicData);
                binding.banner.setOnBannerListener(MarketHomeHeadView.this);
                binding.banner.start();
            }

            @Override
            public void onFailure(Object data) {

            }
        });
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_market_home_head, MarketHomeHeadView.this, true);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void startBanner() {
        // Guards only the banner child; binding itself must already have been inflated by
        // initView.
        if (binding.banner != null) {
            binding.banner.start();
        }
    }

    public void stopBanner() {
        if (binding.banner != null) {
            binding.banner.stop();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes clicks from either inner adapter; clicks from any other adapter are ignored.
        if (adapter instanceof MarketingIconAdapter) {
            String url = ((MarketingIconAdapter) adapter).getData().get(position).getUrl();
            RequestParams rp = new RequestParams();
            // The literal url "ms" is not a web address but a marker that scrolls the host
            // fragment, so setMarketHomeFragment must have been called first.
            if (url.equals("ms")) {
                fragment.syncRecyclerScroll();
            } else {
                // Any other icon url opens in the web activity with the user id appended as the
                // myuid query parameter.
                rp.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                String urlQuery = CommonRequest.buildQueryUrl((((MarketingIconAdapter) adapter).getData().get(position).getUrl()), rp);
                CommonAgentWebActivity.start(getContext(), 2097152, urlQuery);
            }
        } else if (adapter instanceof HotSellingAdapter) {
            // Hot-selling items open the goods detail page by their id.
            MarketGoodsDetail2Activity.start(((HotSellingAdapter) adapter).getItem(position).getId(), getContext());
        }
    }

    public int getMarketScrollY() {
        return 0;
    }

    public void setMarketHomeFragment(MarketHomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onTvAllClick(View view) {
        // Acts only for the view with id tv_all. It builds the hotcake/index page under the web
        // base URL with myuid and opens it the same way as the icon links.
        if (view.getId() == R.id.tv_all) {
            RequestParams rp = new RequestParams();
            rp.addParam("myuid", Cache.getInstance().getUserInfo().userid);
            String url = CommonRequest.buildQueryUrl(HttpConstants.WEB_BASE_URL + "hotcake/index", rp);
            CommonAgentWebActivity.start(getContext(), 2097152, url);
        }
    }

    public void onNavDataLoaded(Object data) {
        if (data != null) {
            ShopNavModule moudle = (ShopNavModule) data;
            (moudle.getData().get(0)).setStatus(1);
            binding.navView.setRecommendData(moudle.getFour());
        }

    }

    @Override
    public void OnBannerClick(String data, int position) {
        // Ignores taps when the banner data has not loaded or is empty.
        if (bannerData == null || bannerData.size() == 0) {
            return;
        }
        ShopBannerMoudle.DataBean bean = bannerData.get(position);

        Map<String, Object> map = new HashMap<String, Object>();
        // The event name joins a fixed prefix with the bean's url object, which string
        // concatenation turns into text through its toString.
        map.put("name", "banner点击--" + bean.getUrl());
        /**
         * 友盟事件统计
         */
        MobclickAgent.onEventObject(App.instance.getContext(), "udiao066", map);


        ShopBannerMoudle.DataBean dataBean = bannerData.get(position);
        // Entries whose page name is taobaopage open through the Alibc trade SDK instead of the
        // in-app web view. An entry with a null url object falls to the else branch.
        if (dataBean.getUrl() != null && "taobaopage".equals(dataBean.getUrl().getPagename())) {
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            alibcShowParams.setOpenType(OpenType.Auto);
            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("alisdk://");

            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
            alibcTaokeParams.adzoneid = "YOUR_ADZONE_ID";
            alibcTaokeParams.pid = "YOUR_TAOKE_PID";

            alibcTaokeParams.extraParams = new HashMap<>();
            alibcTaokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
            Map<String, String> trackParam = new HashMap<>();
            // getContext() is cast to Activity, so this view must sit in an Activity context.
            // Success is ignored, and failures are only logged with their code and message.
            AlibcTrade.openByUrl((Activity) getContext(), "", dataBean.getUrl().getUrlhttp(), null, new WebViewClient(), new WebChromeClient(),
                    alibcShowParams, alibcTaokeParams, trackParam, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                        }

                        @Override
                        public void onFailure(int i, String s) {
                            AlibcLogger.e("taobaopage", "code=" + i + ", msg=" + s);
                        }
                    });

        } else {
            RequestParams requestParams = new RequestParams();

            // Banners with no url object or no urlhttp do nothing on click.
            if (dataBean.getUrl() != null && dataBean.getUrl().getUrlhttp() != null) {
                // The user's token is appended only when the link's host matches the web base
                // host, while the banner id is appended to every link.
                if (isWebBaseHost(dataBean.getUrl().getUrlhttp())) {
                    requestParams.addParam("token", Cache.getInstance().getUserInfo().token);
                }
                requestParams.addParam("id", String.valueOf(dataBean.getId()));
                String url = CommonRequest.buildQueryUrl(dataBean.getUrl().getUrlhttp(), requestParams);
                // Opens with flag 2, unlike the 2097152 used for the icon and hot-cake pages.
                CommonAgentWebActivity.start(getContext(), 2, url);
            }
        }
    }

    /**
     * Compares only hosts, ignoring case, so scheme, port and path do not matter and an upper-case
     * host still matches. A url with no host, such as a bare path, gives null and returns false.
     */
    private static boolean isWebBaseHost(String url) {
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(HttpConstants.WEB_BASE_URL).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * Grid of marketing icons. Each row shows the text icon, hides the gif container, and places
     * the icon image above the name.
     */
    public class MarketingIconAdapter extends BaseQuickAdapter<MarketHomeModule.Seller, BaseViewHolder> {
        public MarketingIconAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, MarketHomeModule.Seller item) {
            DrawableTextView tvIcon = helper.getView(R.id.tv_icon);
            ConstraintLayout clGifs = helper.getView(R.id.cl_gifs);
            GifImageView ivImg = helper.getView(R.id.iv_img);
            TextView tvName = helper.getView(R.id.tv_name);

            clGifs.setVisibility(View.GONE);
            tvIcon.setVisibility(View.VISIBLE);
            // The photo loads asynchronously into a plain target and becomes the drawable above
            // the text once ready, so the name can show before the image does.
            Glide.with(MarketHomeHeadView.this.getContext()).load(item.getPhoto()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    tvIcon.setDrawableTop(drawable);
                }
            });
            tvIcon.setText(item.getName());
        }
    }

    /**
     * Rows for hot-selling goods: a rounded, center-cropped cover, the name, and the current,
     * original and member prices.
     */
    public class HotSellingAdapter extends BaseQuickAdapter<MarketGoodListItem, BaseViewHolder> {
        public RoundedTransform transform = new RoundedTransform(6, RoundedTransform.CornerType.ALL);

        public HotSellingAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, MarketGoodListItem item) {
            ImageView ivCover = helper.getView(R.id.cover);
            // CenterCrop runs before the radius-6 rounding, so the corners are cut from the
            // already cropped image.
            Glide.with(BaseApplication.getAppContext()).load(item.getCover()).transforms(new CenterCrop(), transform).into(ivCover);

            // Each price is shown as ¥ followed by the raw value, so a price of 9.9 becomes ¥9.9.
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_price_current, "¥" + item.getPrice())
                    .setText(R.id.tv_price_origin, "¥" + item.getMarket_price());

            TextView tvPriceOriginFollow = helper.getView(R.id.tv_price_origin);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvPriceCurrent = helper.getView(R.id.tv_price_current);
            // The original price is struck through to set it apart from the current price.
            tvPriceOriginFollow.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            TextView tvMemberPrice = helper.getView(R.id.tv_price_member_price);//会员价
            tvMemberPrice.setText("¥" + item.getVip_price());

            tvPriceCurrent.setText("¥" + item.getPrice());//现价
            // The current and member prices are drawn with fake bold.
            tvPriceCurrent.getPaint().setFakeBoldText(true);
            tvMemberPrice.getPaint().setFakeBoldText(true);

        }
    }
}
