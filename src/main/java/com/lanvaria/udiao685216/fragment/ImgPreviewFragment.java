/*
 * Shows one image URL from the arguments in a zoomable photo view and treats it as a video link
 * when it looks like one. The URL is read in onCreate, loaded with Glide in onCreateView, and
 * checked again on tap. A recognised video file starts SimplePlayer, and any other URL containing
 * "video" is posted as a VideoUrlEvent on the default EventBus. A video badge is shown for both
 * video cases.
 */
package com.lanvaria.udiao685216.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.videoplay.SimplePlayer;
import com.zhihu.matisse.udiao.util.MediaFile;

import org.greenrobot.eventbus.EventBus;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import unnamed.VideoUrlEvent;

public class ImgPreviewFragment extends BaseFragment {

    public View contentView;
    public String imageUrl;
    public PhotoView photoView;
    public boolean zoomable= true;
    public ImageView videoLogo;

    /**
     * Build the fragment through this factory, because onCreate reads "img" from getArguments()
     * without a null check.
     */
    public static ImgPreviewFragment newInstance(String img) {
        ImgPreviewFragment fragment = new ImgPreviewFragment();
        Bundle args = new Bundle();
        args.putString("img",img);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments().getString("img");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_imgpreview, container, false);

        photoView = contentView.findViewById(R.id.photo_view);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.preview_bottom_toolbar_bg)
                .dontAnimate();
        // Uses the container's context, so the fragment must be inflated into a non-null
        // container; the placeholder colour shows until the image loads, and then a cross-fade
        // reveals it.
        Glide.with(container.getContext())
                .load(imageUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .into(photoView);

        photoView.setZoomable(zoomable);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // The order picks the route: a URL that passes isVideoFile goes to the player even
                // if it also contains "video", and any other URL does nothing on tap.
                if ((MediaFile.isVideoFile(imageUrl))){
                    SimplePlayer.start(getContext(),imageUrl);
                }else if (imageUrl.contains("video")){
                    EventBus.getDefault().post(new VideoUrlEvent(imageUrl));
                }

            }
        });
        videoLogo = contentView.findViewById(R.id.video_logo);
        // Applies the same two tests as the tap handler, so the badge appears exactly when a tap
        // does something.
        if ((MediaFile.isVideoFile(imageUrl))||imageUrl.contains("video")){
            videoLogo.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the badge's layout space.
            videoLogo.setVisibility(View.INVISIBLE);
        }

        return contentView;
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);
    }
}
