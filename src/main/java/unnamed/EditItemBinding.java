/*
 * Gives EditItemView typed access to its row's container, title, editable input and read-only
 * text, plus the handler variable the layout routes the row click to. Both etContent and tvContent
 * always exist in the binding, whichever one the row shows. Until setHandler is called, getHandler
 * returns null and the row click has no target.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.EditItemView;

/**
 * Data binding of layout_edit, one row of the fishing spot form (EditItemView): a title and either
 * an input or a text to pick; the row's click goes to the view.
 */
public abstract class EditItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clEdit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvContent;

    @Bindable
    protected EditItemView mHandler;

    protected EditItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clEdit,
            TextView tvTitle,
            EditText etContent,
            TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEdit = clEdit;
        this.tvTitle = tvTitle;
        this.etContent = etContent;
        this.tvContent = tvContent;
    }

    public abstract void setHandler(@Nullable EditItemView handler);

    @Nullable
    public EditItemView getHandler() {
        return mHandler;
    }

    @NonNull
    public static EditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_edit, root, attachToRoot);
    }

    @NonNull
    public static EditItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller adds the row view itself, and
        // LayoutInflater ignores the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    public static EditItemBinding bind(@NonNull View view) {
        // Looks the view up against this row layout; a view inflated from any other binding layout
        // makes the cast fail.
        return (EditItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_edit);
    }
}
