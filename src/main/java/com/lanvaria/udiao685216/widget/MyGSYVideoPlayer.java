/*
 * A StandardGSYVideoPlayer that keeps the library's behaviour but inflates the video_layout_my
 * layout for its controls; the constructors only pass their arguments to the superclass.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvaria.udiao685216.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyGSYVideoPlayer extends StandardGSYVideoPlayer {
    public MyGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_my;
    }
}
