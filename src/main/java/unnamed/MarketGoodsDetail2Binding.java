package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketGoodsDetail2Activity;
import com.lanvaria.udiao685216.widget.MyViewPager;
import com.lanvaria.udiao685216.widget.market.MarketCommentView;
import com.lanvaria.udiao685216.widget.market.MarketTab;
import com.elreria.baselib.widget.CustomScrollView;

public abstract class MarketGoodsDetail2Binding extends ViewDataBinding {
  @Bindable
  public MarketGoodsDetail2Activity mActivity;

  @NonNull
  public final View actionBarBg;

  @NonNull
  public final MarketTab actionBarTab;

  @NonNull
  public final ConstraintLayout activityMarketGoodsDetail2;

  @NonNull
  public final LinearLayout attribute;

  @NonNull
  public final ConstraintLayout brandLayout;

  @NonNull
  public final ConstraintLayout brandLayoutPriv;

  @NonNull
  public final ConstraintLayout brandLayoutPriv2;

  @NonNull
  public final ConstraintLayout collocation;

  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final ConstraintLayout discountTxt;

  @NonNull
  public final ConstraintLayout discountUnitLevel;

  @NonNull
  public final ConstraintLayout discountUnitLevelDiv;

  @NonNull
  public final ConstraintLayout freightTxt;

  @NonNull
  public final ConstraintLayout gouwuche;

  @NonNull
  public final ConstraintLayout iconReply;

  @NonNull
  public final TextView addCart;

  @NonNull
  public final View addCartDivider;

  @NonNull
  public final TextView addInterest;

  @NonNull
  public final TextView alreadySoldTxt;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView callPhone;

  @NonNull
  public final ImageView colorImg;

  @NonNull
  public final ImageView collection;

  @NonNull
  public final ImageView collectionIcon;

  @NonNull
  public final ImageView duihao;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconDown;

  @NonNull
  public final ImageView iconQuestion;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconTag;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final MarketCommentView tagText;

  @NonNull
  public final ConstraintLayout tagTxt;

  @NonNull
  public final SuperTextView toBuyNow;

  @NonNull
  public final MyViewPager topImg;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView shopcart;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final RelativeLayout specsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final MarketTab marketTab;

  @NonNull
  public final RelativeLayout purchase;

  @NonNull
  public final TextView txtAttribute;

  @NonNull
  public final TextView txtBrand;

  @NonNull
  public final TextView txtBrandOne;

  @NonNull
  public final TextView txtBrandTxtXuanzhong;

  @NonNull
  public final TextView txtCollocation;

  @NonNull
  public final TextView txtColorTxt;

  @NonNull
  public final TextView txtColorTxtXuanzhong;

  @NonNull
  public final TextView txtDiscountUnitLevelTxt;

  @NonNull
  public final TextView txtFreightTxt;

  @NonNull
  public final TextView txtLousheng;

  @NonNull
  public final TextView txtLoushengTxt;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPrice1;

  @NonNull
  public final TextView txtPrice2;

  @NonNull
  public final TextView txtPrice3;

  @NonNull
  public final TextView txtPrice4;

  @NonNull
  public final TextView txtPrice5;

  @NonNull
  public final TextView txtPrice6;

  @NonNull
  public final TextView txtPrice7;

  @NonNull
  public final TextView txtPrice8;

  @NonNull
  public final TextView txtPurchaseInstructions;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtReviewText;

  @NonNull
  public final TextView txtReviewTxt;

  @NonNull
  public final TextView txtReviewTxt2;

