/*
 * Abstract data binding for the fragment_after_selling_detail layout: it holds final references to
 * the layout's views, registers the included order titlebar as a contained binding and exposes a
 * bindable fragment variable whose setter is left to a subclass. The inflate and bind factories
 * all go through ViewDataBinding.inflateInternal or bind with that one layout id, taking the
 * binding component from DataBindingUtil's default unless one is passed; the overloads taking a
 * component are deprecated.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketOrderASDetailFragment;
import com.elreria.baselib.widget.DrawableTextView;

public abstract class FragmentAfterSellingDetailBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView tvAction;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final IncludeLayoutOrderBinding titleBar;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final RecyclerView recyclerOrders;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View divider;

  /**
   * Null until a subclass's setFragment stores a value; getFragment reads it back.
   */
  @Bindable
  public MarketOrderASDetailFragment mFragment;

  /**
   * Receives views already located in the inflated layout; _localFieldCount passes straight to
   * ViewDataBinding.
   */
  public FragmentAfterSellingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView tvAction, ConstraintLayout layoutTop, ConstraintLayout layoutBottom,
      LinearLayout layoutContent, IncludeLayoutOrderBinding titleBar, LinearLayout layoutExtra,
      RecyclerView recyclerOrders, TextView tvTitle, TextView tvStatus, TextView tvPrice,
      TextView tvTime, TextView tvNumber, TextView tvReason, TextView tvRemark, TextView tvSubmit,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAction = tvAction;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.titleBar = titleBar;
    // Makes this binding the titlebar's containing binding, so rebind requests from the titlebar
    // are routed through it.
    setContainedBinding(this.titleBar);
    this.layoutExtra = layoutExtra;
    this.recyclerOrders = recyclerOrders;
    this.tvTitle = tvTitle;
    this.tvStatus = tvStatus;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvNumber = tvNumber;
    this.tvReason = tvReason;
    this.tvRemark = tvRemark;
    this.tvSubmit = tvSubmit;
    this.divider = divider;
  }

  /**
   * Left abstract; getFragment only reflects whatever the subclass writes into mFragment.
   */
  public abstract void setFragment(@Nullable MarketOrderASDetailFragment fragment);

  @Nullable
  public MarketOrderASDetailFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentAfterSellingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAfterSellingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal chooses the binding class by layout id; the result is cast to this type.
    return (FragmentAfterSellingDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_after_selling_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentAfterSellingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAfterSellingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated view is detached and the root element's XML layout parameters
    // are not applied.
    return (FragmentAfterSellingDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_after_selling_detail, null, false, bindingComponent);
  }

  /**
   * Wraps a view of this layout that already exists instead of inflating a new one.
   */
  public static FragmentAfterSellingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAfterSellingDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Uses the inherited ViewDataBinding.bind with this layout id, then casts the result to this
    // type.
    return (FragmentAfterSellingDetailBinding)bind(bindingComponent, view, R.layout.fragment_after_selling_detail);
  }
}
