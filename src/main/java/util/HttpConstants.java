/*
 * Holds the JSON media type used for request bodies and three base addresses, each read from its
 * system property when the class is loaded, or else taking its default.
 */
package util;

import okhttp3.MediaType;

/**
 * Addresses of the outside services. Each can be set with a system property, so a run can point
 * the app at another server; none ends with a slash.
 */
public class HttpConstants {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static String API_URL = System.getProperty("ayorupiah.api", "https://api.example");
    public static String OSS_ENDPOINT = System.getProperty("ayorupiah.oss", "https://oss.example");
    public static String TRACKING_URL = System.getProperty("ayorupiah.tracking", "https://tracking.example");
}
