/*
 * Exposes the type picker's views, one check-mark image per type plus the labels. Farm is reached
 * only through its check image, as there is no text field for it. Also holds the dialog as a
 * bindable handler for the layout's click expressions. getHandler returns null until the dialog
 * sets itself as handler.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.FishingSpotTypeEditDialog;

/**
 * Data binding of dialog_fishingspottype, the type picker of a fishing spot: fishpond, lake, river
 * and farm with their check marks, close and confirm; the clicks go to the dialog.
 */
public abstract class DialogFishingSpotTypeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView ivSelectFishpond;

    @NonNull
    public final TextView tvFishpond;

    @NonNull
    public final ImageView ivSelectLake;

    @NonNull
    public final TextView tvLake;

    @NonNull
    public final ImageView ivSelectRiver;

    @NonNull
    public final TextView tvRiver;

    @NonNull
    public final ImageView ivSelectFarm;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Bindable, so assigning it through the subclass's setHandler reruns the click expressions
     * that refer to it.
     */
    @Bindable
    protected FishingSpotTypeEditDialog mHandler;

    /**
     * Views are assigned by parameter position. Several parameters share a type, so two swapped
     * arguments would still compile but bind the wrong view.
     */
    protected DialogFishingSpotTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView close,
            ImageView ivSelectFishpond,
            TextView tvFishpond,
            ImageView ivSelectLake,
            TextView tvLake,
            ImageView ivSelectRiver,
            TextView tvRiver,
            ImageView ivSelectFarm,
            TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.ivSelectFishpond = ivSelectFishpond;
        this.tvFishpond = tvFishpond;
        this.ivSelectLake = ivSelectLake;
        this.tvLake = tvLake;
        this.ivSelectRiver = ivSelectRiver;
        this.tvRiver = tvRiver;
        this.ivSelectFarm = ivSelectFarm;
        this.tvSubmit = tvSubmit;
    }

    public abstract void setHandler(@Nullable FishingSpotTypeEditDialog handler);

    @Nullable
    public FishingSpotTypeEditDialog getHandler() {
        // Returns null until setHandler has run.
        return mHandler;
    }

    @NonNull
    public static DialogFishingSpotTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends its layout params; the caller adds the view.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_fishingspottype, root, attachToRoot);
    }

    @NonNull
    public static DialogFishingSpotTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFishingSpotTypeBinding bind(@NonNull View view) {
        // Works only for views inflated from dialog_fishingspottype; the returned binding has no
        // handler yet.
        return (DialogFishingSpotTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_fishingspottype);
    }
}
