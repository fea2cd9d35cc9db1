/*
 * Exposes the address form's labels, inputs, dividers, check mark, region selector and confirm
 * button as typed fields, assigned once by a concrete binding through the protected constructor.
 * The only variable is the fragment. Its setter is left to the subclass, while the getter reads
 * the protected field directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketAddressEditFragment;

/**
 * Data binding of fragment_market_address_edit, the delivery address form: name, phone, region
 * picker, street address and the default-address check, and save; the fields, region picker,
 * check and save call the fragment.
 */
public abstract class FragmentMarketAddressEditBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;

    @NonNull
    public final ConstraintLayout clEdit;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivGoSelect;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView position;

    @NonNull
    public final TextView setDefault;

    @NonNull
    public final TextView tel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvRegion;

    @NonNull
    public final View viewAddr;

    @NonNull
    public final View viewName;

    @NonNull
    public final View viewPosition;

    @NonNull
    public final View viewTel;

    @Bindable
    protected MarketAddressEditFragment fragment;

    /**
     * Parameters arrive in alphabetical order of the field names and are stored unchanged, so a
     * subclass must pass its mapped views in exactly this order.
     */
    protected FragmentMarketAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView address,
            ConstraintLayout clEdit,
            EditText etAddress,
            EditText etName,
            EditText etPhone,
            ImageView ivCheck,
            ImageView ivGoSelect,
            TextView name,
            TextView position,
            TextView setDefault,
            TextView tel,
            TextView tvConfirm,
            TextView tvRegion,
            View viewAddr,
            View viewName,
            View viewPosition,
            View viewTel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.clEdit = clEdit;
        this.etAddress = etAddress;
        this.etName = etName;
        this.etPhone = etPhone;
        this.ivCheck = ivCheck;
        this.ivGoSelect = ivGoSelect;
        this.name = name;
        this.position = position;
        this.setDefault = setDefault;
        this.tel = tel;
        this.tvConfirm = tvConfirm;
        this.tvRegion = tvRegion;
        this.viewAddr = viewAddr;
        this.viewName = viewName;
        this.viewPosition = viewPosition;
        this.viewTel = viewTel;
    }

    /**
     * Left to the concrete binding. getFragment only reads the protected field, so an
     * implementation has to store into it for the getter to see the value.
     */
    public abstract void setFragment(@Nullable MarketAddressEditFragment fragment);

    @Nullable
    public MarketAddressEditFragment getFragment() {
        return fragment;
    }

    @NonNull
    public static FragmentMarketAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id tells DataBindingUtil which concrete binding to create; root is only used
        // for layout params unless attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_market_address_edit, root, attachToRoot);
    }

    @NonNull
    public static FragmentMarketAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMarketAddressEditBinding bind(@NonNull View view) {
        // The view must come from fragment_market_address_edit for the cast to hold.
        return (FragmentMarketAddressEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_market_address_edit);
    }
}
