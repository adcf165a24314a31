/*
 * Shows a two-column grid of videos filtered by a province, city and district plus a category id.
 * The list's header holds a horizontal category bar and an address chooser. Picking an address or
 * a category updates the shared filter fields and calls mRefreshView.initData, which triggers the
 * DataHelper's loadData with those current fields. Refreshed lists are stored under the key
 * "videoHome". Tapping a video registers a scroll data helper under that same key before opening
 * the player, and the player's page events flow back through EventBus to keep the page count in
 * step. init registers with EventBus and release unregisters it, so the two must be paired.
 */
package com.dorratro.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.dorratro.common.CommonAppConfig;
import com.dorratro.common.adapter.RefreshAdapter;
import com.dorratro.common.custom.CommonRefreshView;
import com.dorratro.common.custom.ItemDecoration;
import com.dorratro.common.http.HttpCallback;
import com.dorratro.common.interfaces.OnItemClickListener;
import com.dorratro.common.utils.L;
import com.dorratro.common.utils.ToastUtil;
import com.dorratro.main.R;
import com.dorratro.main.adapter.MainHomeAddressTopAdapter;
import com.dorratro.main.adapter.MainHomeLiveaddressAdapter;
import com.dorratro.main.bean.ListFlBean;
import com.dorratro.video.activity.VideoPlayActivity;
import com.dorratro.video.bean.VideoBean;
import com.dorratro.video.event.VideoScrollPageEvent;
import com.dorratro.video.http.VideoHttpUtil;
import com.dorratro.video.interfaces.VideoScrollDataHelper;
import com.dorratro.video.utils.VideoStorge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页  附近视频选择
 */

public class MainHomeViewHoldervideotoAddress extends AbsMainHomeChildViewHolder implements OnItemClickListener<VideoBean> {
    private CommonRefreshView mRefreshView;
    private RecyclerView mClassRecyclerViewTop;
    private MainHomeLiveaddressAdapter mAdapter;
    private View mShadow;
    private View mBtnDismiss;
    private RelativeLayout addressChose_layout;
    private TextView now_address;
    private VideoScrollDataHelper mVideoScrollDataHelper;
    /**
     * Province, City and District are read at request time by both the refresh loader and the
     * player's scroll helper, so changing them affects every later request from either one.
     */
    private String Province;
    private String City;
    private String District;
    /**
     * Category filter sent with every list request; it starts at 0 until a category is tapped.
     */
    private int type_fl_id = 0;

    public MainHomeViewHoldervideotoAddress(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_address;
    }

