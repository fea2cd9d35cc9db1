/*
 * Lets the user type a text in a bottom dialog and reports it to the host activity, which must
 * implement OnVideoTextListener. Every edit sends the full current text through onTextChanged. ok
 * and cancel send the text through onTextSubmitted or onTextCancelled and then dismiss, which in
 * turn triggers onDismissed. The listener is taken in onAttach and cleared in onDetach, and each
 * callback checks it for null. onStart anchors the window to the bottom at full width.
 */
package com.lanvaria.udiao685216.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

/**
 * Dialog fragment for entering the text of a video.
 */
public class VideoTextDialogFragment extends DialogFragment {


    public OnVideoTextListener listener;

    @BindView(R.id.edit_text) public EditText editText;
    @BindView(R.id.ok) public SuperTextView ok;
    @BindView(R.id.cancel) public SuperTextView cancel;


    public interface OnVideoTextListener {
        void onTextSubmitted(String text);
        void onDismissed();
        void onTextCancelled(String text);
        void onTextChanged(String text);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws at attach time when the host does not implement OnVideoTextListener, so a wrong
        // host fails before any callback is needed.
        if (context instanceof OnVideoTextListener) {
            listener = (OnVideoTextListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public static VideoTextDialogFragment newInstance( ) {
        return new VideoTextDialogFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set here, before DialogFragment creates the dialog.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    public Unbinder unbinder;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.animate_filter);
        }

        // Must be requested before the dialog's content is set, which happens after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View V = inflater.inflate(R.layout.video_text_listener, container);
        unbinder = ButterKnife.bind(this, V);

        // The watcher is added after binding so editText is non-null; it is not removed explicitly
        // and goes away with the view.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the listener through getListener on every edit, so a detach between edits
                // is seen as null; the whole text is sent each time, e.g. typing "ab" reports "a"
                // and then "ab".
                if(getListener(VideoTextDialogFragment.this) != null)
                    getListener(VideoTextDialogFragment.this).onTextChanged(editText.getText().toString());
            }
        });

        return V;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Runs on any dismissal, including back press and outside touch as well as ok and cancel,
        // so onDismissed always comes after any submit or cancel callback.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Anchor the dialog to the bottom of the screen at full width.
        final Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        if (dialog != null && window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // If the transaction throws IllegalStateException, the dialog is simply not shown and
            // the caller sees no error.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // 重写DialogFragment的show方法，避免IllegalStateException的方法
        }
    }

    /**
     * Each button reports its own outcome to the listener, then dismisses; the listener also
     * learns of the dismissal through onDismiss.
     */
    @OnClick({R.id.ok, R.id.cancel})
    public void onViewClicked(View view) {
        // Both buttons send the same current text; only the callback differs.
        switch (view.getId()){
            case R.id.ok:
                if (listener != null) {
                    listener.onTextSubmitted(editText.getText().toString());
                }
                dismiss();
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onTextCancelled(editText.getText().toString());
                }
                dismiss();
                break;
        }

    }

    /**
     * Static accessor used by the TextWatcher; returns null after onDetach.
     */
    public static OnVideoTextListener getListener(VideoTextDialogFragment Video){
        return Video.listener;}
}
