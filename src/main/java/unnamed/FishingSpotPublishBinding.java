/*
 * Gives the publish activity final references to the form's views and carries the activity
 * variable that the submit click is bound to. The host inflates or binds the layout, then calls
 * setActivity; before that, getActivity returns null and the submit click has no target. The title
 * bar is an included binding nested into this one, so their rebinds run together.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elreria.baselib.widget.CustomScrollView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.fishspot.PublishFishingSpotActivity;
import com.lanvaria.udiao685216.widget.EditItemView;

/**
 * Data binding of activity_fishingspot_publish, the new fishing spot form: title bar, the name,
 * phone, location, address, type, charge and introduction rows (EditItemView), photos and the
 * submit text, whose click goes to the activity.
 */
public abstract class FishingSpotPublishBinding extends ViewDataBinding {
    @NonNull
    public final EditItemView itemAddress;

    @NonNull
    public final EditItemView itemIntroduce;

    @NonNull
    public final EditItemView itemType;

    @NonNull
    public final EditItemView itemLocation;

    @NonNull
    public final EditItemView itemTitle;

    @NonNull
    public final EditItemView itemCharge;

    @NonNull
    public final EditItemView itemPhone;

    @NonNull
    public final TextView tvUploadTip;

    @NonNull
    public final RecyclerView rvImages;

    /**
     * The form's scroll container is the base library's CustomScrollView, not the platform
     * ScrollView.
     */
    @NonNull
    public final CustomScrollView scrollview;

    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final TextView tvSubmit;

    @Bindable
    protected PublishFishingSpotActivity mActivity;

    /**
     * Seven parameters share the EditItemView type, so swapping two in a call would compile and
     * put, for example, the phone row into itemTitle. The argument order must match the fields
     * exactly.
     */
    protected FishingSpotPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditItemView itemAddress,
            EditItemView itemIntroduce,
            EditItemView itemType,
            EditItemView itemLocation,
            EditItemView itemTitle,
            EditItemView itemCharge,
            EditItemView itemPhone,
            TextView tvUploadTip,
            RecyclerView rvImages,
            CustomScrollView scrollview,
            IncludeMarketTitlebarBinding titleBar,
            TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAddress = itemAddress;
        this.itemIntroduce = itemIntroduce;
        this.itemType = itemType;
        this.itemLocation = itemLocation;
        this.itemTitle = itemTitle;
        this.itemCharge = itemCharge;
        this.itemPhone = itemPhone;
        this.tvUploadTip = tvUploadTip;
        this.rvImages = rvImages;
        this.scrollview = scrollview;
        this.titleBar = titleBar;
        // Nests the title bar binding so its pending bindings run during this binding's rebind
        // rather than separately.
        setContainedBinding(this.titleBar);
        this.tvSubmit = tvSubmit;
    }

    public abstract void setActivity(@Nullable PublishFishingSpotActivity activity);

    @Nullable
    public PublishFishingSpotActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static FishingSpotPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the view is added to root now or only takes its layout
        // params from root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_fishingspot_publish, root, attachToRoot);
    }

    @NonNull
    public static FishingSpotPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is not attached, and its root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    public static FishingSpotPublishBinding bind(@NonNull View view) {
        // The cast fails for a view from another binding layout.
        return (FishingSpotPublishBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fishingspot_publish);
    }
}
