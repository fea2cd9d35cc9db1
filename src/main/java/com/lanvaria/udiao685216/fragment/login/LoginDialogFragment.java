/*
 * A dialog the user can only leave through its two buttons. In the agreement text, each document
 * name gets a ClickableSpan that opens its address in CommonAgentWebActivity. LinkMovementMethod
 * routes taps to those spans. Agree just dismisses; refuse also finishes the host activity.
 */
package com.lanvaria.udiao685216.fragment.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.network.http.HttpConstants;

/**
 * The user agreement and privacy policy, shown by the login screen until the user has logged in
 * once. Both documents open from their names; agreeing closes the dialog, refusing closes the
 * login screen. It cannot be dismissed any other way.
 */
public class LoginDialogFragment extends DialogFragment {

    public static LoginDialogFragment newInstance() {
        return new LoginDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        // Blocks the back key and outside taps, so the two buttons are the only ways out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_login_agreement, container, false);
        TextView content = view.findViewById(R.id.agreement_content);
        String text = getString(R.string.e_login_agreement_text);
        SpannableString span = new SpannableString(text);
        // Each name is looked up in the string resource. If the resource does not contain the
        // exact bracketed text, that name stays plain.
        linkTo(span, text, "《用户协议》", HttpConstants.USER_AGREEMENT_URL);
        linkTo(span, text, "《隐私政策》", HttpConstants.PRIVACY_POLICY_URL);
        content.setText(span);
        // Without this movement method the TextView does not pass taps to the ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.agreement_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.agreement_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no host activity at that moment, only the dialog closes.
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return view;
    }

    private void linkTo(SpannableString span, String text, String name, final String url) {
        // Only the first occurrence of a name is linked.
        int start = text.indexOf(name);
        if (start < 0) {
            return;
        }
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonAgentWebActivity.start(widget.getContext(), 2, url);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
