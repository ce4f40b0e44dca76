/*
 * Holds constants that other classes read: a support address, the app key pair, the analytics
 * tracking id and the storage access key pair.
 */
package com.lorlavel.sakudanarupiah.ui.base;

/**
 * Fixed app settings: support contacts and the keys of the outside services.
 */
public class AppConfig {
    public static final String SUPPORT_EMAIL = "support@app.example";
    /** The WhatsApp service number, written the local way with its leading 0. */
    public static String userId = "0812 0000 0000";

    public static final String APP_KEY = "ayorupiah";
    public static final String APP_SECRET_KEY = "ayorupiah-secret";

    public static final String GA_TRACKING_ID = "UA-00000000-1";

    public static final String OSS_ACCESS_KEY_ID = "ayorupiah-oss-id";
    public static final String OSS_ACCESS_KEY_SECRET = "ayorupiah-oss-secret";
}
