/*
 * Once the head exists, it takes adapter position 0 with view type 0, and the videos take type 1
 * from position 1 on, so they are shifted by one against mList. Without the head, positions and
 * list indexes match.
 */
package com.dorratro.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratro.common.adapter.RefreshAdapter;
import com.dorratro.main.R;
import com.dorratro.video.bean.VideoBean;

/** Videos under the head view (area, categories) once getHeadView() was called; a tap gives the list index. */
public class MainHomeLiveaddressAdapter extends RefreshAdapter<VideoBean> {

    private View mHeadView;

    public MainHomeLiveaddressAdapter(Context context) {
        super(context);
    }

    public View getHeadView() {
        if (mHeadView == null) {
            // Inflated without a parent, so the RecyclerView layout params are set by hand: full
            // width, with the height of its own content.
            mHeadView = mInflater.inflate(R.layout.view_main_home_address_head, null, false);
            mHeadView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return mHeadView;
    }

    private int getHeadCount() {
        // The head is counted only after getHeadView() has created it, so calling getHeadView
        // later shifts every position by one and needs a notify.
        return mHeadView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mList.size() + getHeadCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeadCount() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 reuses the single head view instead of inflating a new one.
        View view = viewType == 0 ? mHeadView : mInflater.inflate(R.layout.item_main_home_video, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeadCount()) {
            return;
        }
        // Subtracts the head from the adapter position: with the head present, position 3 is mList
        // index 2, and that index is also what the click reports.
        final int index = position - getHeadCount();
        final VideoBean bean = mList.get(index);
        ((TextView) holder.itemView).setText(bean.getTitle());
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(bean, index));
    }
}
