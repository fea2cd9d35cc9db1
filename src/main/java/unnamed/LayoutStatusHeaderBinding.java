/*
 * Binding for the status header: one class both maps the views and exposes them, since it extends
 * ViewDataBinding directly with no separate base. mapBindings fills five slots, and the
 * constructor copies the report text, chart, empty picture and tip into public fields. It then
 * tags the root and schedules a first bind. Binding never writes to these views, because
 * executeBindings only clears the dirty bit, so the holder sets their content.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.lanvaria.udiao685216.R;

/**
 * Data binding of layout_status_header, the fishing-report header of the catch list: the report
 * text, the chart, and the empty picture and tip.
 */
public class LayoutStatusHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot order is status_text 1, chart 2, empty_view 3 and empty_tip 4; slot 0 stays the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_text, 1);
        sViewsWithIds.put(R.id.chart, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.empty_tip, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LineChart chart;
    @NonNull
    public final ImageView emptyView;
    @NonNull
    public final TextView emptyTip;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutStatusHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutStatusHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        this.statusText = (TextView) bindings[1];
        this.chart = (LineChart) bindings[2];
        this.emptyView = (ImageView) bindings[3];
        this.emptyTip = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the fields are set, so the scheduled bind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag covers everything, as no variables exist.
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
        // There are no variables, so every id is refused.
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
    public static LayoutStatusHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves to this class through the layout id; with attachToRoot false the root is
        // returned unattached.
        return DataBindingUtil.inflate(inflater, R.layout.layout_status_header, root, attachToRoot);
    }

    @NonNull
    public static LayoutStatusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutStatusHeaderBinding bind(@NonNull View view) {
        // The view passed must be the root of layout_status_header.
        return (LayoutStatusHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_status_header);
    }
}
