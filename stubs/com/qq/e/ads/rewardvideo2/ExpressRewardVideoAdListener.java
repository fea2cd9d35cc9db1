// Stand-in for Tencent GDT's ExpressRewardVideoAdListener.
package com.qq.e.ads.rewardvideo2;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface ExpressRewardVideoAdListener {
    void onAdLoaded();
    void onVideoCached();
    void onShow();
    void onExpose();
    void onReward(Map<String, Object> map);
    void onClick();
    void onVideoComplete();
    void onClose();
    void onError(AdError error);
}
