/*
 * init() runs from the base constructor and builds one equal-width title per page in R.id.tabs and
 * one FrameLayout per page in R.id.pages. Switching tabs, or calling loadData(), goes through
 * showPage, which shows one page, colors its title and asks the subclass to fill it. getTitles
 * must return at least getPageCount() entries. Because init runs inside the super constructor,
 * getPageCount and getTitles cannot depend on fields of the subclass.
 */
package com.dorratro.main.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.common.CommonAppConfig;
import com.dorratro.common.views.AbsViewHolder;
import com.dorratro.main.R;

import java.util.ArrayList;
import java.util.List;

/** Tab titles over one FrameLayout per page; loadPageData builds a page into mViewHolders. */
public abstract class AbsMainHomeParentViewHolder extends AbsViewHolder {

    /**
     * One container per page, in the same order as mViewHolders and mTitleViews.
     */
    protected List<FrameLayout> mViewList;
    protected AbsMainHomeChildViewHolder[] mViewHolders;
    private TextView[] mTitleViews;
    /**
     * Starts at 0, so the first loadData() shows page 0.
     */
    private int mCurrentPosition;
    private BroadcastReceiver mReceiver;

    public AbsMainHomeParentViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        // The stored district, or an empty string if none was saved, is passed so that the titles
        // can name the area.
        String[] titles = getTitles(CommonAppConfig.getInstance().getDistrict());
        int count = getPageCount();
        LinearLayout tabs = (LinearLayout) findViewById(R.id.tabs);
        FrameLayout pages = (FrameLayout) findViewById(R.id.pages);
        mViewList = new ArrayList<>();
        mViewHolders = new AbsMainHomeChildViewHolder[count];
        mTitleViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            final int position = i;
            mTitleViews[i] = new TextView(mContext);
            mTitleViews[i].setText(titles[i]);
            mTitleViews[i].setGravity(Gravity.CENTER);
            mTitleViews[i].setOnClickListener(v -> showPage(position));
            // Width 0 with weight 1 splits the tab row evenly: with 3 tabs, each takes a third.
            tabs.addView(mTitleViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            FrameLayout frameLayout = new FrameLayout(mContext);
            pages.addView(frameLayout);
            mViewList.add(frameLayout);
        }
    }

    private void showPage(int position) {
        mCurrentPosition = position;
        // Every page other than the chosen one is set to GONE, so only one is laid out.
        for (int i = 0; i < mViewList.size(); i++) {
            mViewList.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
            mTitleViews[i].setTextColor(i == position ? 0xFFFF5722 : 0xFF666666);
        }
        // Runs on each visit, including a repeat tap on the current tab; the subclass decides
        // whether to load again.
        loadPageData(position);
    }

    public void loadData() {
        showPage(mCurrentPosition);
    }

    protected abstract void loadPageData(int position);

    protected abstract String[] getTitles(String textcity);

    protected abstract int getPageCount();

    /** Retitles tab 0 when the area is picked ("updata_address"). Registers once. */
    protected void registerBoradcastReceiver() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getTitles is rebuilt in full with the broadcast's address, and only its first
                // title is used.
                mTitleViews[0].setText(getTitles(intent.getStringExtra("address"))[0]);
            }
        };
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        mContext.registerReceiver(mReceiver, new IntentFilter("updata_address"), Context.RECEIVER_NOT_EXPORTED);
    }

    /** The pages, subscribed to the activity themselves, are destroyed with it. */
    @Override
    public void onDestroy() {
        // Unregisters only if a receiver was registered, and clears the field, so a second call
        // does nothing and a new registration can happen.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
