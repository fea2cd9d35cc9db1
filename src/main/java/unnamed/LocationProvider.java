/*
 * Contract for a location source that declares its permissions, takes configuration, resolves
 * address, city, country and names, and reports type and priority.
 */
package unnamed;

import android.content.Context;
import android.location.Address;

import java.util.Map;

public interface LocationProvider {

  String[] getPermissions();

  void configure(Context context, Map<String, ?> params);

  Address getAddress(Context context);

  String getCity();

  String getCountryCode();

  String resolveName(Context context, String lat, String lon);

  int getType();

  String getDescription();

  int getPriority();

}
