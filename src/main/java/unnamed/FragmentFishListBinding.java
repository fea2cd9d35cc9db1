/*
 * Binds the catch list tab, which has no variables and no expressions. The constructor maps the
 * root and five views found by id into typed fields, and the rebind cycle only clears its single
 * dirty bit. Instances come from inflate or bind, which go through DataBindingUtil so that the
 * library picks this class for the layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of fragment_fish_list, the catch list tab: the refreshable list, and the hint with
 * a go-to-settings button shown while location is off.
 */
public class FragmentFishListBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapping only follows the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a fixed slot in the array that mapBindings fills. Slot 0 holds the root, so
        // the ids take 1 to 5 and the array needs 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.open_gps, 3);
        sViewsWithIds.put(R.id.hint_setting, 4);
        sViewsWithIds.put(R.id.go_setting, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout openGps;
    @NonNull
    public final TextView hintSetting;
    @NonNull
    public final Button goSetting;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFishListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentFishListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching onFieldChange, which never handles one.
        super(bindingComponent, root, 0);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.openGps = (LinearLayout) bindings[3];
        this.hintSetting = (TextView) bindings[4];
        this.goSetting = (Button) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's mapping tag is cleared once its view is taken.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The one pending pass only clears the flag, since nothing here is bound from data.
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
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flag is what makes hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentFishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the layout id lets DataBindingUtil create this binding. With attachToRoot true
        // the view is added to root; with false, root only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fish_list, root, attachToRoot);
    }

    @NonNull
    public static FragmentFishListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Expects a view inflated from fragment_fish_list, and binds it with the default component.
     */
    public static FragmentFishListBinding bind(@NonNull View view) {
        return (FragmentFishListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_fish_list);
    }
}
