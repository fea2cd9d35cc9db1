/*
 * Receives flow-control action callbacks for an Mtop request. onPreAction records the action id
 * and success flag on the request. onAction wraps the action in a MtopResponseTask and hands it to
 * the Mtop SDK thread-pool factory, keyed by the hash of the request's host.
 */
package unnamed;

import com.alibaba.wireless.security.open.middletier.fc.FCAction;
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;

public final class MtopFcActionCallback implements IFCActionCallback {
    public final com.taobao.tao.remotebusiness.b.e request;
    public final ResponseListener listener;
    public final FailureCallback callback;
    public final MtopResponse response;

    public MtopFcActionCallback(mtopsdk.a.a.c.c mtopContext, com.taobao.tao.remotebusiness.b.e request,
                                ResponseListener listener, FailureCallback callback,
                                MtopResponse response) {
        this.request = request;
        this.listener = listener;
        this.callback = callback;
        this.response = response;

    }

    @Override
    public final void onAction(long actionId, FCAction.FCMainAction action, long extra, HashMap params) {
        final String host = request.h;
        // Tasks for the same host share a key; without a host, this callback's own Object hash
        // code is used, so each callback gets its own key.
        int key = host != null ? host.hashCode() : hashCode();
        Runnable responseTask = new MtopResponseTask(this, actionId, action, extra, params);
        MtopSDKThreadPoolExecutorFactory.a(key, responseTask);
    }

    @Override
    public final void onPreAction(long actionId, boolean success) {
        //action 上报
        request.g.n2 = String.valueOf(actionId);
        request.g.o2 = success;
    }
}
