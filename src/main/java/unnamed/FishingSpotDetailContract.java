/*
 * Covers loading the detail, the comments and the nearby spots, collecting, and posting a comment.
 * A successful post is reported through both clearInput and refreshComments.
 */
package unnamed;

import com.lanvaria.udiao685216.module.fishingspot.FishingSpotCommentListModule;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotListModule;

import java.util.ArrayList;

/**
 * A fishing spot's detail page: what the presenter tells its screen.
 */
public interface FishingSpotDetailContract {

    interface FishingSpotDetailView extends BaseContract {
        /** The detail (a FishingSpotDetailModule) has arrived. */
        void showDetail(Object data);

        /** The detail could not be loaded; data is the error. */
        void hideDetail(Object data);

        /** The title line under the pager: the spot's number between its name and address. */
        void showSpotTitle(String spotNumber);

        void showComments(FishingSpotCommentListModule module);

        /**
         * Receives the list's entries rather than the module, unlike showComments.
         */
        void showNearbySpots(ArrayList<FishingSpotListModule.FishingSpotData> list);

        /** Whether the collect request succeeded; the screen then flips its collected state. */
        void updateCollectState(boolean success);

        /** A comment was published: the input is emptied. */
        void clearInput();

        /** A comment was published: an open comment list reloads. */
        void refreshComments();
    }
}
