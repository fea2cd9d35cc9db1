/*
 * Exposes the views of the charge editor layout and holds the dialog as a bindable handler that
 * the layout's click expressions call. The dialog must call setHandler after inflating; until then
 * mHandler stays null and the clicks have no target. Instances come only from inflate and bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.FishingSpotChargeEditDialog;

/**
 * Data binding of dialog_fishingspotcharge, the charge editor of a fishing spot: close, the free
 * switch, the price per day and per weight, and confirm; the clicks go to the dialog.
 */
public abstract class DialogFishingSpotChargeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView tvFree;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final EditText etDayCost;

    @NonNull
    public final EditText etWeightCost;

    /**
     * Bindable, so setting it tells the binding to rerun the expressions that use it. Only the
     * concrete subclass's setHandler assigns it.
     */
    @Bindable
    protected FishingSpotChargeEditDialog mHandler;

    protected DialogFishingSpotChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView close,
            TextView tvFree,
            TextView tvSubmit,
            EditText etDayCost,
            EditText etWeightCost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.tvFree = tvFree;
        this.tvSubmit = tvSubmit;
        this.etDayCost = etDayCost;
        this.etWeightCost = etWeightCost;
    }

    /**
     * Abstract: the concrete binding that DataBindingUtil creates supplies this method.
     */
    public abstract void setHandler(@Nullable FishingSpotChargeEditDialog handler);

    @Nullable
    public FishingSpotChargeEditDialog getHandler() {
        return mHandler;
    }

    @NonNull
    public static DialogFishingSpotChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends its layout params; the view is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_fishingspotcharge, root, attachToRoot);
    }

    @NonNull
    public static DialogFishingSpotChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFishingSpotChargeBinding bind(@NonNull View view) {
        // Works only for views inflated from dialog_fishingspotcharge. The result has no handler
        // until setHandler is called.
        return (DialogFishingSpotChargeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_fishingspotcharge);
    }
}
