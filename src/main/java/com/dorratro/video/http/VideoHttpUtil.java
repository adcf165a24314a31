/*
 * Thin wrappers that send home-video requests through HttpClient. Both video list calls pass
 * "getHomeVideoList" first, the same string the home pages give to cancel, so one cancel stops
 * either request.
 */
package com.dorratro.video.http;

import com.dorratro.common.http.HttpCallback;
import com.dorratro.common.http.HttpClient;

public class VideoHttpUtil {

    public static void cancel(String tag) {
        HttpClient.cancel(tag);
    }

    public static void getHometypeFlList(HttpCallback callback) {
        HttpClient.get("getGetAreaCateList", "getHometypeFlList", callback);
    }

    public static void getHometypeFlVideoList(int p, int type, String province, String city, String district, int typeId, HttpCallback callback) {
        // Query values go as name/value pairs after the callback; typeId is sent under the name
        // "typeid".
        HttpClient.get("getHomeVideoList", "getHometypeFlVideoList", callback, "p", p, "type", type,
                "province", province, "city", city, "district", district, "typeid", typeId);
    }

    public static void getHomeVideoList(int p, HttpCallback callback) {
        HttpClient.get("getHomeVideoList", "getHomeVideoList", callback, "p", p);
    }
}
