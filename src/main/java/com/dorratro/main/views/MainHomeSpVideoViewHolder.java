/*
 * Shows the same two-column video grid as its parent, but fetches home type 2 and keeps its list
 * under a key of its own.
 */
package com.dorratro.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.dorratro.common.http.HttpCallback;
import com.dorratro.video.http.VideoHttpUtil;

/** 优品: the videos of home type 2, every area and category. */
public class MainHomeSpVideoViewHolder extends MainHomeTuiVideoViewHolder {

    public MainHomeSpVideoViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected void loadVideos(int p, HttpCallback callback) {
        VideoHttpUtil.getHometypeFlVideoList(p, 2, "", "", "", 0, callback);
    }

    @Override
    protected String getKey() {
        // This key also tags the player's intent and the page events, so it must differ from the
        // parent's key or the two tabs would share one list.
        return "videoSuperior";
    }
}
