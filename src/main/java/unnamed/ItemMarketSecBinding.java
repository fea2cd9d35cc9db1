/*
 * Holds typed references to the views of one item_market_sec row, so a list adapter can fill them
 * without looking each one up. The static block maps each view id to a slot in the array that
 * mapBindings returns, and the private constructor copies slots 0 to 6 into the public fields. No
 * variables or expressions are bound, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of item_market_sec, one flash-sale goods: picture, title, prices, sold count and the
 * go button; the list adapter fills the views by id.
 */
public class ItemMarketSecBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its index in the bindings array, and the constructor reads those
        // same indices. Adding a view therefore needs a new entry here, a larger count passed to
        // mapBindings and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_price_current, 3);
        sViewsWithIds.put(R.id.tv_price_origin, 4);
        sViewsWithIds.put(R.id.sec_count, 5);
        sViewsWithIds.put(R.id.tv_go, 6);
    }

    @NonNull
    public final ConstraintLayout clSec;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvPriceCurrent;
    @NonNull
    public final TextView tvPriceOrigin;
    @NonNull
    public final TextView secCount;
    @NonNull
    public final TextView tvGo;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMarketSecBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one slot for the root plus the six mapped ids, so the highest index, 6 for tv_go,
        // still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemMarketSecBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is always the root, which this class exposes as clSec. Each cast throws
        // ClassCastException if the layout changes that view's type.
        this.clSec = (ConstraintLayout) bindings[0];
        this.cover = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvPriceCurrent = (TextView) bindings[3];
        this.tvPriceOrigin = (TextView) bindings[4];
        this.secCount = (TextView) bindings[5];
        this.tvGo = (TextView) bindings[6];
        // Clears the layout marker on the root once it has been read, then stores this binding on
        // the root view.
        this.clSec.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the single everything bit; requestRebind then schedules executeBindings.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMarketSecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_market_sec, root, attachToRoot);
    }

    @NonNull
    public static ItemMarketSecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMarketSecBinding bind(@NonNull View view) {
        // Uses the default binding component; the view is expected to be the root of
        // item_market_sec.
        return (ItemMarketSecBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_market_sec);
    }
}
