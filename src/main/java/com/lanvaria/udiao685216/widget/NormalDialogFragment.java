/*
 * Shows a dialog with a title and cancel and ok buttons, whose three texts come from the argument
 * bundle built by newInstanceWithArgs. The button taps only call the DialogClickListener set with
 * setDialogClickListener. Neither button closes the dialog, so the listener has to call dismiss
 * itself. With no listener set, both buttons do nothing.
 */
package com.lanvaria.udiao685216.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanvaria.udiao685216.R;

/**
 * A question with a cancel and an ok button. The buttons only tell the listener; the listener
 * decides whether to dismiss.
 */
public class NormalDialogFragment extends DialogFragment {

    /**
     * Bundle keys that newInstanceWithArgs writes and onCreateView reads. The two sides have to
     * use the same keys.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_CANCEL = "cancel";
    public static final String ARG_OK = "ok";

    /**
     * Callbacks for the two buttons. cancle is called for cancel and onOk for ok.
     */
    public interface DialogClickListener {
        void onOk();

        void cancle();
    }

    /**
     * The listener is held only on this instance and is not stored in the arguments. A fragment
     * the system recreates starts with null here until the host sets the listener again.
     */
    public DialogClickListener dialogClickListener;

    /**
     * The texts go into the arguments rather than fields, and fragment arguments are kept when the
     * system recreates a fragment.
     */
    public static NormalDialogFragment newInstanceWithArgs(String title, String cancelText, String okText) {
        NormalDialogFragment fragment = new NormalDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CANCEL, cancelText);
        args.putString(ARG_OK, okText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is embedded instead of shown as a dialog. Asking for
        // no title must happen before the dialog's content is set, and onCreateView runs early
        // enough for that.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // attachToRoot is false because the fragment attaches the returned view itself.
        View root = inflater.inflate(R.layout.dialog_normal_fragment, container, false);
        Bundle args = getArguments();
        TextView title = root.findViewById(R.id.normal_dialog_title);
        TextView cancel = root.findViewById(R.id.normal_dialog_cancel);
        TextView ok = root.findViewById(R.id.normal_dialog_ok);
        // Without arguments the layout's own texts stay.
        if (args != null) {
            title.setText(args.getString(ARG_TITLE));
            cancel.setText(args.getString(ARG_CANCEL));
            ok.setText(args.getString(ARG_OK));
        }
        // These handlers do not dismiss the dialog. Closing it is left to the listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.cancle();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.onOk();
                }
            }
        });
        return root;
    }
}
