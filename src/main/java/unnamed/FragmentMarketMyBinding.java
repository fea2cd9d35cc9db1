/*
 * Binds the fragment_market_my layout, which has no variables, so binding only caches its four
 * id'd views and the root. The public constructor has mapBindings walk the inflated tree into a
 * five-slot array, putting each view at the slot given in sViewsWithIds and the root at slot 0.
 * The private constructor then casts those slots into fields. The dirty-flag word only tracks
 * whether a rebind is pending: invalidateAll marks it, executeBindings clears it, and nothing else
 * reads it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of fragment_market_my, an order list (mine or after-sale): the refreshable list and
 * the empty view with its picture.
 */
public class FragmentMarketMyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the mapBindings array; slot 0 is kept for the root, so
        // these run 1 to 4 and the array size passed below is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.empty_image, 4);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final ImageView emptyImage;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMarketMyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentMarketMyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means there are no observables to watch, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.emptyView = (LinearLayout) bindings[3];
        this.emptyImage = (ImageView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag the layout gave the root view for mapping; setRootTag then stores
        // this binding on root so DataBindingUtil.getBinding can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones start value into 1 and requests a rebind, so hasPendingBindings
        // reports true until executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMarketMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_market_my, root, attachToRoot);
    }

    @NonNull
    public static FragmentMarketMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMarketMyBinding bind(@NonNull View view) {
        return (FragmentMarketMyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_market_my);
    }
}
