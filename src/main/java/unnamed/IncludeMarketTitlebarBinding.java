/*
 * Exposes the title bar views of include_market_titlebar (two RelativeLayouts, the back ImageView
 * and two TextViews) plus a bindable BackHandler. Screens inflate or bind it through the static
 * methods, set the handler, and write the title and right-hand text through tvTitle and tvRight.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of include_market_titlebar, the title bar of the market and fishing-spot screens:
 * back button (id left), title and right-hand text (id rights), both of which call the handler.
 */
public abstract class IncludeMarketTitlebarBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvRight;

    /**
     * Returned by getHandler; it stays null until the concrete setHandler stores a handler.
     */
    @Bindable
    protected BackHandler mHandler;

    /**
     * layoutTitle and rlTitle share a type, as do tvTitle and tvRight, so only argument order
     * keeps each pair apart.
     */
    protected IncludeMarketTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout layoutTitle,
            RelativeLayout rlTitle,
            ImageView ivBack,
            TextView tvTitle,
            TextView tvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.rlTitle = rlTitle;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvRight = tvRight;
    }

    /**
     * Implemented by the concrete binding; null is accepted.
     */
    public abstract void setHandler(@Nullable BackHandler handler);

    @Nullable
    public BackHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static IncludeMarketTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the concrete binding for include_market_titlebar, typed as this class.
        return DataBindingUtil.inflate(inflater, R.layout.include_market_titlebar, root, attachToRoot);
    }

    @NonNull
    public static IncludeMarketTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout parameters of the root element are not applied until
        // the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    public static IncludeMarketTitlebarBinding bind(@NonNull View view) {
        return (IncludeMarketTitlebarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_market_titlebar);
    }
}
