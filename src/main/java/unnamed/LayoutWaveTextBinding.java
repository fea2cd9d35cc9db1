/*
 * Abstract binding for the wave-and-text layout. The concrete binding passes the text view and
 * wave view to the protected constructor, and callers get an instance from inflate or bind, which
 * DataBindingUtil resolves by layout id. No bindable variables are declared, so the two views are
 * reached only through the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elreria.baselib.widget.WaveView;
import com.lanvaria.udiao685216.R;

/**
 * Data binding of baselib's layout_wave_text (WaveTextLayout): a wave view with a text on it.
 */
public abstract class LayoutWaveTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView tv;

    @NonNull
    public final WaveView wv;

    protected LayoutWaveTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tv,
            WaveView wv) {
        // The local field count is forwarded unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
        this.wv = wv;
    }

    @NonNull
    public static LayoutWaveTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_wave_text, root, attachToRoot);
    }

    @NonNull
    public static LayoutWaveTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutWaveTextBinding bind(@NonNull View view) {
        // Uses the default binding component; the view must be this layout's root.
        return (LayoutWaveTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_wave_text);
    }
}
