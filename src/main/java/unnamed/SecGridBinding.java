/*
 * Base class of the data binding for R.layout.layout_secgrid. It keeps the layout's RecyclerView,
 * and its static helpers either inflate the layout or bind an already inflated view through
 * DataBindingUtil, which supplies the concrete subclass. It holds no bindable variables, so
 * callers reach the list only through recyclerView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of layout_secgrid, the flash-sale grid (MarketSecGridView): its list.
 */
public abstract class SecGridBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected SecGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SecGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_secgrid, root, attachToRoot);
    }

    /**
     * No parent is given, so the XML layout params of the root are not applied until the caller
     * adds the view to a container.
     */
    @NonNull
    public static SecGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * view must be the root inflated from layout_secgrid for the cast to hold.
     */
    public static SecGridBinding bind(@NonNull View view) {
        return (SecGridBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_secgrid);
    }
}
