/*
 * Adds one entry to a JSON header, under the key "access", holding whatever NetworkUtils.b returns
 * for the stored context, and always reports success by returning true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessInfoProvider extends HeaderProvider {
    public final Context context;

    public AccessInfoProvider(Context context) {
        super(true, true);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean a(JSONObject header) throws JSONException {
        DataProvider.a(header, "access", NetworkUtils.b(context));
        return true;
    }
}
