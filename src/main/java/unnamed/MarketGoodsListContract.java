/*
 * Declares the result, failure and progress-dialog callbacks a category goods list receives, and a
 * finish; the Presenter interface is empty.
 */
package unnamed;

/**
 * Goods list of one market category: what MarketGoodsListPresenter reports back to its list.
 */
public interface MarketGoodsListContract {

    interface GoodsListView {

        void onSuccess(Object o);

        void onFailure(Object response);

        void showProgressDialog(String message);

        void dismissProgressDialog();

        void finish();
    }

    interface Presenter {
    }
}
