/*
 * The two outcomes of a location request: onLocationChanged carries the fix, and onError carries
 * the failure's code and message.
 */
package unnamed;

import com.amap.api.location.AMapLocation;

/**
 * A one-shot callback of LocationHelper: the fix (with its city filled in) or the error code and
 * text of a failed fix. The helper drops the callback once it has been told.
 */
public interface LocationHelperCallback {

    void onLocationChanged(AMapLocation location);

    void onError(int code, String message);
}
