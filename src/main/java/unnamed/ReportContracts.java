/*
 * Declares the report screen's loading-dismiss and finish calls, and the presenter call that sends
 * one report.
 */
package unnamed;

/**
 * Fishing-spot error report: what the presenter asks of its screen.
 */
public interface ReportContracts {

    interface ReportView {
        void dismissLoading();

        void finish();
    }

    interface ReportPresenter {
        /**
         * Takes the chosen report item and the user's free text.
         */
        void reportSpot(String reportItem, String content);
    }
}
