/*
 * Holds typed references to the report dialog's views and the fragment variable that the layout
 * binds its clicks to. A host calls inflate, or bind on an existing view, and then calls
 * setFragment so the click expressions have a target. Until then getFragment returns null. The
 * view fields are fixed at construction, while the fragment can be replaced at any time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.fishingspot.ReportTypeDialogFragment;

/**
 * Data binding of dialog_reportspot, the report-a-fishing-spot dialog: four report types and
 * cancel, whose clicks go to the dialog fragment.
 */
public abstract class DialogReportspotBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvReportTypeOne;

    @NonNull
    public final TextView tvReportTypeTwo;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final TextView tvReportTypeThree;

    @NonNull
    public final TextView tvReportTypeFour;

    @Bindable
    protected ReportTypeDialogFragment mFragment;

    /**
     * Stores the views in the order the concrete subclass passes them. _localFieldCount goes
     * unchanged to ViewDataBinding, which sizes its observer slots with it.
     */
    protected DialogReportspotBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCancel,
            TextView tvReportTypeOne,
            TextView tvReportTypeTwo,
            LinearLayout ll1,
            TextView tvReportTypeThree,
            TextView tvReportTypeFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvReportTypeOne = tvReportTypeOne;
        this.tvReportTypeTwo = tvReportTypeTwo;
        this.ll1 = ll1;
        this.tvReportTypeThree = tvReportTypeThree;
        this.tvReportTypeFour = tvReportTypeFour;
    }

    public abstract void setFragment(@Nullable ReportTypeDialogFragment fragment);

    @Nullable
    public ReportTypeDialogFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static DialogReportspotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_reportspot, root, attachToRoot);
    }

    @NonNull
    public static DialogReportspotBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root, LayoutInflater ignores the layout_ attributes on the layout's root
        // view, and the view comes back unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    public static DialogReportspotBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the view is the root of a different binding
        // layout.
        return (DialogReportspotBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_reportspot);
    }
}
