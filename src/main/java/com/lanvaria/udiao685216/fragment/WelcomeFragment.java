/*
 * Shows one drawable that fills the page. newInstance stores the resource id in the arguments, and
 * onCreateView reads it back, so the picture survives the system re-creating the fragment. A
 * fragment built without newInstance has no arguments, and requireArguments throws.
 */
package com.lanvaria.udiao685216.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

/**
 * One page of the first-run guide: a single full-screen picture.
 */
public class WelcomeFragment extends Fragment {

    public static final String KEY_IMAGE = "image_res";

    public static WelcomeFragment newInstance(@DrawableRes int imageRes) {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_IMAGE, imageRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Crops instead of stretching, so the picture fills the page at any aspect ratio without
        // distortion.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(requireArguments().getInt(KEY_IMAGE));
        return image;
    }
}
