/*
 * Shows a four-page home screen and builds each page's view holder only when that page is first
 * shown. On each later visit it just reloads the page's data. loadPageData maps a page index to
 * one child holder, keeps it in the parent's mViewHolders array, attaches it, and subscribes it to
 * the activity lifecycle. getTitles derives the first tab's label from a location string and uses
 * fixed string resources for the other three tabs.
 */
package com.dorratro.main.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorratro.common.utils.L;
import com.dorratro.common.utils.WordUtil;
import com.dorratro.main.R;

public class MainHomeViewHolder extends AbsMainHomeParentViewHolder {

    private MainHomeTuiVideoViewHolder mVideoTuiViewHolder;//推荐页面
    private MainHomeHCarVideoViewHolder mainHomeHCarVideoViewHolder;//车视频页面
    private MainHomeSpVideoViewHolder mainHomeSpVideoViewHolder;//优品页面
    private MainHomeViewHoldervideotoAddress mainHomeViewHoldervideotoAddress;
    private MainHomeMoreVideoViewHolder mainHomeMoreVideoViewHolder;

    public MainHomeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home;
    }

    /**
     * Child holders are created lazily: the first call for a position builds and caches one inside
     * its FrameLayout, and every call after that reuses the cached holder and only calls loadData
     * on it.
     */
    @Override
    protected void loadPageData(int position) {
        if(mViewHolders==null){
            return;
        }
        AbsMainHomeChildViewHolder vh=mViewHolders[position];
        if(vh==null&&mViewList!=null&&position<mViewList.size()){
            FrameLayout fl=mViewList.get(position);
            if(fl==null){
                return;
            }
            // Position mapping: 0 is the address-filtered list, 1 is recommended, 2 is superior
            // products and 3 is car video; any other index leaves vh null and returns before
            // anything is cached.
            if(position ==1){
                mVideoTuiViewHolder=new MainHomeTuiVideoViewHolder(mContext,fl);
                vh= mVideoTuiViewHolder;
            }

           else  if(position==0){
                mainHomeViewHoldervideotoAddress = new MainHomeViewHoldervideotoAddress(mContext,fl);
                vh= mainHomeViewHoldervideotoAddress;
            }else if(position ==2){
                mainHomeSpVideoViewHolder=new MainHomeSpVideoViewHolder(mContext,fl);
                vh= mainHomeSpVideoViewHolder;
            }else if(position ==3){
                mainHomeHCarVideoViewHolder=new MainHomeHCarVideoViewHolder(mContext,fl);
                vh= mainHomeHCarVideoViewHolder;
            }
            if(vh==null){
                return;
            }
            // The holder is stored before addToParent, so a later call for the same position takes
            // the reuse path instead of building a second holder.
            mViewHolders[position]=vh;
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }
        if(vh!=null){
            vh.loadData();
        }

        // Called on every page load, after the child's data request has started.
        registerBoradcastReceiver();
    }

    /**
     * textcity must not be null, because its length is read before any check. Example: "滨江区"
     * contains 区, so its last character is dropped, giving "滨江". "abcdef" has none of 区/县/市 and is
     * longer than 3, so it becomes "abc...". An empty string gets the placeholder.
     */
    @Override
    protected String[] getTitles(String textcity) {
        String str=textcity;
        L.e("str是："+str +"原始长度: "+str.length());
        if (str.isEmpty()) {
            str="暂无位...";
        } else {
            if (str.contains("区")||str.contains("县")||str.contains("市")){
                // substring(str.length()) is always empty, so this only removes the last
                // character, whichever character matched the contains check.
                str=str.substring(0,str.length()-1) +str.substring(str.length());
            }else if (str.length()>3){
                str = str.substring(0,3)+"...";
                L.e("str:  " + str + "  --  " + str.substring(0, 3));
            }
        }

        return new String[]{str, WordUtil.getString(R.string.recommend), WordUtil.getString(R.string.superior_products), WordUtil.getString(R.string.car_video)};

    }

    /**
     * Must match the four entries returned by getTitles and the four positions handled in
     * loadPageData.
     */
    @Override
    protected int getPageCount() {
        return 4;
    }

}
