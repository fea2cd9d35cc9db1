/*
 * Abstract data-binding class for the activity_market_goods_detail2 layout. It holds final
 * references to views of that layout plus a bindable activity variable. Instances come from the
 * static inflate overloads, which inflate the layout, or from bind, which wraps a view that is
 * already inflated. Every overload funnels into ViewDataBinding with this layout id and a binding
 * component, using DataBindingUtil's default component when none is given. The constructor
 * receives the views already resolved, and setActivity is left to a concrete subclass.
 */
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

  /**
   * tabBar and secondTabBar are two distinct MarketTab instances, so a change made to one is not
   * carried to the other by this class.
   */
  @NonNull
  public final MarketTab tabBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout specLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout brandLayoutPriv;

  @NonNull
  public final ConstraintLayout stockLayout;

  @NonNull
  public final ConstraintLayout collocation;

  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final ConstraintLayout reviewLayout;

  @NonNull
  public final ConstraintLayout discountUnitLevel;

  @NonNull
  public final ConstraintLayout discountUnitLevelDiv;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView addCart;

  @NonNull
  public final View addCartDivider;

  @NonNull
  public final TextView addInterest;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView imageView;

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
  public final MarketCommentView commentView;

  @NonNull
  public final ConstraintLayout tagTxt;

  @NonNull
  public final SuperTextView buyButton;

  @NonNull
  public final MyViewPager imagePager;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView shopcart;

  @NonNull
  public final RelativeLayout hintText;

  @NonNull
  public final RelativeLayout specsLayout;

  /**
   * specRecycler and commentRecycler are separate RecyclerViews, so each needs its own adapter,
   * such as a BindingAdapter subclass, before it shows any rows.
   */
  @NonNull
  public final RecyclerView specRecycler;

  @NonNull
  public final RecyclerView commentRecycler;

  @NonNull
  public final CustomScrollView detailScroll;

  @NonNull
  public final MarketTab secondTabBar;

  @NonNull
  public final RelativeLayout floatingBar;

  @NonNull
  public final TextView txtAttribute;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView txtBrandOne;

  @NonNull
  public final TextView txtBrandTxtXuanzhong;

  @NonNull
  public final TextView txtCollocation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView materialText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView warrantyText;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView sellerText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView titleTwoText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailTabText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView txtReviewTxt;

  @NonNull
  public final TextView goodsTabText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View view;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator2;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View separator9;

  @NonNull
  public final View view9;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, where
   * _localFieldCount is the number of observable local fields the binding tracks. The view
   * parameters follow the field order, so adding a view means extending this list, the fields and
   * the assignments together.
   */
  public MarketGoodsDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionBarBg, MarketTab tabBar, ConstraintLayout rootLayout,
      LinearLayout specLayout, ConstraintLayout infoLayout, ConstraintLayout brandLayoutPriv,
      ConstraintLayout stockLayout, ConstraintLayout collocation,
      ConstraintLayout colorLayout, ConstraintLayout reviewLayout,
      ConstraintLayout discountUnitLevel, ConstraintLayout discountUnitLevelDiv,
      ConstraintLayout shareLayout, ConstraintLayout detailLayout, ConstraintLayout actionLayout,
      TextView addCart, View addCartDivider, TextView addInterest,
      TextView discountText, ImageView back, ImageView imageView,
      ImageView colorImg, ImageView collection, ImageView collectionIcon, ImageView duihao,
      ImageView icon, ImageView iconDown, ImageView iconQuestion, ImageView iconShare,
      ImageView iconTag, LinearLayout tagContainer,
      MarketCommentView commentView, ConstraintLayout tagTxt, SuperTextView buyButton, MyViewPager imagePager,
      ImageView more, ImageView shopcart, RelativeLayout hintText, RelativeLayout specsLayout,
      RecyclerView specRecycler, RecyclerView commentRecycler, CustomScrollView detailScroll,
      MarketTab secondTabBar, RelativeLayout floatingBar,
      TextView txtAttribute, TextView nameText, TextView txtBrandOne, TextView txtBrandTxtXuanzhong,
      TextView txtCollocation, TextView titleText, TextView stockText,
      TextView weightText, TextView materialText, TextView tipText,
      TextView warrantyText, TextView originText, TextView dateText, TextView sellerText,
      TextView ratingText, TextView countText, TextView oldPriceText, TextView priceText,
      TextView originalPriceText, TextView titleTwoText, TextView subtitleText,
      TextView detailTabText, TextView noteText, TextView txtReviewTxt, TextView goodsTabText,
      TextView footerText, View view, View separator3, View separator4, View separator2, View view4, View view5,
      View view6, View view7, View separator9, View view9) {
    // The base constructor must run first; each final field after it is then assigned exactly
    // once, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarBg = actionBarBg;
    this.tabBar = tabBar;
    this.rootLayout = rootLayout;
    this.specLayout = specLayout;
    this.infoLayout = infoLayout;
    this.brandLayoutPriv = brandLayoutPriv;
    this.stockLayout = stockLayout;
    this.collocation = collocation;
    this.colorLayout = colorLayout;
    this.reviewLayout = reviewLayout;
    this.discountUnitLevel = discountUnitLevel;
    this.discountUnitLevelDiv = discountUnitLevelDiv;
    this.shareLayout = shareLayout;
    this.detailLayout = detailLayout;
    this.actionLayout = actionLayout;
    this.addCart = addCart;
    this.addCartDivider = addCartDivider;
    this.addInterest = addInterest;
    this.discountText = discountText;
    this.back = back;
    this.imageView = imageView;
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
    this.commentView = commentView;
    this.tagTxt = tagTxt;
    this.buyButton = buyButton;
    this.imagePager = imagePager;
    this.more = more;
    this.shopcart = shopcart;
    this.hintText = hintText;
    this.specsLayout = specsLayout;
    this.specRecycler = specRecycler;
    this.commentRecycler = commentRecycler;
    this.detailScroll = detailScroll;
    this.secondTabBar = secondTabBar;
    this.floatingBar = floatingBar;
    this.txtAttribute = txtAttribute;
    this.nameText = nameText;
    this.txtBrandOne = txtBrandOne;
    this.txtBrandTxtXuanzhong = txtBrandTxtXuanzhong;
    this.txtCollocation = txtCollocation;
    this.titleText = titleText;
    this.stockText = stockText;
    this.weightText = weightText;
    this.materialText = materialText;
    this.tipText = tipText;
    this.warrantyText = warrantyText;
    this.originText = originText;
    this.dateText = dateText;
    this.sellerText = sellerText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.titleTwoText = titleTwoText;
    this.subtitleText = subtitleText;
    this.detailTabText = detailTabText;
    this.noteText = noteText;
    this.txtReviewTxt = txtReviewTxt;
    this.goodsTabText = goodsTabText;
    this.footerText = footerText;
    // view, view4 to view9 and the separator fields are typed only as View, so only View methods
    // such as setVisibility are reachable on them without a cast.
    this.view = view;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator2 = separator2;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.separator9 = separator9;
    this.view9 = view9;
  }

  /**
   * Supplies the default component and delegates to the deprecated overload. With attachToRoot
   * true the inflated root is added to root. With false, root only supplies layout params.
   */
  @NonNull
  public static MarketGoodsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The chain ends at inflateInternal with root null and attachToRoot false. The layout's
   * top-level params are therefore not resolved against any parent, and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static MarketGoodsDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns whatever mActivity currently holds, or null if it was never assigned.
   */
  @Nullable
  public MarketGoodsDetail2Activity getActivity() {
    return mActivity;
  }

  /**
   * Abstract here. Because getActivity only reads mActivity, an implementation that does not
   * assign that field leaves getActivity returning null.
   */
  public abstract void setActivity(@Nullable MarketGoodsDetail2Activity activity);

  /**
   * inflateInternal inflates R.layout.activity_market_goods_detail2 with the given component and
   * returns the binding typed as this class. Both root-aware overloads end here.
   */
  @Deprecated
  @NonNull
  public static MarketGoodsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MarketGoodsDetail2Binding>inflateInternal(inflater, R.layout.activity_market_goods_detail2, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with root fixed to null and attachToRoot to false; the
   * single-argument inflate delegates here.
   */
  @Deprecated
  @NonNull
  public static MarketGoodsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MarketGoodsDetail2Binding>inflateInternal(inflater, R.layout.activity_market_goods_detail2, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_market_goods_detail2 instead of inflating a new
   * one, using the default component.
   */
  public static MarketGoodsDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketGoodsDetail2Binding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id. The cast assumes the binding found
    // for the view belongs to this layout; a binding of another class fails here with
    // ClassCastException.
    return (MarketGoodsDetail2Binding)bind(component, view, R.layout.activity_market_goods_detail2);
  }
}
