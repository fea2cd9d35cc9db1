// Stand-in for AMap's AMapLocation: a location fix with its address parts.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }

    /**
     * Built by joining the four parts, with no street number or place name, unlike AMap, whose
     * address comes from the location service.
     */
    public String getAddress() { return province + city + district + street; }

    public String getLocationDetail() { return errorCode == 0 ? "" : errorInfo; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
    }

    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            Location base = Location.CREATOR.createFromParcel(in);
            AMapLocation location = new AMapLocation(base.getProvider());
            location.set(base);
            location.errorCode = in.readInt();
            location.errorInfo = in.readString();
            location.province = in.readString();
            location.city = in.readString();
            location.district = in.readString();
            location.street = in.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
