/*
 * Adds success and failure callbacks with untyped arguments to the shared base contract and the
 * report view contract.
 */
package unnamed;

/**
 * The fishing-spot error report screen as its presenter sees it.
 */
public interface FishingSpotReportContract {

    interface IView extends BaseContract, ReportContracts.ReportView {
        void onSuccess(Object object);

        void onFailure(Object object);
    }
}
