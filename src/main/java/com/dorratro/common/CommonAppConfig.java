package com.dorratro.common;

import android.content.Context;

public class CommonAppConfig {
    /** The app server; by default the stand-in (stubs/server) on this machine. */
    public static String HOST = "http://127.0.0.1:8700/";
    /** Preferences of the stored "province", "city" and "district". */
    public static final String LOCATION = "location";
    private static CommonAppConfig sInstance;

    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new CommonAppConfig();
        }
        return sInstance;
    }

    private String getLocation(String key) {
        return CommonAppContext.sInstance.getSharedPreferences(LOCATION, Context.MODE_PRIVATE).getString(key, "");
    }

    public String getProvince() {
        return getLocation("province");
    }

    public String getCity() {
        return getLocation("city");
    }

    public String getDistrict() {
        return getLocation("district");
    }
}
