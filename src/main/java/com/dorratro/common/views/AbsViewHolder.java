/*
 * The constructor calls the abstract getLayoutId() and init() before the subclass's field
 * initializers run, so those methods must not rely on fields the subclass sets itself. Inflation
 * uses parentView only for layout params; the view joins the parent in addToParent().
 * subscribeActivityLifeCycle requires the context to be an AbsActivity.
 */
package com.dorratro.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorratro.common.activity.AbsActivity;

/** Inflates getLayoutId() for parentView and calls init(); addToParent() shows it there. */
public abstract class AbsViewHolder {

    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;

    public AbsViewHolder(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        init();
    }

    protected abstract int getLayoutId();

    public abstract void init();

    protected View findViewById(int res) {
        return mContentView.findViewById(res);
    }

    public void addToParent() {
        mParentView.addView(mContentView);
    }

    /** After this, destroying the hosting activity calls onDestroy(). */
    public void subscribeActivityLifeCycle() {
        ((AbsActivity) mContext).addLifeCycleListener(this);
    }

    public void onDestroy() {
    }

    public void release() {
    }
}
