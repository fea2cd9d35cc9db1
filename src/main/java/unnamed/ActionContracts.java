package unnamed;

public interface ActionContracts {
    interface ActionView {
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
