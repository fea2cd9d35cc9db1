/*
 * Concrete binding of the market sec head. mapBindings gathers the root and three views with ids,
 * and the constructor hands the indicator, view pager and title view to the superclass before
 * scheduling a first bind. A bind only clears the dirty bit, so no view content is set here and
 * the holder of the binding fills the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elreria.baselib.widget.WrapContentHeightViewPager;
import com.lanvaria.udiao685216.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

/**
 * Binds layout_market_sec_head; it has no variables.
 */
public class LayoutMarketSecHeadBinding extends MarketSecHeadBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the puts: the indicator is 1, the pager 2 and the title 3, while slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator_view, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.title_view, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMarketSecHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus three ids; a smaller count would leave the title's index
        // out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutMarketSecHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FixedIndicatorView) bindings[1]
                , (WrapContentHeightViewPager) bindings[2]
                , (TextView) bindings[3]);
        // The root is cast to LinearLayout, so the layout's root element must be one.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to compute: clearing the flags ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
