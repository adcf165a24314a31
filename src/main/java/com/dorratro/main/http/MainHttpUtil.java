/*
 * Thin wrappers over HttpClient.get for the main module. Each request is tagged with its own
 * service name, so cancel() with that name stops every pending request of that service.
 */
package com.dorratro.main.http;

import com.dorratro.common.http.HttpCallback;
import com.dorratro.common.http.HttpClient;

public class MainHttpUtil {

    public static void cancel(String tag) {
        HttpClient.cancel(tag);
    }

    public static void getBindCode(String mobile, HttpCallback callback) {
        // Sends the service getBindCode with a single query parameter, mobile.
        HttpClient.get("getBindCode", "getBindCode", callback, "mobile", mobile);
    }

    public static void tenants(String name, String tel, String code, String province, String city, String district,
                               String address, String idcard, String param9, String param10, String param11, String shopname,
                               String param13, String intro, String param15, String param16, String param17, String type,
                               String mobile, HttpCallback callback) {
        // Every argument goes out as a query parameter under its own name, in the order listed.
        // Null values are sent as the text null.
        HttpClient.get("tenants", "tenants", callback, "name", name, "tel", tel, "code", code, "province", province,
                "city", city, "district", district, "address", address, "idcard", idcard, "param9", param9,
                "param10", param10, "param11", param11, "shopname", shopname, "param13", param13, "intro", intro,
                "param15", param15, "param16", param16, "param17", param17, "type", type, "mobile", mobile);
    }
}
