/*
 * Request that sends an optional JSON body as text and returns the response body as a string. The
 * body is decoded with the charset from the response headers, with UTF-8 as the fallback, and
 * returned along with cache headers parsed from the response.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class JsonStringRequest extends BaseRequest<String> {

    public JsonStringRequest(int method, String url, @Nullable JSONObject jsonRequest,
            @Nullable NetResponse.Listener<String> listener) {
        // A null object gives a null body, not the text "null".
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener);
    }

    @Override
    public NetResponse<String> parseNetworkResponse(ErrorDetail response) {
        try {
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return NetResponse.success(jsonString,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return NetResponse.failure(new ResponseError(e, NetworkError.ERROR_CODE_604));
        }
    }
}
