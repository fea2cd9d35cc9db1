/*
 * Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu:gsyVideoPlayer, not served): the fullscreen
 * lock button was tapped; lock is the new state.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onLockClick(View view, boolean lock);
}
