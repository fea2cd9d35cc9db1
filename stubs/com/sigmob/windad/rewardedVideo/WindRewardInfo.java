// Stand-in for Sigmob's WindRewardInfo: whether the rewarded video was watched to the end.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) { this.complete = complete; }

    public boolean isComplete() { return complete; }
}
