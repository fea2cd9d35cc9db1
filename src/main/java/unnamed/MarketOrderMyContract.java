/*
 * Declares the data, result, error, loading and finish callbacks an order list gets, and gives the
 * presenter the view's Context; Presenter is empty.
 */
package unnamed;

import android.content.Context;

/**
 * My orders and after-sales order lists: what MarketOrderMyPresenter reports back to a list.
 */
public interface MarketOrderMyContract {

    interface View2 {

        void showData(Object object);

        void showResult(Object object);

        void showError(String message);

        void hideLoading();

        void finish();

        /**
         * The presenter gets its Context from the view rather than holding one itself.
         */
        Context getContext();
    }

    interface Presenter {
    }
}
