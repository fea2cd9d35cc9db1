/*
 * Callbacks of the after-sales detail page: results and errors as plain objects, a progress dialog
 * to show and dismiss, and closing.
 */
package unnamed;

/**
 * After-sales detail: what MarketASDetailPresenter reports back to the detail page.
 */
public interface MarketASDetailContract {

    interface View {

        void showDetail(Object o);

        void showError(Object o);

        void showProgressDialog(String msg);

        void dismissProgressDialog();

        void finish();
    }

    interface Presenter {
    }
}
