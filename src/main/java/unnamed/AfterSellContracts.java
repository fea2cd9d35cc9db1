/*
 * Groups empty view and presenter marker interfaces; neither declares any method.
 */
package unnamed;

/**
 * After-sales host screen; its presenter reports nothing back.
 */
public interface AfterSellContracts {

    interface AfterSellView {
    }

    interface AfterSellPresenter {
    }
}
