/*
 * Binds the market's goods-comment layout. The constructor collects the root and two views that
 * have ids, passes the refresh layout and recycler view to the superclass, and schedules a first
 * bind. Setting the click object marks a dirty bit and schedules a rebind, but executeBindings
 * only clears the flags. Views are therefore never written from here, and the two widgets are
 * driven by whoever holds the binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.market.MarketCommentView;

/**
 * Binds layout_market_goods_comment; the click variable has no bound views.
 */
public class LayoutMarketGoodsCommentBinding extends MarketCommentViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the bindings array is always the root, so the views with ids take slots 1 and
        // 2; for example, recycler_view lands in bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flags: 0x1L click, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMarketGoodsCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 is the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutMarketGoodsCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SwipeRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only BR.binding is accepted and routed to setClick; any other id returns false to tell
        // the caller it was not taken.
        if (BR.binding == variableId) {
            setClick((MarketCommentView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable MarketCommentView click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This is the whole bind: mClick is not read and no view changes.
            mDirtyFlags = 0;
        }
    }
}
