/*
 * Abstract data-binding holder for the fragment_market_main layout. Final fields keep its views
 * and a nested tab binding, and one bindable variable holds a fragment object for the layout. The
 * setter is abstract, so the concrete subclass the library builds decides how the value is stored
 * and bound, while the getter here just returns the field. The static factories mirror each other:
 * the short overloads pass the default binding component, the two-argument inflate uses no parent
 * and no attachment, and bind wraps a view that is already inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.udiaomain.MarketMainFragment;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.elreria.baselib.widget.DrawableTextView;

public abstract class FragmentMarketMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final SuperTextView tabText;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the binding of an included layout rather than a plain view; the constructor registers it
   * as a child of this binding.
   */
  @NonNull
  public final TabBinding tabBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout actionList;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final DrawableTextView drawableText;

  /**
   * Nothing in this class assigns this field, so it starts as null.
   */
  @Bindable
  public MarketMainFragment mMainFragment;

  public FragmentMarketMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout tabContainer, ConstraintLayout toolbarContainer,
      ConstraintLayout headerContainer, SuperTextView tabText, ScrollIndicatorView indicatorView,
      ViewPager viewPager, TabBinding tabBinding, TextView titleText, LinearLayout actionList,
      TextView counterText, DrawableTextView drawableText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tabContainer = tabContainer;
    this.toolbarContainer = toolbarContainer;
    this.headerContainer = headerContainer;
    this.tabText = tabText;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
    this.tabBinding = tabBinding;
    // Marking the tab binding as contained routes its rebind requests through this parent, so
    // executing this binding's pending work also covers the tab.
    setContainedBinding(this.tabBinding);
    this.titleText = titleText;
    this.actionList = actionList;
    this.counterText = counterText;
    this.drawableText = drawableText;
  }

  /**
   * Declared abstract so the subclass supplies storage and rebinding, and null is an accepted
   * argument.
   */
  public abstract void setMainFragment(@Nullable MarketMainFragment mainFragment);

  @Nullable
  public MarketMainFragment getMainFragment() {
    // Returns the field as it is, which may be null.
    return mMainFragment;
  }

  @NonNull
  public static FragmentMarketMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMarketMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the root view comes back detached and without a
    // container's layout params, so the caller must add it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_market_main, null, false, component);
  }

  @NonNull
  public static FragmentMarketMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMarketMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, and the binding is returned
    // either way.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_market_main, root, attachToRoot, component);
  }

  public static FragmentMarketMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_market_main, since the result is cast to this type.
    return (FragmentMarketMainBinding)ViewDataBinding.bind(component, view, R.layout.fragment_market_main);
  }
}
