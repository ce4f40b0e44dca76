/*
 * Sets up app-wide services once per process in onCreate and exposes them through static fields:
 * the stored-settings helper, the analytics tracker and the OSS client, and then it reports the
 * install. Login state lives only in memory, so it is false in each new process until a login sets
 * it.
 */
package com.lorlavel.sakudanarupiah;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lorlavel.sakudanarupiah.ui.base.AppConfig;
import com.lorlavel.sakudanarupiah.utils.SpUtils;

import model.TrackingRequest;

import tracking.SdkTrackingPresenter;

import util.HttpConstants;

/**
 * Application entry: holds the app-wide analytics tracker, the OSS client and the login state.
 */
public class AppState extends Application {
    public static Tracker tracker;
    public static OSS ossClient;
    public static String userName;
    public static String userPhone;

    /**
     * getContext returns null until onCreate has run.
     */
    private static Context context;
    private static boolean loggedIn;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Initialised here so that pages such as login can read stored values later.
        SpUtils.init(this);
        tracker = GoogleAnalytics.getInstance(this).newTracker(AppConfig.GA_TRACKING_ID);
        // An endpoint given by address needs the Host header that the SDK takes from here.
        ClientConfiguration ossConfig = new ClientConfiguration();
        ossConfig.setIpWithHeader(Uri.parse(HttpConstants.OSS_ENDPOINT).getAuthority());
        ossClient = new OSSClient(this, HttpConstants.OSS_ENDPOINT,
                new OSSPlainTextAKSKCredentialProvider(AppConfig.OSS_ACCESS_KEY_ID, AppConfig.OSS_ACCESS_KEY_SECRET), ossConfig);
        // Reports the install once per start; the result is only logged.
        new SdkTrackingPresenter().uploadCpi(new TrackingRequest(AppConfig.APP_KEY, AppConfig.APP_SECRET_KEY));
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Only sets the flag; the caller fills userName and userPhone separately.
     */
    public static void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }
}
