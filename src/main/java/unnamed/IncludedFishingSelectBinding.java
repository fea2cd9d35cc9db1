/*
 * Gives typed access to the SlidingTabLayout of inclued_fishing_select and nothing else. The
 * layout has no variables, so the binding's only job is to find the tab strip once, when it is
 * created. Callers get it through inflate or bind and then configure tabLayout themselves.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvaria.udiao685216.R;

/**
 * Data binding of inclued_fishing_select, the tab strip of the home tab's catch lists.
 */
public class IncludedFishingSelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The tab strip takes slot 1; slot 0 is always the root LinearLayout.
        sViewsWithIds.put(R.id.tab_layout, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Public and final: it is set once from slot 1, and callers use it to configure the tabs.
     */
    @NonNull
    public final SlidingTabLayout tabLayout;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludedFishingSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: the root and tab_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludedFishingSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabLayout = (SlidingTabLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag marks the view as belonging to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending; until it runs, hasPendingBindings returns true.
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
        // The layout has no variables, so every setVariable call returns false.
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
    public static IncludedFishingSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike the abstract bindings, this class is itself the binding for its layout, so the
        // result is returned as this type.
        return DataBindingUtil.inflate(inflater, R.layout.inclued_fishing_select, root, attachToRoot);
    }

    @NonNull
    public static IncludedFishingSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludedFishingSelectBinding bind(@NonNull View view) {
        return (IncludedFishingSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.inclued_fishing_select);
    }
}
