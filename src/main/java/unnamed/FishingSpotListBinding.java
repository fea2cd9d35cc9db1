/*
 * Data binding for a list screen that maps the eight views of its layout into the base class
 * fields: the root, two included title layouts and five views looked up by id. A bitmask of dirty
 * flags records pending work. Change events for local field ids 0 and 1 set bits 0x1 and 0x2, and
 * invalidateAll sets the mask to 8 and also invalidates both included bindings. executeBindings
 * clears the mask and runs the included bindings, while hasPendingBindings is true if the mask is
 * non-zero or either included binding has work pending. The only settable variable is the
 * activity, under variable id 1.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotListActivity;
import com.lanvaria.udiao685216.widget.AttachButton;

public class FishingSpotListBinding extends FishingSpotListBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: index 0 is the root, which includes the titlebar layout at slot 1 and the
        // title index layout at slot 2; slots 3 to 7 come from the view ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_market_titlebar", "include_finshingspot_title_index"},
                new int[]{1, 2}, new int[]{R.layout.include_market_titlebar, R.layout.include_finshingspot_title_index});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.iv_publish, 6);
        sViewsWithIds.put(R.id.view_dim, 7);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 8 before
     * the binding is used.
     */
    public long mDirtyFlags = -1L;

    public FishingSpotListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void setActivity(@Nullable FishingSpotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the same object lock that every writer uses; the included
        // bindings are checked after the lock is released.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleIndexBinding.hasPendingBindings()) {
            return true;
        }
        if (marketTitlebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending; 8 is a separate bit from the 0x1 and 0x2
            // change bits.
            mDirtyFlags = 8;
        }
        titleIndexBinding.invalidateAll();
        marketTitlebarBinding.invalidateAll();
        // Asks for a rebind only after both included bindings have been invalidated, so the next
        // executeBindings pass covers all three.
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleIndexBinding.setLifecycleOwner(lifecycleOwner);
        marketTitlebarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled, as the activity; any other id is reported as unhandled by
        // returning false.
        if (1 == variableId) {
            setActivity((FishingSpotListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public FishingSpotListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching the two ids handled in onFieldChange(int, Object, int).
        // The casts follow the slot indices in sIncludes and sViewsWithIds.
        super(bindingComponent, root, 2
                , (IncludeFinshingspotTitleIndexBinding) bindings[2]
                , (IncludeMarketTitlebarBinding) bindings[1]
                , (ImageView) bindings[5]
                , (AttachButton) bindings[6]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[7]
        );
        // Clears the root layout's tag and tags the root view with this binding; invalidateAll
        // then marks everything pending for the first bind.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 carries the IncludeFinshingspotTitleIndexBinding object and sets bit 0x1;
        // local field 1 carries the IncludeMarketTitlebarBinding object and sets bit 0x2; any
        // other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitlebarModel(
                        (IncludeFinshingspotTitleIndexBinding) object, fieldId);
            case 1:
                return onChangeTitleIndexModel(
                        (IncludeMarketTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitlebarModel(IncludeFinshingspotTitleIndexBinding
                                                  TitlebarModel, int fieldId) {
        // Only fieldId 0 marks this binding dirty; other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleIndexModel(IncludeMarketTitlebarBinding
                                                    TitleIndexModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The mask is cleared without being read, because this binding sets no views of its
            // own and only runs the two included bindings.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleIndexBinding);
        ViewDataBinding.executeBindingsOn(marketTitlebarBinding);
    }
}
