/*
 * Copies location into and out of a Bundle under the key "mLocation", so a recreated
 * GoogleMapFragment keeps its coordinates.
 */
package com.lanvaria.udiao685216.fragment.web;

import android.os.Bundle;

public class GoogleMapFragmentAutoSaveState {
  public static void restoreLocation(GoogleMapFragment target, Bundle savedInstanceState) {
    target.location = savedInstanceState.getString("mLocation");
  }

  public static void saveLocation(GoogleMapFragment target, Bundle outState) {
    outState.putString("mLocation", target.location);
  }
}
