/*
 * Holds the three integers that describe one ad channel within an ad position.
 */
package unnamed;

/** One ad channel of an ad position: which SDK, its call priority and (reward ads) its reward type. */
public class PositionSet {
    /**
     * The sdk id selects which SDK serves the slot; the callback priority orders channels; the
     * reward type is used only for reward ads.
     */
    public int sdkId;
    public int callbackPriority;
    public int rewardType;

    public PositionSet(int sdkId, int callbackPriority, int rewardType) {
        this.sdkId = sdkId;
        this.callbackPriority = callbackPriority;
        this.rewardType = rewardType;
    }
}
