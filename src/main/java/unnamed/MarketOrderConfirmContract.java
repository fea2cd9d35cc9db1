/*
 * Both nested interfaces are empty marker types with no methods.
 */
package unnamed;

/**
 * Order confirm host screen; its presenter only keeps the quantity and reports nothing back.
 */
public interface MarketOrderConfirmContract {

    interface View {
    }

    interface Presenter {
    }
}
