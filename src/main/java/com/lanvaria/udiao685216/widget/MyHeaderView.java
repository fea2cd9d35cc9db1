/*
 * Fills the 我的 tab header from the profile and the cached signed-in user, and turns each tap into
 * the matching screen or signed H5 page. The constructor inflates header_fourth2 through its
 * binding, hands this view to the layout so its taps come to onClick, and sets the fixed labels.
 * setPerson stores the profile that the edit tap later needs. onClick does nothing until Cache
 * holds a user. openH5 adds the user's id, random code and device to a page address before opening
 * it in the web activity.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.activity.ChargeDialogActivity;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.DakaActivity;
import com.lanvaria.udiao685216.activity.EditInfoActivity;
import com.lanvaria.udiao685216.activity.MoneyStrategyActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.activity.BuyVipActivity;
import com.lanvaria.udiao685216.activity.market.MarketAfterSellActivity;
import com.lanvaria.udiao685216.activity.market.MarketCartActivity;
import com.lanvaria.udiao685216.activity.market.MarketCouponActivity;
import com.lanvaria.udiao685216.activity.market.MarketMyActivity;
import com.lanvaria.udiao685216.bean.PayBean;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.PersonModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

import unnamed.HeaderFourth2Binding;

/**
 * The head of the 我的 tab's list (header_fourth2): the profile row, the four counts (follows,
 * fans, collections, coupons), the membership, check-in and wallet panels, the market order row
 * and eight shortcut buttons. Its binding sends every click here.
 */
public class MyHeaderView extends FrameLayout {

    /** Labels of the eight shortcut buttons, in layout order. */
    public static final String[] BUTTON_TEXTS = {"钓鱼日志", "赚钱攻略", "邀请赚钱", "我购买的", "我卖出的", "我的等级", "购物车", "充值"};

