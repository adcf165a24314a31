/*
 * Process-wide store shared by the home grid pages and the player, holding one video list and one
 * next-page loader per key. A later put under the same key replaces the earlier entry, and a get
 * on an unknown key gives null.
 */
package com.dorratro.video.utils;

import com.dorratro.video.bean.VideoBean;
import com.dorratro.video.interfaces.VideoScrollDataHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The home pages' own lists, and the helpers that load their further pages. */
public class VideoStorge {

    private static VideoStorge sInstance;
    /**
     * The maps keep the list objects they are given, so changes made through either side show in
     * the other.
     */
    private final Map<String, List<VideoBean>> mLists = new HashMap<>();
    private final Map<String, VideoScrollDataHelper> mDataHelpers = new HashMap<>();

    public static VideoStorge getInstance() {
        if (sInstance == null) {
            sInstance = new VideoStorge();
        }
        return sInstance;
    }

    public void put(String key, List<VideoBean> list) {
        mLists.put(key, list);
    }

    public List<VideoBean> get(String key) {
        return mLists.get(key);
    }

    public void putDataHelper(String key, VideoScrollDataHelper dataHelper) {
        mDataHelpers.put(key, dataHelper);
    }

    public VideoScrollDataHelper getDataHelper(String key) {
        return mDataHelpers.get(key);
    }
}
