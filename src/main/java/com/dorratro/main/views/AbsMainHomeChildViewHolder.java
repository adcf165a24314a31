package com.dorratro.main.views;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.dorratro.common.views.AbsViewHolder;

/** One page of the home tabs; loadData() runs on every visit. */
public abstract class AbsMainHomeChildViewHolder extends AbsViewHolder {

    private boolean mDataLoaded;
    private long mLastClickTime;

    public AbsMainHomeChildViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public abstract void loadData();

    /** True on the first call only. */
    protected boolean isFirstLoadData() {
        if (mDataLoaded) {
            return false;
        }
        mDataLoaded = true;
        return true;
    }

    /** False for a tap within half a second of the last one let through. */
    protected boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
