/*
 * Declares the goods list views (refresh container, list and back-to-top image) as typed fields
 * set once by a concrete binding. It also gives static inflate and bind entry points for
 * fragment_market_classify. No variables are declared, so screen code drives these views itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of fragment_market_classify, a goods list of the market: the refreshable list and
 * the back-to-top button.
 */
public abstract class FragmentMarketClassifyBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView backTop;

    /**
     * Views are stored in the order given; the concrete binding passes them from its mapped slots
     * 1 to 3.
     */
    protected FragmentMarketClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView,
            ImageView backTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.backTop = backTop;
    }

    @NonNull
    public static FragmentMarketClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_market_classify, root, attachToRoot);
    }

    @NonNull
    public static FragmentMarketClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the view unattached, with no parent layout params applied.
        return inflate(inflater, null, false);
    }

    public static FragmentMarketClassifyBinding bind(@NonNull View view) {
        // The view must be a root inflated from fragment_market_classify for the cast to succeed.
        return (FragmentMarketClassifyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_market_classify);
    }
}
