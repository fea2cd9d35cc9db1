/*
 * Declares how the pay result view receives recommended goods, list clearing, a page type,
 * progress-dialog control and finish; Presenter declares nothing.
 */
package unnamed;

/**
 * Pay result page: what MarketOrderQueryPresenter reports back while it polls the order and loads
 * the recommended goods.
 */
public interface MarketOrderContract {

    interface MarketOrderView {

        void onGoodsLoaded(Object object);

        void clearList(Object object);

        /**
         * The int values are chosen by the presenter; this interface does not define them.
         */
        void setPageType(int pageType);

        void showProgressDialog(String message);

        void dismissProgressDialog();

        void finish();
    }

    interface Presenter {
    }
}