    /**
     * The generated binding for header_fourth2, which gives direct access to every labelled,
     * counted and clickable view in the header.
     */
    public final HeaderFourth2Binding binding;
    /** The last profile shown; the profile and edit clicks wait for it. */
    public PersonModule person;

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The binding inflates straight into this FrameLayout, with attachToRoot true.
        binding = HeaderFourth2Binding.inflate(LayoutInflater.from(context), this, true);
        // executePendingBindings applies the header variable right away instead of on the next
        // frame, so the taps that the layout wires to onClick work from the start.
        binding.setHeaderView(this);
        binding.executePendingBindings();
        // This order must match BUTTON_TEXTS index for index, since the loop pairs them by
        // position. Each button is cast to TextView, so a layout change that makes one of them
        // another view type would throw here.
        View[] buttons = {binding.firstButton, binding.secondButton, binding.thirdButton, binding.fourthButton,
                binding.fifthButton, binding.sixthButton, binding.seventhButton, binding.eighthButton};
        for (int i = 0; i < buttons.length; i++) {
            ((android.widget.TextView) buttons[i]).setText(BUTTON_TEXTS[i]);
        }
        binding.tvAttention.setText("关注");
        binding.tvFun.setText("粉丝");
        binding.tvCollection.setText("收藏");
        binding.tvTicket.setText("优惠券");
        binding.moreText.setText("全部订单");
        binding.tvOrderCenter.setText("我的订单");
        binding.tvMywallet.setText("我的钱包");
        binding.tvTv.setText("为你推荐");
        binding.infoText.setText("个人主页");
    }

    /** Shows a profile from getPersonInfo. */
    public void setPerson(PersonModule person) {
        // The profile is kept before the userinfo check, so the edit tap works even when userinfo
        // is missing.
        this.person = person;
        PersonModule.UserinfoBean info = person.getUserinfo();
        if (info == null) {
            return;
        }
        // The avatar address is built from the face value together with the user id, not from the
        // face value alone.
        ShowImageUtils.showAvatar(StringUtil.buildFaceUrl(info.getUserface(), info.getUserid()), binding.avatarView);
        binding.nameText.setText(info.getUsernick());
        binding.tvAttentionNum.setText(info.getFollow());
        binding.tvFunNum.setText(info.getFans());
        binding.tvIncome.setText(info.getIncome());
        // The collection count comes from the cached user, not from the profile. If the cache has
        // none, the last value shown stays.
        UserinfoContent user = Cache.getInstance().getUserInfo();
        if (user != null && user.collect != null) {
            binding.tvCollectionNum.setText(user.collect);
        }
    }

    public void onClick(View v) {
        Context context = getContext();
        UserinfoContent user = Cache.getInstance().getUserInfo();
        // Every tap needs a cached user for its id and random code. Without one the tap is dropped
        // silently, even for screens that don't use them.
        if (user == null) {
            return;
        }
        if (v == binding.avatarView || v == binding.nameText || v == binding.infoText) {
            PersonActivity.start(context, user.userid);
        } else if (v == binding.headerIcon) {
            // The edit screen takes the whole profile, so this tap does nothing until setPerson
            // has run once.
            if (person != null) {
                EditInfoActivity.start(context, person);
            }
        } else if (v == binding.firstCountItem) {
            // Follows, fans and the level page also get a userid parameter. The other H5 pages get
            // only myuid.
            openH5(HttpConstants.FOLLOW_URL, user, true);
        } else if (v == binding.secondCountItem) {
            openH5(HttpConstants.FANS_URL, user, true);
        } else if (v == binding.thirdCountItem) {
            openH5(HttpConstants.COLLECT_URL, user, false);
        } else if (v == binding.fourthCountItem) {
            context.startActivity(new Intent(context, MarketCouponActivity.class));
        } else if (v == binding.firstPanel) {
            // The membership panel builds a fixed PayBean here instead of reading one from the
            // server, so any change to the plan has to be made in this code.
            PayBean payBean = new PayBean();
            payBean.setId("2");
            payBean.setPrice("298");
            payBean.setText("会员卡12个月");
            BuyVipActivity.start(context, payBean);
        } else if (v == binding.secondPanel) {
            context.startActivity(new Intent(context, DakaActivity.class));
        } else if (v == binding.thirdPanel) {
            openH5(HttpConstants.WALLET_URL, user, false);
        } else if (v == binding.moreText) {
            // The order row and the first four entries open the same screen at indexes 0 to 4. The
            // fifth entry opens the after-sales list instead.
            MarketMyActivity.start(context, 0);
        } else if (v == binding.firstEntry) {
            MarketMyActivity.start(context, 1);
        } else if (v == binding.secondEntry) {
            MarketMyActivity.start(context, 2);
        } else if (v == binding.thirdEntry) {
            MarketMyActivity.start(context, 3);
        } else if (v == binding.fourthEntry) {
            MarketMyActivity.start(context, 4);
        } else if (v == binding.fifthEntry) {
            MarketAfterSellActivity.startWithAsId(context, MarketAfterSellActivity.TYPE_ORDER_LIST, null, null);
        } else if (v == binding.firstButton) {
            openH5(HttpConstants.FISHING_DIARY_URL, user, false);
        } else if (v == binding.secondButton) {
            context.startActivity(new Intent(context, MoneyStrategyActivity.class));
        } else if (v == binding.thirdButton) {
            openH5(HttpConstants.WAY_INVITE_URL, user, false);
        } else if (v == binding.fourthButton) {
            openH5(HttpConstants.MY_BUY_URL, user, false);
        } else if (v == binding.fifthButton) {
            openH5(HttpConstants.MY_SELL_URL, user, false);
        } else if (v == binding.sixthButton) {
            // This is the only page whose address is built here, from BASE_URL and a path, rather
            // than taken from an HttpConstants entry.
            openH5(HttpConstants.BASE_URL + "my/level", user, true);
        } else if (v == binding.seventhButton) {
            MarketCartActivity.start(context);
        } else if (v == binding.eighthButton) {
            context.startActivity(new Intent(context, ChargeDialogActivity.class));
        }
    }

    /** Opens an H5 page of the user's own, signed with the user's id, random code and device. */
    private void openH5(String url, UserinfoContent user, boolean withUserid) {
        // myuid, the random code and the device are always sent, and userid is added only when
        // withUserid is true. buildQueryUrl turns these parameters into the address that the web
        // activity opens.
        RequestParams rp = new RequestParams();
        rp.put("myuid", user.userid);
        if (withUserid) {
            rp.put("userid", user.userid);
        }
        rp.put("randomcode", user.randomcode);
        rp.put("device", App.instance.getDevice());
        CommonAgentWebActivity.start(getContext(), 2, CommonRequest.buildQueryUrl(url, rp));
    }
}
