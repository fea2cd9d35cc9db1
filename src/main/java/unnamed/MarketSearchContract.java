/*
 * Declares the success and error callbacks of both the search history load and the search itself;
 * Presenter is empty.
 */
package unnamed;

/**
 * Market goods search: what MarketSearchPresenter reports back to its view.
 */
public interface MarketSearchContract {

    interface View2 {

        void showHistory(Object response);

        void showHistoryError(Object error);

        void showSearchResult(Object response);

        void showSearchError(Object error);
    }

    interface Presenter {
    }
}
