/*
 * Binds a seven-slot layout whose root includes a titlebar layout and five views with ids, handing
 * them to the superclass and tracking pending work in a dirty-flag bitmask. Invalidation sets bit
 * 0x4, cascades to the titlebar and requests a rebind; executeBindings clears the flags and runs
 * only the titlebar's bindings. A titlebar change event sets bit 0x1. The only variable accepted
 * is id 2, the activity, which is stored without marking anything dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotReportActivity;

public class FishingSpotReportBinding extends ActivityDataBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, which includes include_market_titlebar into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"include_market_titlebar"}, new int[] {1},
                new int[] {R.layout.include_market_titlebar});
        // Maps view ids to slots 2 to 6 of the locals array that the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_edit, 2);
        sViewsWithIds.put(R.id.tv_tel, 3);
        sViewsWithIds.put(R.id.et_tel, 4);
        sViewsWithIds.put(R.id.tv_notice_title, 5);
        sViewsWithIds.put(R.id.tv_notice, 6);
    }

    public FishingSpotReportBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull android.view.View root) {
        // mapBindings walks root and fills a 7-element array according to sIncludes and
        // sViewsWithIds.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FishingSpotReportBinding(DataBindingComponent component, View root, Object[] locals) {
        // The 1 is the count of observed local fields: the titlebar binding, seen by onFieldChange
        // as localFieldId 0.
        super(component, root, 1
            , (EditText) locals[2]
            , (EditText) locals[4]
            , (IncludeMarketTitlebarBinding) locals[1]
            , (TextView) locals[6]
            , (TextView) locals[5]
            , (TextView) locals[3]
            );
        this.rootLayout = (ConstraintLayout) locals[0];
        // The root layout's tag is cleared before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every view reference is assigned, so the first rebind finds them all
        // set.
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // No expression of its own is bound; only the included titlebar's pending bindings are
        // executed.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the titlebar also counts, so this returns true even when mDirtyFlags is
        // 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is assigned, not OR-ed, so any bits set earlier are replaced.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Only local field 0, the titlebar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((IncludeMarketTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(IncludeMarketTitlebarBinding ASigh, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the titlebar sets bit 0x1 and returns true; other field ids are
            // ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included titlebar observes the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 2 is the only one accepted; any other id returns false and changes nothing, and a
            // variable of another type at id 2 throws ClassCastException.
            if (2 == variableId) {
                setActivity((FishingSpotReportActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable FishingSpotReportActivity activity) {
        // Only stored: no dirty bit is set and no rebind requested, and executeBindings never
        // reads it.
        this.mActivity = activity;
    }
}
