/*
 * Both values are set once in the constructor and read through the getters. Gson serializes the
 * two private fields under their own names.
 */
package model;

/**
 * Body and headers of the tracking uploads; Gson writes it as {"appKey":..,"appSecretKey":..}.
 */
public class TrackingRequest {
    private String appKey;
    private String appSecretKey;

    public TrackingRequest(String appKey, String appSecretKey) {
        this.appKey = appKey;
        this.appSecretKey = appSecretKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecretKey() {
        return appSecretKey;
    }
}
