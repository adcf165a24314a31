/*
 * Overrides only the request and the key of its parent page class.
 */
package com.dorratro.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.dorratro.common.http.HttpCallback;
import com.dorratro.video.http.VideoHttpUtil;

/** 车视频: the videos of home type 3, every area and category. */
public class MainHomeHCarVideoViewHolder extends MainHomeTuiVideoViewHolder {

    public MainHomeHCarVideoViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected void loadVideos(int p, HttpCallback callback) {
        // Passes the page p on, with type 3 and the remaining filters left empty or 0.
        VideoHttpUtil.getHometypeFlVideoList(p, 3, "", "", "", 0, callback);
    }

    @Override
    protected String getKey() {
        return "videoCar";
    }
}
