/*
 * Abstract data binding for the item_market_goods layout, holding typed references to its ten
 * views. Every static inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The concrete subclass returned comes from the binding
 * framework and is cast to this type here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.elreria.baselib.widget.RoundImageView;

public abstract class ItemMarketGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundImageView goodsImage;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView goodsSpec;

  @NonNull
  public final TextView goodsStock;

  @NonNull
  public final TextView goodsTag;

  @NonNull
  public final TextView goodsOldPrice;

  @NonNull
  public final TextView goodsSales;

  public ItemMarketGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RoundImageView goodsImage, TextView goodsName,
      TextView goodsPrice, LinearLayout tagLayout, TextView goodsSpec, TextView goodsStock,
      TextView goodsTag, TextView goodsOldPrice, TextView goodsSales) {
    // Passes the count of observed local fields to the base class; the view arguments are stored
    // as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.goodsImage = goodsImage;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.tagLayout = tagLayout;
    this.goodsSpec = goodsSpec;
    this.goodsStock = goodsStock;
    this.goodsTag = goodsTag;
    this.goodsOldPrice = goodsOldPrice;
    this.goodsSales = goodsSales;
  }

  @NonNull
  public static ItemMarketGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from item_market_goods; the layout id tells the framework which
   * binding to build for it.
   */
  public static ItemMarketGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMarketGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, which may also be null.
    return ((ItemMarketGoodsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_market_goods, root, attachToRoot, component));
  }

  @NonNull
  public static ItemMarketGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMarketGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout root's layout params are not resolved against any
    // container and the view is left unattached.
    return ((ItemMarketGoodsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_market_goods, null, false, component));
  }

  @Deprecated
  public static ItemMarketGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMarketGoodsBinding)ViewDataBinding.bind(component, view, R.layout.item_market_goods);
  }
}
