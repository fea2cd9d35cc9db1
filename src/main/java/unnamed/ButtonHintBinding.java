/*
 * Gives a screen direct access to the hint text and the settings button of the location-off
 * layout. Instances come only from the static inflate and bind factories, both tied to
 * layout_open_gps.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of layout_open_gps, the "location is off" hint: a text and the go-to-settings
 * button.
 */
public abstract class ButtonHintBinding extends ViewDataBinding {
    @NonNull
    public final Button goSetting;

    @NonNull
    public final TextView hintSetting;

    protected ButtonHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button goSetting,
            TextView hintSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goSetting = goSetting;
        this.hintSetting = hintSetting;
    }

    @NonNull
    public static ButtonHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_open_gps, root, attachToRoot);
    }

    @NonNull
    public static ButtonHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonHintBinding bind(@NonNull View view) {
        // Valid only for a view inflated from layout_open_gps, because the binding is looked up by
        // that layout id and cast to this type.
        return (ButtonHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_open_gps);
    }
}
