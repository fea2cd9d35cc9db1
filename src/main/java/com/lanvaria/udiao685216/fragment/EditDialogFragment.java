/*
 * Shows a titled dialog with one text field and OK and cancel buttons, and reports the result
 * through a ClickListener. newInstanceWithArgs stores the title and button texts in the arguments,
 * onCreate reads them back under the same keys, and onCreateView applies them, hiding the cancel
 * button when its text is blank. The field rejects any input that contains listed punctuation, and
 * every button press closes the dialog. The caller sets the listener, and it is dropped on detach.
 */
package com.lanvaria.udiao685216.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvaria.udiao685216.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditDialogFragment extends DialogFragment implements View.OnClickListener{

    public EditText inputText;
    public ClickListener listener;

    public TextView titleView,cancelView,okView;
    public String title;
    public String cancelText;
    public String okText;
    public EditText editText;


    public static EditDialogFragment newInstance() {
        return new EditDialogFragment();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Every click, including one with an unmatched id, reaches dismiss below, so the
            // dialog closes after the callback runs.
            case R.id.cancle:
                if (listener!=null){
                    listener.cancle();
                }
                break;
            case R.id.ok:
                if (listener!=null){
                    // Leading and trailing whitespace is removed before the text reaches
                    // onConfirm.
                    String trim = inputText.getText().toString().trim();
                    listener.onConfirm(trim);
                }
                break;
            default:
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        // The keys read here must match the ones written in newInstanceWithArgs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            cancelText = bundle.getString("cancleText");
            okText = bundle.getString("okText");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.edit_dialog_fragment, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(inflate);
        //取消键
        if (cancelText != null && cancelText.trim().length()>0){
            cancelView.setText(cancelText);
        }else {
            // A null or whitespace-only cancel text removes the button from the layout entirely.
            cancelView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        okView.setText(okText);
        return inflate;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Once the listener is cleared, clicks after detach skip both callbacks.
        this.listener = null;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null){
            DisplayMetrics metrices = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrices);
            Window window = dialog.getWindow();
            // The width is 85% of the screen width, truncated: on a screen 1080 pixels wide the
            // dialog is 918 pixels, and the height wraps the content.
            window.setLayout((int)(0.85 * metrices.widthPixels),ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // When the exception is raised the dialog is simply not added, and the caller gets no
            // signal of that.
            super.show(manager, tag);
        }catch (IllegalStateException i){
            // 状态已保存时忽略
        }
    }

    public static EditDialogFragment newInstanceWithTitle(String title) {
        return new EditDialogFragment();
    }

    /**
     * This is the only factory that fills the arguments; the other two give a dialog whose title
     * and button texts are null.
     */
    public static EditDialogFragment newInstanceWithArgs(String title,String cancleText,String okText) {
        Bundle args = new Bundle();
        EditDialogFragment fragment = new EditDialogFragment();
        args.putString("title",title);
        args.putString("cancleText",cancleText);
        args.putString("okText",okText);
        fragment.setArguments(args);
        return fragment;
    }


    private void initViews(View inflate) {
        titleView = inflate.findViewById(R.id.title);
        inputText = inflate.findViewById(R.id.edittexts);
        cancelView = inflate.findViewById(R.id.cancle);
        editText = inflate.findViewById(R.id.edittexts);
        cancelView.setOnClickListener(this);
        okView = inflate.findViewById(R.id.ok);
        okView.setOnClickListener(this);

        InputFilter filter = new InputFilter() {
            // Checks the whole inserted chunk, not single characters: if any character in source
            // matches the class, the chunk is dropped by returning an empty string, so a paste
            // with one listed punctuation mark inserts nothing. Returning null keeps the input
            // unchanged.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if(matcher.find()){
                    return "";
                }else{
                    return null;
                }
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    public void setDialogListener(ClickListener listener){
        this.listener 			= listener;
    }

    /**
     * onConfirm receives the trimmed text, and cancle is called for the cancel button.
     */
    public interface ClickListener{
        void onConfirm(String pass);
        void cancle();
    }
}
