/*
 * Callback set for a network request that also converts responses. Its methods are called before
 * the request, on upload and download progress, on success, failure or a cached result, and after
 * the request ends.
 */
package unnamed;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public interface ProgressCallback<T> extends ResponseConverter<T> {

	void onStart(Request2<T, ? extends Request2> request); // 请求网络开始前

	void onFinish(); // 请求网络结束后

	void onUploadProgress(Progress progress); // 上传进度回调

	void onDownloadProgress(Progress progress); // 下载进度回调

	void onSuccess(Response<T> response);

	void onError(com.lzy.okgo.model.Response<T> response);   // 请求失败

	void onCacheSuccess(Response<T> response);

}
