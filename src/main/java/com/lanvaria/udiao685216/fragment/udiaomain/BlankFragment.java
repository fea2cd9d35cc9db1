/*
 * Shows one line of caption text in a TextView built in code, with no layout file. The text is
 * passed in through newInstance's arguments, read in onCreate, and set on the TextView that
 * onCreateView creates.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.elreria.baselib.DensityUtil;

public class BlankFragment extends Fragment {
    public static final String ARG_STR = "str";
    public String text = "";

    public static BlankFragment newInstance(String str) {
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STR, str);
        fragment.setArguments(args);
        return fragment;
    }

    public BlankFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs arguments, so create the fragment through newInstance; one made with the
        // empty constructor alone fails here.
        text = getArguments().getString(ARG_STR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        textView.setTextSize(12);
        textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Adds 45 dp of space above and below the text, converted to pixels for the current screen
        // density.
        textView.setPadding(0, DensityUtil.dpToPx(App.instance.getContext(), 45), 0, DensityUtil.dpToPx(App.instance.getContext(), 45));
        return textView;
    }
}
