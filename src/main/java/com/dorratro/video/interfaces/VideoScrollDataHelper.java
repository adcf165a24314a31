/*
 * Loads page p of one home page's videos; VideoStorge keeps one loader per key for the player.
 */
package com.dorratro.video.interfaces;

import com.dorratro.common.http.HttpCallback;

public interface VideoScrollDataHelper {

    void loadData(int p, HttpCallback callback);
}
