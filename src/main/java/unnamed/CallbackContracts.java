package unnamed;

public interface CallbackContracts {

    interface Marker2 {
    }

    /**
     * 通用操作结果回调接口。
     */
    interface ResultListener extends BaseContract {

        /**
         * Payloads are untyped Object, and callers cast them as needed.
         */
        void onSuccess(Object data);

        void onFailure(Object data);

        /** The order a pay screen asked for was made; its payment starts. */
        void onOrderResult(Object data);

        /** The order could not be made. */
        void onOrderError(Object data);
    }
}
