/*
 * Binds the coupon dialog layout: a close ImageView and an included coupon layout with its own
 * binding, plus one BackHandler click variable. The dialog inflates this binding, sets the handler
 * through setClick and fills the coupon part through content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of dialog_market_coupon, the coupon dialog of the order confirmation: a close
 * button that calls the click handler, above the coupon picker (include_coupon).
 */
public abstract class MarketCouponDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final IncludeCouponBinding content;

    @Bindable
    protected BackHandler mClick;

    /**
     * The included coupon binding is passed in ready-made along with the close image.
     */
    protected MarketCouponDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            IncludeCouponBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.content = content;
        // Makes the coupon binding a child of this one, so executing this binding's pending work
        // also runs the included layout's.
        setContainedBinding(this.content);
    }

    /**
     * Implemented by the generated subclass; until it is called, getClick returns null.
     */
    public abstract void setClick(@Nullable BackHandler click);

    @Nullable
    public BackHandler getClick() {
        return mClick;
    }

    @NonNull
    public static MarketCouponDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_market_coupon, root, attachToRoot);
    }

    @NonNull
    public static MarketCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Not attached to any parent; the dialog sets the returned root as its content.
        return inflate(inflater, null, false);
    }

    public static MarketCouponDialogBinding bind(@NonNull View view) {
        // Casts the binding found for the view, so the view must be the root of a
        // dialog_market_coupon inflation.
        return (MarketCouponDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_market_coupon);
    }
}
