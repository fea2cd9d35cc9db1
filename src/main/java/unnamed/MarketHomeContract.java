/*
 * Declares the list, error, progress-dialog and finish callbacks of the market home list;
 * Presenter adds nothing.
 */
package unnamed;

/**
 * Market home list: what MarketHomeListPresenter reports back to the home list.
 */
public interface MarketHomeContract {

    interface View {

        void showHomeList(Object o);

        void showError(Object o);

        void showProgressDialog(String msg);

        void dismissProgressDialog();

        void finish();
    }

    interface Presenter {
    }
}
