/*
 * Pairs the view callbacks with a presenter interface that declares no methods.
 */
package unnamed;

/**
 * Flash-sale list: what MarketActivePresenter reports back to its view.
 */
public interface ActiveContracts {

    interface ActiveView {

        void showActives(Object response);

        void showError(Object error);
    }

    interface ActivePresenter {
    }
}
