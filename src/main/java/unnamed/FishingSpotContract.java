/*
 * Result and error are plain Objects, so the screen has to know the concrete types its presenter
 * passes.
 */
package unnamed;

import com.lanvaria.udiao685216.bean.FishingSpotBean;

/**
 * Publishing or editing a fishing spot: what the presenter tells its screen.
 */
public interface FishingSpotContract {

    interface PublishView extends BaseContract {
        /** The spot loaded for editing, or the blank one of a new spot. */
        void showSpot(FishingSpotBean spot);

        /** The address found for the picked map point. */
        void showLocation(String address);

        void onSuccess(Object result);

        void onFailure(Object error);

        /** Leaves the screen, after a successful submit too. */
        void exitPage();
    }
}
