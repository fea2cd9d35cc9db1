/*
 * Shows one preview image loaded from a URL, with an optional video badge over it. newInstance
 * stores the URL and the badge flag in the arguments, and onCreate reads them back. onLazyLoad
 * receives the inflated root, binds both views, loads the image and sets the badge. Tapping the
 * image posts an EventBus message with code 80 carrying the URL, and whichever subscriber handles
 * that code decides what happens next.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.bean.MarketPicsShowBean;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.elreria.baselib.DensityUtil;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventMessage;

public class ImgPreviewFragmentForHead extends BaseFragment {

    public Callback callback;
    public ImageView photoView;
    public String imageUrl;
    public ImageView videoLogo;
    public boolean showVideo = false;

    /**
     * Applied only in onLazyLoad, so calling setScaleType after the views are bound does not
     * change the image already shown.
     */
    public ImageView.ScaleType scaleType=ImageView.ScaleType.CENTER_CROP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment is built through newInstance or given the same two keys,
        // because the arguments bundle is dereferenced here without a check.
        imageUrl = getArguments().getString("img");
        showVideo = getArguments().getBoolean("showvideo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fish_detail_image, container,
                false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onAction();
    }

    public static ImgPreviewFragmentForHead newInstance(String imageUrl, boolean showVideo) {
        ImgPreviewFragmentForHead recordFragment = new ImgPreviewFragmentForHead();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onCreate.
        bundle.putString("img", imageUrl);
        bundle.putBoolean("showvideo", showVideo);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void onLazyLoad(View rootView, @Nullable Bundle savedInstanceState) {
        super.onLazyLoad(rootView, savedInstanceState);
        photoView = rootView.findViewById(R.id.photo_view);
        photoView.setScaleType(scaleType);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean pairs the URL with true, and code 80 is how subscribers recognise this
                // message.
                EventBus.getDefault().post(new EventMessage(80,new MarketPicsShowBean(imageUrl, true)));
            }
        });
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.white)
                .dontAnimate();
        // The load uses the application context, a white placeholder and no crossfade, so the
        // loaded image replaces the placeholder in one step.
        Glide.with(getActivity().getApplicationContext())
                .load(imageUrl)
                .apply(requestOptions)
                .into(photoView);
        videoLogo = rootView.findViewById(R.id.video_logo);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoLogo.getLayoutParams();
        // Both sides are set to 71 dp converted to pixels, which keeps the badge square at any
        // screen density.
        layoutParams.width = DensityUtil.dpToPx(getActivity(), 71.0F);
        layoutParams.height = DensityUtil.dpToPx(getActivity(), 71.0F);
        // GONE removes the badge from layout entirely rather than just hiding it.
        videoLogo.setVisibility(showVideo ? View.VISIBLE : View.GONE);
    }
}
