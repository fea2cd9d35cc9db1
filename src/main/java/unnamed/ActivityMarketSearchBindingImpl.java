/*
 * Concrete binding for the market search layout. The constructor has mapBindings collect eighteen
 * views by slot, casts each slot to the type the abstract parent expects, and ties the root view
 * to this binding. The layout declares no variables, so the only work on each rebind is to run the
 * included index bar's bindings. Dirty bits record whether that work is needed, and lifecycle
 * changes are forwarded to the included binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.elreria.baselib.widget.seach.SearchView;
import com.lanvaria.udiao685216.R;

/**
 * Binds activity_market_search; it has no variables, the included index bar binds itself.
 */
public class ActivityMarketSearchBindingImpl extends ActivityMarketSearchBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen slots: 0 is the root LinearLayout, 1 the included title index layout, and 2
        // through 17 the views with the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] {"include_market_search_title_index"}, new int[] {1}, new int[] {R.layout.include_market_search_title_index});
        sViewsWithIds = new SparseIntArray();
        // Each id's slot number is the index the private constructor casts. For example,
        // search_view is slot 15 and is cast to SearchView, so a slot and its cast must change
        // together.
        sViewsWithIds.put(R.id.layout_first, 2);
        sViewsWithIds.put(R.id.layout_second, 3);
        sViewsWithIds.put(R.id.layout_third, 4);
        sViewsWithIds.put(R.id.layout_fourth, 5);
        sViewsWithIds.put(R.id.image_first, 6);
        sViewsWithIds.put(R.id.recycler_first, 7);
        sViewsWithIds.put(R.id.recycler_second, 8);
        sViewsWithIds.put(R.id.image_second, 9);
        sViewsWithIds.put(R.id.image_third, 10);
        sViewsWithIds.put(R.id.image_fourth, 11);
        sViewsWithIds.put(R.id.recycler_third, 12);
        sViewsWithIds.put(R.id.relative_layout, 13);
        sViewsWithIds.put(R.id.text_first, 14);
        sViewsWithIds.put(R.id.search_view, 15);
        sViewsWithIds.put(R.id.text_second, 16);
        sViewsWithIds.put(R.id.text_third, 17);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L included, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMarketSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityMarketSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: the included binding
        // from slot 1 is the eighth argument.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[8]
                , (IncludeLayoutBinding) bindings[1]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (RecyclerView) bindings[12]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[14]
                , (SearchView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings used to find it; setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as not set.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means that all properties of the included binding changed. It sets bit 0x1,
        // for example turning 0x0 into 0x1, so hasPendingBindings then reports true.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work; the flags were cleared first, so a change
        // during that run marks this binding dirty again.
        executeBindingsOn(included);
    }
}
