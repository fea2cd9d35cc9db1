/*
 * Binds layout_fishingspot_comment, a RelativeLayout root holding a SwipeRefreshLayout and a
 * RecyclerView, and carries one variable, a FishingSpotCommentView kept in mHandler. The variable
 * arrives through setHandler directly or through setVariable with the BR.binding id. Either way,
 * setting it raises dirty bit 0x1L, notifies observers of BR.binding and requests a rebind.
 * executeBindings reads neither the handler nor the views; it only clears the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.FishingSpotCommentView;

/**
 * Data binding of layout_fishingspot_comment, the comment list of a fishing spot
 * (FishingSpotCommentView): a refreshable list.
 */
public class LayoutFishingspotCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected FishingSpotCommentView mHandler;
    // dirty flags: 0x1L handler, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFishingspotCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus swipe_refresh at 1 and recycler_view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutFishingspotCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        // The root is cast to RelativeLayout and kept private; its layout marker is cleared after
        // mapping.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the everything bit 0x2L is set here, replacing any pending handler bit.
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
        // Only the BR.binding id is accepted. A null variable passes the cast and clears the
        // handler, while an object of another type throws ClassCastException. Any other id returns
        // false.
        if (BR.binding == variableId) {
            setHandler((FishingSpotCommentView) variable);
            return true;
        }
        return false;
    }

    public void setHandler(@Nullable FishingSpotCommentView handler) {
        // The field is written before the flag is raised, so the rebind that follows sees the new
        // handler.
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear about BR.binding, the same id setVariable matches, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Nullable
    public FishingSpotCommentView getHandler() {
        // Null until a handler has been set, or after it was set to null.
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears both the handler bit and the everything bit at once.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutFishingspotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_fishingspot_comment, root, attachToRoot);
    }

    @NonNull
    public static LayoutFishingspotCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFishingspotCommentBinding bind(@NonNull View view) {
        return (LayoutFishingspotCommentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_fishingspot_comment);
    }
}
