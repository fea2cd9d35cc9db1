/*
 * Base class of the data binding for R.layout.layout_seckad. It holds the layout's views
 * (clickView, the RecyclerView, the ConstraintLayout root and the title) plus two bindable
 * variables, a SecAdAdapter and the owning SecKADView, which the layout's expressions read. The
 * concrete subclass that DataBindingUtil supplies implements the setters, and each getter returns
 * the stored field. Callers get an instance through the static inflate or bind helpers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.SecAdAdapter;
import com.lanvaria.udiao685216.widget.SecKADView;

/**
 * Data binding of layout_seckad, the flash-sale ad strip (SecKADView): title, the ads list and the
 * more view; the title, list and more view call the view.
 */
public abstract class SecKADViewBinding extends ViewDataBinding {
    @NonNull
    public final View clickView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    /**
     * Starts as null; getAdapter returns whatever is stored here, and mView below behaves the same
     * way.
     */
    @Bindable
    protected SecAdAdapter mAdapter;

    @Bindable
    protected SecKADView mView;

    protected SecKADViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View clickView,
            RecyclerView recyclerView,
            ConstraintLayout rootLayout,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickView = clickView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public abstract void setAdapter(@Nullable SecAdAdapter adapter);

    @Nullable
    public SecAdAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setView(@Nullable SecKADView view);

    @Nullable
    public SecKADView getView() {
        return mView;
    }

    @NonNull
    public static SecKADViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_seckad, root, attachToRoot);
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the root's XML layout
     * params are not applied.
     */
    @NonNull
    public static SecKADViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * view must be the root inflated from layout_seckad for the cast to hold.
     */
    public static SecKADViewBinding bind(@NonNull View view) {
        return (SecKADViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_seckad);
    }
}
