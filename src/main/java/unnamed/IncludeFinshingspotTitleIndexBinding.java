/*
 * Exposes the three filter text views of include_finshingspot_title_index plus a bindable handler.
 * A caller inflates or binds the layout through the static methods, sets the handler, and then
 * reads or writes tvRange, tvType and tvSort directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of include_finshingspot_title_index, the filter bar of the fishing spot list:
 * range, type and sort, whose clicks go to the handler.
 */
public abstract class IncludeFinshingspotTitleIndexBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRange;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvSort;

    /**
     * Read by getHandler. Nothing here assigns it, so it is null until the concrete setHandler
     * stores a handler.
     */
    @Bindable
    protected BackHandler mHandler;

    /**
     * All three views are TextViews, so the concrete class must pass them in this exact order or
     * the fields swap with no error.
     */
    protected IncludeFinshingspotTitleIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvRange,
            TextView tvType,
            TextView tvSort) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRange = tvRange;
        this.tvType = tvType;
        this.tvSort = tvSort;
    }

    public abstract void setHandler(@Nullable BackHandler handler);

    @Nullable
    public BackHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static IncludeFinshingspotTitleIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_finshingspot_title_index, root, attachToRoot);
    }

    @NonNull
    public static IncludeFinshingspotTitleIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate: the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static IncludeFinshingspotTitleIndexBinding bind(@NonNull View view) {
        return (IncludeFinshingspotTitleIndexBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_finshingspot_title_index);
    }
}
