/*
 * Concrete binding of the check-in host layout, with no variables and no observed fields. The
 * constructor takes the id'd views out of the array that mapBindings fills and stores them. The
 * dirty-flag methods only track whether the first, empty bind is still pending. inflate and bind
 * reach this class through DataBindingUtil.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of activity_daka, the check-in host: a top bar with the back button, and the
 * fragment container.
 */
public class ActivityDakaBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is asked for 4 slots.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final ImageView back;
    @NonNull
    public final FrameLayout fragmentContainer;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDakaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityDakaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange never has anything to mark.
        super(bindingComponent, root, 0);
        this.topBar = (RelativeLayout) bindings[1];
        this.back = (ImageView) bindings[2];
        this.fragmentContainer = (FrameLayout) bindings[3];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The scheduled rebind only clears the flag, since no expressions are bound.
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
        // Returning false tells the caller that no variable with that id exists here.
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
    public static ActivityDakaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_daka, root, attachToRoot);
    }

    @NonNull
    public static ActivityDakaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent ViewGroup.
        return inflate(inflater, null, false);
    }

    public static ActivityDakaBinding bind(@NonNull View view) {
        return (ActivityDakaBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_daka);
    }
}
