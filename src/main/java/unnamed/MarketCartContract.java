/*
 * Declares the callbacks through which the cart presenter reports results back to the cart view,
 * several of them carrying untyped Object payloads, together with a presenter interface that
 * declares nothing; CartView also inherits whatever BaseContract declares.
 */
package unnamed;

import com.lanvaria.udiao685216.module.market.MarketMyCart;
import com.lanvaria.udiao685216.mvp.presenter.MarketCartPresenter;

import java.util.ArrayList;

/**
 * Cart screen: what MarketCartPresenter reports back to the cart view.
 */
public interface MarketCartContract {

    interface CartView extends BaseContract {

        void onCartLoaded(Object data);

        void onCartLoadFailed(Object data);

        void onCartItemUpdated(MarketMyCart.Data data, boolean needUpdate);

        void onItemsDeleted(ArrayList<MarketCartPresenter.DeleteItem> arrayList);

        void onSpecificationLoaded(Object data);

        void onOrderCreated(Object data);

        void onRequestFailed(Object data);

        void onStatusChanged(boolean status);

        void showMessage(String message);
    }

    interface CartPresenter {
    }
}
