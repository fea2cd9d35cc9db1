/*
 * Holds direct references to every view of include_coupon and one bindable handler, so callers
 * reach the tabs, list and confirm text without findViewById. A caller gets an instance from a
 * static inflate method or from bind on an existing view. DataBindingUtil then supplies the
 * concrete subclass for the layout, which fills the final fields through the protected constructor
 * and implements setClick.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of include_coupon, the coupon picker shared by the coupon screen and the coupon
 * dialog: three tabs (coupon, free carriage, temporary) with indicators, the list, and the confirm
 * text; the tabs and the confirm text call the click handler.
 */
public abstract class IncludeCouponBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout secondOptionLayout;

    @NonNull
    public final ConstraintLayout firstOptionLayout;

    @NonNull
    public final ConstraintLayout thirdOptionLayout;

    @NonNull
    public final ConstraintLayout layoutTabs;

    @NonNull
    public final TextView coupon;

    @NonNull
    public final TextView freeCarry;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tempTicket;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView tvSelected;

    @NonNull
    public final View indicatorCoupon;

    @NonNull
    public final View indicatorCarry;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View indicatorTemp;

    /**
     * Backs getClick. Nothing in this class assigns it, so it stays null until an implementation
     * of setClick stores a handler.
     */
    @Bindable
    protected BackHandler handler;

    /**
     * Many parameters share the type ConstraintLayout or TextView, so the implementation must pass
     * views in exactly this order; a swap would still compile but wire the wrong view to a field.
     */
    protected IncludeCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutBottom,
            ConstraintLayout secondOptionLayout,
            ConstraintLayout firstOptionLayout,
            ConstraintLayout thirdOptionLayout,
            ConstraintLayout layoutTabs,
            TextView coupon,
            TextView freeCarry,
            RecyclerView recyclerView,
            TextView tempTicket,
            TextView actionText,
            TextView tvSelected,
            View indicatorCoupon,
            View indicatorCarry,
            View viewLine,
            View indicatorTemp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBottom = layoutBottom;
        this.secondOptionLayout = secondOptionLayout;
        this.firstOptionLayout = firstOptionLayout;
        this.thirdOptionLayout = thirdOptionLayout;
        this.layoutTabs = layoutTabs;
        this.coupon = coupon;
        this.freeCarry = freeCarry;
        this.recyclerView = recyclerView;
        this.tempTicket = tempTicket;
        this.actionText = actionText;
        this.tvSelected = tvSelected;
        this.indicatorCoupon = indicatorCoupon;
        this.indicatorCarry = indicatorCarry;
        this.viewLine = viewLine;
        this.indicatorTemp = indicatorTemp;
    }

    /**
     * Abstract because the concrete binding stores the handler; null is accepted.
     */
    public abstract void setClick(@Nullable BackHandler handler);

    @Nullable
    public BackHandler getClick() {
        return handler;
    }

    /**
     * With attachToRoot true the views are added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static IncludeCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_coupon, root, attachToRoot);
    }

    /**
     * Inflates without a parent, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static IncludeCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a view already inflated from include_coupon, such as an included one, instead of
     * inflating a new one.
     */
    public static IncludeCouponBinding bind(@NonNull View view) {
        return (IncludeCouponBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_coupon);
    }
}
