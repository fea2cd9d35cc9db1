/*
 * Binds include_fish_detail, a layout with no variables and no views looked up by id, so only the
 * root FrameLayout is tracked. Construction maps the views, tags the root with this binding and
 * marks it dirty. The next rebind runs executeBindings, which has nothing to set and only clears
 * the flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of include_fish_detail, the slot of the catch detail screens that hosts the ad of
 * the detail; the screens fill it.
 */
public class IncludeFishDetailBinding extends ViewDataBinding {
    /**
     * Both tables are null because no view is mapped by id and nothing is included; only the root,
     * found through its layout tag, fills the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeFishDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0 is the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private IncludeFishDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag used to find the root during mapping, so the view keeps no stale tag once
        // bound.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings returns true until the
        // first executeBindings runs.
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
        // The layout declares no variables, so every id is refused and false is returned.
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
    public static IncludeFishDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_fish_detail, root, attachToRoot);
    }

    @NonNull
    public static IncludeFishDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludeFishDetailBinding bind(@NonNull View view) {
        return (IncludeFishDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_fish_detail);
    }
}
