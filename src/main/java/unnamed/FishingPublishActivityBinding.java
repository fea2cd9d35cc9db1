/*
 * Holds typed references to the views of the activity_fishing_publish layout, plus the
 * FishingPublishActivity variable bound to it, on top of the data binding library's
 * ViewDataBinding. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id. They use DataBindingUtil's default component when
 * none is passed, and the concrete subclass they return supplies setActivity. The constructor
 * receives each view already looked up and stores it, and it registers the nested toolbar binding
 * as a contained binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.FishingPublishActivity;
import com.elreria.baselib.widget.CustomScrollView;
import com.elreria.baselib.widget.DrawableTextView;
import com.elreria.baselib.widget.RoundImageView;

public abstract class FishingPublishActivityBinding extends ViewDataBinding {
    /**
     * A protected bindable copy of the activity. getActivity does not read this field but the
     * public activity field below; which one setActivity writes is decided by the implementing
     * subclass.
     */
    @Bindable
    protected FishingPublishActivity mActivity;


    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText titleEdit;

    @NonNull
    public final EditText priceEdit;

    @NonNull
    public final EditText contactEdit;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final EditText descriptionEdit;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final RoundImageView avatarImage;

    @NonNull
    public final ImageView pickerIcon;

    @NonNull
    public final ConstraintLayout imagePickerLayout;

    @NonNull
    public final RecyclerView imageList;

    @NonNull
    public final CustomScrollView scrollView;

    @NonNull
    public final DrawableTextView locationButton;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final DrawableTextView tagButton;

    @NonNull
    public final DrawableTextView photoButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView tipText;

    /**
     * The field getActivity returns; it stays null until something assigns it.
     */
    @Bindable
    public FishingPublishActivity activity;

    /**
     * Unlike the other fields, this holds a nested binding rather than a view, for the toolbar
     * included in the layout.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    /**
     * The parameter order differs from the field declaration order: toolbarBinding arrives between
     * scrollView and locationButton. Callers must follow this positional order, because most
     * neighbouring parameters share a type and a swap would compile silently.
     */
    public FishingPublishActivityBinding(Object obj, View root, int localFieldCount,
        ConstraintLayout rootLayout, LinearLayout headerLayout,
        ConstraintLayout contentLayout, EditText titleEdit, EditText priceEdit,
        EditText contactEdit, LinearLayout tagLayout, EditText descriptionEdit,
        TextView submitText, ImageView cameraIcon, View topDivider, View bottomDivider,
        RoundImageView avatarImage, ImageView pickerIcon, ConstraintLayout imagePickerLayout,
        RecyclerView imageList, CustomScrollView scrollView, ToolbarBinding toolbarBinding,
        DrawableTextView locationButton, TextView categoryText, TextView typeText, TextView unitText,
        TextView countText, TextView hintText, DrawableTextView tagButton, DrawableTextView photoButton,
        TextView priceText, TextView tipText) {
        super(obj, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleEdit = titleEdit;
        this.priceEdit = priceEdit;
        this.contactEdit = contactEdit;
        this.tagLayout = tagLayout;
        this.descriptionEdit = descriptionEdit;
        this.submitText = submitText;
        this.cameraIcon = cameraIcon;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.avatarImage = avatarImage;
        this.pickerIcon = pickerIcon;
        this.imagePickerLayout = imagePickerLayout;
        this.imageList = imageList;
        this.scrollView = scrollView;
        this.toolbarBinding = toolbarBinding;
        // Links the toolbar binding to this one as its container. It has to follow the assignment
        // above because it reads this.toolbarBinding.
        setContainedBinding(this.toolbarBinding);
        this.locationButton = locationButton;
        this.categoryText = categoryText;
        this.typeText = typeText;
        this.unitText = unitText;
        this.countText = countText;
        this.hintText = hintText;
        this.tagButton = tagButton;
        this.photoButton = photoButton;
        this.priceText = priceText;
        this.tipText = tipText;
    }

    /**
     * Reads the public activity field, not mActivity.
     */
    @Nullable
    public FishingPublishActivity getActivity() { return this.activity; }

    /**
     * Passes the default component through to the four-argument overload, which does the actual
     * inflation.
     */
    @NonNull
    public static FishingPublishActivityBinding inflate(@NonNull LayoutInflater layoutInflator, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflator, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view using the default component, via the two-argument overload.
     */
    public static FishingPublishActivityBinding bind(@NonNull View view) { return bind(view, DataBindingUtil.getDefaultComponent()); }

    /**
     * Left to the concrete binding class; the static factories return that subclass cast to this
     * type.
     */
    public abstract void setActivity(@Nullable FishingPublishActivity activity);

    @Deprecated
    @NonNull
    public static FishingPublishActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns the binding created for it; the
        // cast fails if that layout produces a different binding class.
        return (FishingPublishActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fishing_publish, parent, attachToParent, component);
    }

    @NonNull
    public static FishingPublishActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FishingPublishActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false means the returned root view is not attached to
        // any container.
        return (FishingPublishActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fishing_publish, null, false, component);
    }

    @Deprecated
    public static FishingPublishActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view that was inflated elsewhere from the same layout id; note
        // the argument order is component, view, layout.
        return (FishingPublishActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_fishing_publish);
    }
}