  @NonNull
  public final TextView txtReviewTxt3;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  public MarketGoodsDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionBarBg, MarketTab actionBarTab, ConstraintLayout activityMarketGoodsDetail2,
      LinearLayout attribute, ConstraintLayout brandLayout, ConstraintLayout brandLayoutPriv,
      ConstraintLayout brandLayoutPriv2, ConstraintLayout collocation,
      ConstraintLayout colorLayout, ConstraintLayout discountTxt,
      ConstraintLayout discountUnitLevel, ConstraintLayout discountUnitLevelDiv,
      ConstraintLayout freightTxt, ConstraintLayout gouwuche, ConstraintLayout iconReply,
      TextView addCart, View addCartDivider, TextView addInterest,
      TextView alreadySoldTxt, ImageView back, ImageView callPhone,
      ImageView colorImg, ImageView collection, ImageView collectionIcon, ImageView duihao,
      ImageView icon, ImageView iconDown, ImageView iconQuestion, ImageView iconShare,
      ImageView iconTag, LinearLayout tagContainer,
      MarketCommentView tagText, ConstraintLayout tagTxt, SuperTextView toBuyNow, MyViewPager topImg,
      ImageView more, ImageView shopcart, RelativeLayout priceLayout, RelativeLayout specsLayout,
      RecyclerView recyclerView, RecyclerView recyclerViewRecommend, CustomScrollView scrollView,
      MarketTab marketTab, RelativeLayout purchase,
      TextView txtAttribute, TextView txtBrand, TextView txtBrandOne, TextView txtBrandTxtXuanzhong,
      TextView txtCollocation, TextView txtColorTxt, TextView txtColorTxtXuanzhong,
      TextView txtDiscountUnitLevelTxt, TextView txtFreightTxt, TextView txtLousheng,
      TextView txtLoushengTxt, TextView txtPrice, TextView txtPrice1, TextView txtPrice2,
      TextView txtPrice3, TextView txtPrice4, TextView txtPrice5, TextView txtPrice6,
      TextView txtPrice7, TextView txtPrice8, TextView txtPurchaseInstructions,
      TextView txtQuestion, TextView txtReviewText, TextView txtReviewTxt, TextView txtReviewTxt2,
      TextView txtReviewTxt3, View view, View view1, View view2, View view3, View view4, View view5,
      View view6, View view7, View view8, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarBg = actionBarBg;
    this.actionBarTab = actionBarTab;
    this.activityMarketGoodsDetail2 = activityMarketGoodsDetail2;
    this.attribute = attribute;
    this.brandLayout = brandLayout;
    this.brandLayoutPriv = brandLayoutPriv;
    this.brandLayoutPriv2 = brandLayoutPriv2;
    this.collocation = collocation;
    this.colorLayout = colorLayout;
    this.discountTxt = discountTxt;
    this.discountUnitLevel = discountUnitLevel;
    this.discountUnitLevelDiv = discountUnitLevelDiv;
    this.freightTxt = freightTxt;
    this.gouwuche = gouwuche;
    this.iconReply = iconReply;
    this.addCart = addCart;
    this.addCartDivider = addCartDivider;
    this.addInterest = addInterest;
    this.alreadySoldTxt = alreadySoldTxt;
    this.back = back;
    this.callPhone = callPhone;
    this.colorImg = colorImg;
    this.collection = collection;
    this.collectionIcon = collectionIcon;
    this.duihao = duihao;
    this.icon = icon;
    this.iconDown = iconDown;
    this.iconQuestion = iconQuestion;
    this.iconShare = iconShare;
    this.iconTag = iconTag;
    this.tagContainer = tagContainer;
    this.tagText = tagText;
    this.tagTxt = tagTxt;
    this.toBuyNow = toBuyNow;
    this.topImg = topImg;
    this.more = more;
    this.shopcart = shopcart;
    this.priceLayout = priceLayout;
    this.specsLayout = specsLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.scrollView = scrollView;
    this.marketTab = marketTab;
    this.purchase = purchase;
    this.txtAttribute = txtAttribute;
    this.txtBrand = txtBrand;
    this.txtBrandOne = txtBrandOne;
    this.txtBrandTxtXuanzhong = txtBrandTxtXuanzhong;
    this.txtCollocation = txtCollocation;
    this.txtColorTxt = txtColorTxt;
    this.txtColorTxtXuanzhong = txtColorTxtXuanzhong;
    this.txtDiscountUnitLevelTxt = txtDiscountUnitLevelTxt;
    this.txtFreightTxt = txtFreightTxt;
    this.txtLousheng = txtLousheng;
    this.txtLoushengTxt = txtLoushengTxt;
    this.txtPrice = txtPrice;
    this.txtPrice1 = txtPrice1;
    this.txtPrice2 = txtPrice2;
    this.txtPrice3 = txtPrice3;
    this.txtPrice4 = txtPrice4;
    this.txtPrice5 = txtPrice5;
    this.txtPrice6 = txtPrice6;
    this.txtPrice7 = txtPrice7;
    this.txtPrice8 = txtPrice8;
    this.txtPurchaseInstructions = txtPurchaseInstructions;
    this.txtQuestion = txtQuestion;
    this.txtReviewText = txtReviewText;
    this.txtReviewTxt = txtReviewTxt;
    this.txtReviewTxt2 = txtReviewTxt2;
    this.txtReviewTxt3 = txtReviewTxt3;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @NonNull
  public static MarketGoodsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarketGoodsDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public MarketGoodsDetail2Activity getActivity() {
    return mActivity;
  }

  public abstract void setActivity(@Nullable MarketGoodsDetail2Activity activity);

  @Deprecated
  @NonNull
  public static MarketGoodsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MarketGoodsDetail2Binding>inflate(inflater, R.layout.activity_market_goods_detail2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MarketGoodsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MarketGoodsDetail2Binding>inflate(inflater, R.layout.activity_market_goods_detail2, null, false, component);
  }

  public static MarketGoodsDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketGoodsDetail2Binding bind(@NonNull View view, @Nullable Object component) {
    return (MarketGoodsDetail2Binding)bind(component, view, R.layout.activity_market_goods_detail2);
  }
}
