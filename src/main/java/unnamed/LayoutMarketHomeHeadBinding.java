/*
 * Binds the market home head. mapBindings gathers the root, the banner and the nav view; the
 * banner and nav view go to the superclass's constructor, which ends by scheduling a first bind.
 * There are no variables and no watched fields, so a bind only clears the one dirty bit, and
 * filling the banner and nav view is left to the holder of the binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.view.ShopListRecommendView;
import com.youth.banner.Banner;

/**
 * Binds layout_market_home_head; it has no variables.
 */
public class LayoutMarketHomeHeadBinding extends MarketHomeHeadBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMarketHomeHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: bindings[0] is the root, [1] the banner and [2] the nav view, matching the
        // static map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutMarketHomeHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Banner) bindings[1]
                , (ShopListRecommendView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and stands for everything.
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
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered with the superclass, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
