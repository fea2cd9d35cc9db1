/*
 * Abstract binding of the fishing-spot report layout. The generated subclass passes in the six
 * views and implements setActivity. This class keeps those views as public fields and supplies
 * inflate and bind through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotReportActivity;

/**
 * Data binding of activity_fishingspot_report, the report-a-problem form of a fishing spot: title
 * bar, reason and contact fields, and the notice.
 */
public abstract class ActivityDataBindingBase extends ViewDataBinding {
    @NonNull
    public final EditText reasonEdit;

    @NonNull
    public final EditText extraEdit;

    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvNoticeTitle;

    @NonNull
    public final TextView tvTel;

    /**
     * The reference the layout's expressions read. getActivity returns it directly, so it is null
     * until assigned.
     */
    @Bindable
    protected FishingSpotReportActivity mActivity;

    protected ActivityDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            EditText reasonEdit,
            EditText extraEdit,
            IncludeMarketTitlebarBinding titleBar,
            TextView tvNotice,
            TextView tvNoticeTitle,
            TextView tvTel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonEdit = reasonEdit;
        this.extraEdit = extraEdit;
        this.titleBar = titleBar;
        // Linked so that rebind requests from the title bar go through this binding; the other
        // views are plain fields.
        setContainedBinding(this.titleBar);
        this.tvNotice = tvNotice;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvTel = tvTel;
    }

    public abstract void setActivity(@Nullable FishingSpotReportActivity activity);

    @Nullable
    public FishingSpotReportActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityDataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_fishingspot_report, root, attachToRoot);
    }

    @NonNull
    public static ActivityDataBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached.
        return inflate(inflater, null, false);
    }

    public static ActivityDataBindingBase bind(@NonNull View view) {
        // Wraps a view already inflated from activity_fishingspot_report, using the default
        // binding component.
        return (ActivityDataBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fishingspot_report);
    }
}
