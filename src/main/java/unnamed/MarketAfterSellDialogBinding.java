/*
 * Abstract binding of the after-sale dialog. The concrete binding supplies the close icon, submit
 * text and reasons list through the protected constructor, and the dialog object is set as the
 * click variable. Instances come from inflate or bind, which DataBindingUtil resolves from the
 * dialog_market_as layout id. A caller therefore inflates and then passes the dialog to setClick.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.market.MarketAfterSellDialog;

/**
 * Data binding of dialog_market_as, the after-sale reason dialog: close, the reasons list and
 * confirm; close and confirm call the dialog.
 */
public abstract class MarketAfterSellDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected MarketAfterSellDialog mClick;

    protected MarketAfterSellDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            TextView tvSubmit,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvSubmit = tvSubmit;
        this.recyclerView = recyclerView;
    }

    public abstract void setClick(@Nullable MarketAfterSellDialog click);

    @Nullable
    public MarketAfterSellDialog getClick() {
        return mClick;
    }

    @NonNull
    public static MarketAfterSellDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation goes through the dialog_market_as layout id, which resolves to this binding's
        // concrete class.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_market_as, root, attachToRoot);
    }

    @NonNull
    public static MarketAfterSellDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the caller adds the root.
        return inflate(inflater, null, false);
    }

    public static MarketAfterSellDialogBinding bind(@NonNull View view) {
        // The view must be the root of an inflated dialog_market_as.
        return (MarketAfterSellDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_market_as);
    }
}
