// Stand-in for AMap search's GeocodeResult (address to point; never produced here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
