/*
 * Declares one view interface for two pages. Only Context, progress-dialog control and finish must
 * be implemented; every other callback defaults to doing nothing, so each page overrides just
 * those its step of the flow triggers. Presenter declares no methods.
 */
package unnamed;

import android.content.Context;

/**
 * Order confirm/pay page and order status page, both driven by MarketOrderReadyPayPresenter. Each
 * page takes the callbacks of its own part of the order flow; the others do nothing there.
 */
public interface MarketOrderPayContract {

    interface MarketOrderPayContractView {

        Context getContext();

        void showProgressDialog(String message);

        void dismissProgressDialog();

        void finish();

        /**
         * With empty defaults, a callback meant for the other page is silently dropped instead of
         * failing to compile.
         */
        default void onOrderConfirmResult(Object module) {
        }

        default void onSecOrderConfirmResult(Object module) {
        }

        default void onCouponsLoaded(Object module) {
        }

        default void onOrderConfirmFailed(Object error) {
        }

        default void onModuleLoaded(Object module) {
        }

        default void onModuleChanged(Object module) {
        }

        default void onModuleReceived(Object module) {
        }

        default void onModuleUpdated(Object module) {
        }

        /**
         * The meaning of the int result is set by the presenter; nothing here defines its values.
         */
        default void onResult(int result) {
        }

        /**
         * onTimeChanged and updateCountdown carry numbers whose units come from the caller and are
         * not fixed by this interface.
         */
        default void onTimeChanged(long millisecond) {
        }

        default void onOrderInfoLoaded(Object info) {
        }

        default void onOrderInfoUpdated(Object info) {
        }

        default void updateStatusView(int state) {
        }

        default void updateCountdown(long value) {
        }

        default void onCancelResult(Object result) {
        }

        default void onDeleteResult(Object result) {
        }

        default void onReceiveResult(Object result) {
        }

        default void onCommentResult(Object result) {
        }

        default void onRefundResult(Object result) {
        }
    }

    interface Presenter {
    }
}
