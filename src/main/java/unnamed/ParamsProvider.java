/*
 * Contract for building a map of string parameters from an Android Context.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public interface ParamsProvider
{
    HashMap<String, String> provideParams(final Context p0);
}
