/*
 * Abstract binding of the order-confirm host layout. inflate and bind reach the generated subclass
 * through DataBindingUtil, and the constructor only stores the three views that subclass hands
 * over.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of activity_market_order_comfirm, the host of the order, address and after-sale
 * fragments: a top background strip, the market title bar and the fragment container.
 */
public abstract class ActivityBinding extends ViewDataBinding {
    @NonNull
    public final View viewTop;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    protected ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View viewTop,
            FrameLayout container,
            IncludeMarketTitlebarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewTop = viewTop;
        this.container = container;
        this.titleBar = titleBar;
        // Links the title bar include as a child, so its rebind requests go through this binding.
        setContainedBinding(this.titleBar);
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_market_order_comfirm, root, attachToRoot);
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_market_order_comfirm, using the default
        // binding component.
        return (ActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_market_order_comfirm);
    }
}
