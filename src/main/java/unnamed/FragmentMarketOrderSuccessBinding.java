/*
 * Abstract base for fragment_market_order_confirm that holds only the goods RecyclerView, and
 * FragmentMarketOrderConfirmBinding extends it for that layout. The subclass passes the list it
 * mapped from slot 1 to the constructor here, and the static inflate and bind methods use that
 * layout id.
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
 * Data binding of fragment_market_order_confirm, the order-paid page: the recommended goods list
 * (its header is MarketOrderSuccessHeader).
 */
public abstract class FragmentMarketOrderSuccessBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvGoods;

    protected FragmentMarketOrderSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvGoods) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once and final, so the list reference never changes for the binding's lifetime.
        this.rvGoods = rvGoods;
    }

    @NonNull
    public static FragmentMarketOrderSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_market_order_confirm, root, attachToRoot);
    }

    @NonNull
    public static FragmentMarketOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent, so the returned root is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static FragmentMarketOrderSuccessBinding bind(@NonNull View view) {
        return (FragmentMarketOrderSuccessBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_market_order_confirm);
    }
}
