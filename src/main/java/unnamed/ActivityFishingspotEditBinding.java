/*
 * Concrete binding of the spot introduction editor. mapBindings fills three slots from sIncludes
 * and sViewsWithIds, and the constructor takes out the root, the title bar include and the text
 * box. Invalidation, pending checks and execution are all passed on to the title bar binding.
 * There are no variables and no observed fields, so the binding's own dirty flag only marks a
 * pending first bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of activity_fishingspot_edit, the fishing spot introduction editor: the title bar and
 * the text box.
 */
public class ActivityFishingspotEditBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots: 0 the root, 1 the title bar include, 2 the text box.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The title bar include sits under the root at index 0 and lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"include_market_titlebar"}, new int[] {1},
                new int[] {R.layout.include_market_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The text box is found by its id and stored in slot 2.
        sViewsWithIds.put(R.id.et_content, 2);
    }

    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final EditText etContent;

    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFishingspotEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityFishingspotEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0, the title bar is not observed as a field, so
        // onFieldChange has nothing to mark. It is refreshed through invalidateAll and
        // executeBindings instead.
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (IncludeMarketTitlebarBinding) bindings[1];
        // Routes rebind requests from the title bar through this binding.
        setContainedBinding(this.titleBar);
        this.etContent = (EditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full rebind also refreshes the title bar.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here.
        return titleBar.hasPendingBindings();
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
            mDirtyFlags = 0;
        }
        // Flags are cleared first, and then the title bar's pending bindings run.
        executeBindingsOn(titleBar);
    }

    @NonNull
    public static ActivityFishingspotEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_fishingspot_edit, root, attachToRoot);
    }

    @NonNull
    public static ActivityFishingspotEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFishingspotEditBinding bind(@NonNull View view) {
        return (ActivityFishingspotEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fishingspot_edit);
    }
}