    @Override
    public void init() {
        mShadow = findViewById(R.id.shadow);
        mBtnDismiss = findViewById(R.id.btn_dismiss);
        mRefreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        mRefreshView.setEmptyLayoutId(R.layout.view_no_data_live_video);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        // Position 0 is the adapter's header (category bar and address chooser), so it spans both
        // columns; every video cell takes one of the two columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRefreshView.setLayoutManager(layoutManager);
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 5, 0);
        // The decoration only adds spacing between items and draws nothing.
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(itemDecoration);
        mAdapter = new MainHomeLiveaddressAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRefreshView.setRecyclerViewAdapter(mAdapter);

        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                L.e("刷新页面  loadData"+Province+"--"+City+"--"+District);
                //附近视频数据
                VideoHttpUtil.getHometypeFlVideoList(p,0,Province,City,District,type_fl_id, callback);
                L.e("选择分类刷新页面  loadData"+Province+"--"+City+"--"+District+"--"+type_fl_id);
            }

            @Override
            public List<VideoBean> processData(String[] info) {
                // Arrays.toString joins the elements as "[a, b]", which forms a JSON array text
                // when each element is itself a JSON object string.
                return JSON.parseArray(Arrays.toString(info), VideoBean.class);
            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int listCount) {
                // Saves the refreshed list under "videoHome" so the player opened from onItemClick
                // can show the same items.
                VideoStorge.getInstance().put("videoHome", list);
                L.e("选择分类刷新页面  onRefreshSuccess"+type_fl_id);

            }

            @Override
            public void onRefreshFailure() {
                L.e("选择分类刷新页面 失敗 onRefreshSuccess"+type_fl_id);

            }

            @Override
            public void onLoadMoreSuccess(List<VideoBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public RefreshAdapter<VideoBean> getAdapter() {
                return null;
            }
        });

        //上面的
        View headView = mAdapter.getHeadView();
        if (headView != null) {
            mClassRecyclerViewTop = headView.findViewById(R.id.classRecyclerView_top);
            mClassRecyclerViewTop.setHasFixedSize(true);
            mClassRecyclerViewTop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            addressChose_layout = headView.findViewById(R.id.addressChose_layout);
            now_address = headView.findViewById(R.id.now_address);
            // One picker is built here and reused by every click on the address layout.
            final CityPickerView mPicker = new CityPickerView();
            mPicker.init(mContext);
            // The filter fields are seeded from the stored location before the first refresh, so
            // the first request already uses the saved area.
            Province = CommonAppConfig.getInstance().getProvince();
            City = CommonAppConfig.getInstance().getCity();
            District = CommonAppConfig.getInstance().getDistrict();

            String dizhi =CommonAppConfig.getInstance().getCity()+CommonAppConfig.getInstance().getDistrict();
            L.e("地址是："+dizhi);
            // City and district are concatenated only to test for emptiness; when both are empty a
            // fixed default label is shown instead.
            if(dizhi.isEmpty()){
                now_address.setText("杭州市-滨江区");
            }else {
                now_address.setText(CommonAppConfig.getInstance().getCity() + "-" + CommonAppConfig.getInstance().getDistrict());
            }
            addressChose_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new config is built on each click, and its defaults come from the stored
                    // app location rather than from the last area picked here.
                    CityConfig cityConfig = new CityConfig.Builder().build();
                    cityConfig.setDefaultProvinceName(CommonAppConfig.getInstance().getProvince());
                    cityConfig.setDefaultCityName(CommonAppConfig.getInstance().getCity());
                    cityConfig.setDefaultDistrict(CommonAppConfig.getInstance().getDistrict());
                    mPicker.setConfig(cityConfig);
                    mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                        @Override
                        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                            // Labels and filter fields use String.valueOf on the picker's beans,
                            // so their toString output is what gets sent to the server.
                            now_address.setText(city + "--" + district);
                            String dizhi = String.valueOf(district);
                            L.e("dizhi: "+district);
                            // The district is broadcast with action "updata_address" for any
                            // receiver registered for that action, and only then are the filters
                            // updated and the list reloaded.
                            Intent intent = new Intent("updata_address");
                            intent.putExtra("address",dizhi);
                            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            mContext.sendBroadcast(intent);
                            Province = String.valueOf(province);
                            City = String.valueOf(city);
                            District = String.valueOf(district);
                            mRefreshView.initData();
                            L.e("刷新页面 " + Province + "--" + City + "--" + District);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.show("已取消");
                        }
                    });
                    mPicker.showCityPicker();
                }
            });
        }

        //请求分类
        VideoHttpUtil.getHometypeFlList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
               List<ListFlBean> list = new ArrayList<>();
               if(info.length>0){
                   JSON.parseObject(info[0]);
                   list.addAll(JSON.parseArray(Arrays.toString(info), ListFlBean.class));
                   //上面分类栏
                   final MainHomeAddressTopAdapter mainHomeAddressTopAdapter = new MainHomeAddressTopAdapter(mContext,list);
                   mainHomeAddressTopAdapter.setOnItemClickListener(new OnItemClickListener<ListFlBean>() {
                       @SuppressLint("ResourceAsColor")
                       @Override
                       public void onItemClick(ListFlBean bean, int position) {
                           // canClick throttles taps, so rapid taps do not start several reloads.
                           if (!canClick()) {
                               return;
                           }
                           // The chosen category's id becomes the filter, the tapped item is
                           // marked as selected and the whole bar is redrawn before the list
                           // reloads with the new filter.
                           type_fl_id = bean.getId();
                           mainHomeAddressTopAdapter.setItem(position);
                           mainHomeAddressTopAdapter.notifyDataSetChanged();
                           mRefreshView.initData();

                           L.e("选择分类刷新页面 "+Province+"--"+City+"--"+District+"--"+type_fl_id);

                       }
                   });

                   if (mClassRecyclerViewTop != null) {
                       mClassRecyclerViewTop.setAdapter(mainHomeAddressTopAdapter);
                   }

               }
            }
        });



        // Needed for onVideoScrollPageEvent to receive events; release undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        // Both branches restart loading; the two differ only in whether mRefreshView is checked
        // for null first.
        if (!isFirstLoadData()) {
            mRefreshView.initData();
        } else {
            if (mRefreshView != null) {
                mRefreshView.initData();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoScrollPageEvent(VideoScrollPageEvent e) {
        // Only events for the "videoHome" list are handled. The page the player has reached is
        // copied back so that later paging here continues from that page.
        if ("videoHome".equals(e.getKey())) {
            if (mRefreshView != null) {
                mRefreshView.setPageCount(e.getPage());
            }
        }
    }

    @Override
    public void onItemClick(VideoBean bean, int position) {
        // If the refresh view is missing, page 1 is passed to the player.
        int page;
        if (mRefreshView != null) {
            page = mRefreshView.getPageCount();
        } else {
            page = 1;
        }
        // The helper is created once and then reused. It reads the filter fields on each call, so
        // later address or category changes still apply to paging inside the player.
        if (mVideoScrollDataHelper == null) {
            mVideoScrollDataHelper = new VideoScrollDataHelper() {
                @Override
                public void loadData(int p, HttpCallback callback) {
                    VideoHttpUtil.getHometypeFlVideoList(p, 0, Province, City, District, type_fl_id, callback);
                }
            };
        }
        // The helper is registered under the same key as the stored list, so the player can page
        // through the same filtered results.
        VideoStorge.getInstance().putDataHelper("videoHome", mVideoScrollDataHelper);
        VideoPlayActivity.forward(mContext, position, "videoHome",page);
    }

    @Override
    public void release() {
        // Cancels pending requests by tag, stops EventBus delivery and drops the scroll helper.
        VideoHttpUtil.cancel("getHomeVideoList");
        VideoHttpUtil.cancel("getGetAreaCateList");
        EventBus.getDefault().unregister(this);
        mVideoScrollDataHelper=null;
    }

    @Override
    public void onDestroy() {
        // The parent's teardown runs first, then this holder's own cleanup.
        super.onDestroy();
        release();
    }
}
