/*
 * Lists the callbacks through which the goods detail presenter updates its screen. They carry
 * goods info, seckill state, specification data and dialog, comments, cart count, order
 * confirmation, extra data, errors and notices, and a finish. The Presenter interface declares no
 * methods.
 */
package unnamed;

/**
 * Market goods detail: what MarketGoodsDetailPresenter reports back to the detail screen.
 */
public interface MarketGoodsDetailContract {

    interface I_View extends BaseContract {

        void showGoodsInfo(Object object);

        void showSeckillState(boolean isSeckill);

        void showSpecificate(Object object);

        void showSpecificateDialog(Object object);

        void showComments(Object object);

        void showCartNum(Object object);

        void showOrderConfirm(Object object);

        void showExtraData(Object object);

        void showError(Object object);

        void showNotice(String message);

        void dismissLoading();

        void finish();
    }

    interface Presenter {
    }
}
