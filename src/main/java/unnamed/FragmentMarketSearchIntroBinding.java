/*
 * Abstract base of the search start page binding, holding the history and hot-search lists, the
 * clear icon, the history section and its two titles. Views are handed in by the concrete binding
 * and stored once. The fragment variable sits in mFragment, read by getFragment and set through
 * the subclass's setFragment. inflate and bind reach the concrete binding through DataBindingUtil
 * with the layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketSearchIntroFragment;

/**
 * Data binding of fragment_market_search_intro, the market search start page: the search history
 * with its clear button (which calls the fragment) and the hot searches.
 */
public abstract class FragmentMarketSearchIntroBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final RecyclerView hotsearchList;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ConstraintLayout historyLayout;

    @NonNull
    public final TextView tvTitleHistory;

    @NonNull
    public final TextView tvTitleHotSearch;

    @Bindable
    protected MarketSearchIntroFragment mFragment;

    /**
     * Arguments arrive in field order; the two RecyclerViews or the two TextViews would still
     * compile if swapped.
     */
    protected FragmentMarketSearchIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView historyList,
            RecyclerView hotsearchList,
            ImageView ivClear,
            ConstraintLayout historyLayout,
            TextView tvTitleHistory,
            TextView tvTitleHotSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyList = historyList;
        this.hotsearchList = hotsearchList;
        this.ivClear = ivClear;
        this.historyLayout = historyLayout;
        this.tvTitleHistory = tvTitleHistory;
        this.tvTitleHotSearch = tvTitleHotSearch;
    }

    public abstract void setFragment(@Nullable MarketSearchIntroFragment fragment);

    @Nullable
    public MarketSearchIntroFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentMarketSearchIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the caller adds the view itself; root still supplies layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_market_search_intro, root, attachToRoot);
    }

    @NonNull
    public static FragmentMarketSearchIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no layout parameters come from one.
        return inflate(inflater, null, false);
    }

    /**
     * Expects a view inflated from fragment_market_search_intro and uses the default binding
     * component.
     */
    public static FragmentMarketSearchIntroBinding bind(@NonNull View view) {
        return (FragmentMarketSearchIntroBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_market_search_intro);
    }
}
