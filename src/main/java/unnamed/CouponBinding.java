/*
 * Binds the coupon screen layout, which nests two included layouts. Their own bindings are exposed
 * as titleBar and content, not as plain views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of activity_coupon, the coupon screen: the market title bar over the coupon picker.
 */
public abstract class CouponBinding extends ViewDataBinding {
    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final IncludeCouponBinding content;

    protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeMarketTitlebarBinding titleBar,
            IncludeCouponBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // setContainedBinding registers the included binding with this one, so this binding also
        // runs the included one's pending bindings. Each include is registered right after it is
        // assigned.
        setContainedBinding(this.titleBar);
        this.content = content;
        setContainedBinding(this.content);
    }

    @NonNull
    public static CouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_coupon, root, attachToRoot);
    }

    @NonNull
    public static CouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CouponBinding bind(@NonNull View view) {
        // Works only on a view inflated from activity_coupon; the cast expects this binding type.
        return (CouponBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_coupon);
    }
}
