/*
 * Serializable, so a picked place can be put in a Bundle or Intent and passed between pages.
 */
package com.lorlavel.sakudanarupiah.model.bean.verifycenter;

import java.io.Serializable;

/**
 * A place picked on the map page: latitude and longitude as text, and the address when the
 * geocoder found one (null otherwise).
 */
public class CustomerAddressBean implements Serializable {
    private String address;
    /**
     * Kept as text like the request's home_lat and company_lat, so values pass between them
     * without conversion.
     */
    private String lat;
    private String lon;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
