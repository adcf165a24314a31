/*
 * Entry screen. After the base activity sets activity_main, main() builds the home view holder
 * inside R.id.container, attaches it, ties it to this activity's destruction and starts its first
 * load.
 */
package com.dorratro.main.activity;

import com.dorratro.common.activity.AbsActivity;
import com.dorratro.main.R;
import com.dorratro.main.views.MainHomeViewHolder;

public class MainActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void main() {
        MainHomeViewHolder homeViewHolder = new MainHomeViewHolder(mContext, findViewById(R.id.container));
        homeViewHolder.addToParent();
        homeViewHolder.subscribeActivityLifeCycle();
        homeViewHolder.loadData();
    }
}
