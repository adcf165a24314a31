/*
 * Fills a two-column grid with videos fetched page by page and shares the loaded list with the
 * full-screen player. A refresh helper fetches each page through loadVideos, parses the JSON
 * strings into beans, and on a refresh stores the list in VideoStorge under getKey. Tapping an
 * item registers loadVideos as that key's loader and opens the player at the tapped position with
 * the current page count. The player posts page events back, which set this grid's page count to
 * what the player has loaded. Subclasses swap only the request and the key.
 */
package com.dorratro.main.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dorratro.common.custom.CommonRefreshView;
import com.dorratro.common.custom.ItemDecoration;
import com.dorratro.common.http.HttpCallback;
import com.dorratro.common.interfaces.OnItemClickListener;
import com.dorratro.main.R;
import com.dorratro.main.adapter.MainHomeLiveaddressAdapter;
import com.dorratro.video.activity.VideoPlayActivity;
import com.dorratro.video.bean.VideoBean;
import com.dorratro.video.event.VideoScrollPageEvent;
import com.dorratro.video.http.VideoHttpUtil;
import com.dorratro.video.utils.VideoStorge;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 推荐: all videos, page by page. Subclasses change only loadVideos and getKey. */
public class MainHomeTuiVideoViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<VideoBean> {

    private CommonRefreshView mRefreshView;

    public MainHomeTuiVideoViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_address;
    }

    @Override
    public void init() {
        mRefreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        mRefreshView.setEmptyLayoutId(R.layout.view_no_data_live_video);
        mRefreshView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 5, 0);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(itemDecoration);
        MainHomeLiveaddressAdapter adapter = new MainHomeLiveaddressAdapter(mContext);
        adapter.setOnItemClickListener(this);
        mRefreshView.setRecyclerViewAdapter(adapter);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                loadVideos(p, callback);
            }

            @Override
            public List<VideoBean> processData(String[] info) {
                // Arrays.toString joins the strings as "[a, b]", which parses as a JSON array when
                // each string holds one JSON object.
                return JSON.parseArray(Arrays.toString(info), VideoBean.class);
            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int listCount) {
                // Only a refresh stores the list; the player reads it back under the same key and
                // appends its further pages to that object.
                VideoStorge.getInstance().put(getKey(), list);
            }
        });
        // Undone in release, so init and release must pair up; EventBus throws when the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    protected void loadVideos(int p, HttpCallback callback) {
        VideoHttpUtil.getHomeVideoList(p, callback);
    }

    protected String getKey() {
        return "videoRecommend";
    }

    @Override
    public void loadData() {
        mRefreshView.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoScrollPageEvent(VideoScrollPageEvent e) {
        // Only events for this page's key move its count; for example, the player loading page 2
        // sets it to 2 so the grid's paging matches what was loaded.
        if (getKey().equals(e.getKey())) {
            mRefreshView.setPageCount(e.getPage());
        }
    }

    @Override
    public void onItemClick(VideoBean bean, int position) {
        // Must be stored before the player starts, because the player fetches past the list's end
        // only through this loader.
        VideoStorge.getInstance().putDataHelper(getKey(), this::loadVideos);
        // The position indexes the stored list, which holds every page loaded so far.
        VideoPlayActivity.forward(mContext, position, getKey(), mRefreshView.getPageCount());
    }

    @Override
    public void release() {
        // Both request helpers tag their calls "getHomeVideoList", so this also cancels the
        // subclass's requests.
        VideoHttpUtil.cancel("getHomeVideoList");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }
}
