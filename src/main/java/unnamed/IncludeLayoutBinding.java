/*
 * Gives typed inflate and bind entry points for include_market_search_title_index. The binding
 * exposes no views or variables, so only getRoot() is reachable through it.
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
 * Data binding of include_market_search_title_index, the index bar of the market search screen;
 * the screen fills it.
 */
public abstract class IncludeLayoutBinding extends ViewDataBinding {
    /**
     * Takes no views: a concrete binding passes only the component, the root and the local field
     * count.
     */
    protected IncludeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The class name does not follow the layout name; inflate always uses
        // include_market_search_title_index.
        return DataBindingUtil.inflate(inflater, R.layout.include_market_search_title_index, root, attachToRoot);
    }

    @NonNull
    public static IncludeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludeLayoutBinding bind(@NonNull View view) {
        return (IncludeLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_market_search_title_index);
    }
}
