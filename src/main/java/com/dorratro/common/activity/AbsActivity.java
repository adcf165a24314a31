/*
 * Base activity: onCreate sets the layout from getLayoutId() and then calls the main() hook. View
 * holders registered with addLifeCycleListener get onDestroy() when the activity is destroyed, in
 * the order they were added, before the superclass teardown runs.
 */
package com.dorratro.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dorratro.common.views.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsActivity extends Activity {

    protected Context mContext;
    private final List<AbsViewHolder> mLifeCycleListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The content view must be set before main() runs, so that findViewById calls inside
        // main() find the layout's views.
        setContentView(getLayoutId());
        main();
    }

    protected abstract int getLayoutId();

    protected void main() {
    }

    public void addLifeCycleListener(AbsViewHolder viewHolder) {
        mLifeCycleListeners.add(viewHolder);
    }

    @Override
    protected void onDestroy() {
        for (AbsViewHolder viewHolder : mLifeCycleListeners) {
            viewHolder.onDestroy();
        }
        super.onDestroy();
    }
}
