package unnamed;

public interface ActionContracts {
    /**
     * The fishing-spot list screen: told when a spot request starts and ends, given each page of
     * spots, and asked for the city the list is for.
     */
    interface ActionView extends BaseContract {
        /** A spot request has started (not the activity's onStart, which the screen also has). */
        void onLoadStart();

        void onFinish();

        void showSpots(Object response);

        /** The city lists have been reloaded. */
        void onHide();

        /** The city lists were reloaded for a pull-to-refresh. */
        void onRefreshed();

        /** The city the spots are asked for (not the activity's getTitle, which is final). */
        String getCityName();
    }

    /** The fishing-spot list presenter. */
    interface ActionPresenter {
    }

    /**
     * Start/stop and show/hide callbacks, plus a title to display.
     */
    interface Marker2 extends BaseContract {

        void onStart();

        void onStop();

        void onShow();


        void onHide();

        String getTitle();

    }
}
