// Stand-in for AMap search's RegeocodeAddress: the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String city;

    public RegeocodeAddress(String formatAddress, String city) {
        this.formatAddress = formatAddress;
        this.city = city;
    }

    public String getFormatAddress() { return formatAddress; }

    public String getCity() { return city; }
}
