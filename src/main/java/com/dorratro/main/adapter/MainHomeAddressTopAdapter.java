/*
 * The list passed in replaces the base list, so the adapter shows that same list object, and
 * changes to it appear after a notify. Each row is a TextView made in code that fills the row's
 * height, with 30 pixels of padding on each side.
 */
package com.dorratro.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratro.common.adapter.RefreshAdapter;
import com.dorratro.main.bean.ListFlBean;

import java.util.List;

/** The category names in a row; the one set by setItem is highlighted. */
public class MainHomeAddressTopAdapter extends RefreshAdapter<ListFlBean> {

    /**
     * -1 highlights no row. setItem does not refresh the list, so callers must notify the adapter
     * afterwards for the new highlight to show.
     */
    private int mItem = -1;

    public MainHomeAddressTopAdapter(Context context, List<ListFlBean> list) {
        super(context);
        mList = list;
    }

    public void setItem(int position) {
        mItem = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(30, 0, 30, 0);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ListFlBean bean = mList.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(bean.getName());
        // The highlight goes by position: after setItem(2), row 2 takes the highlight color and
        // every other row the normal one.
        textView.setTextColor(position == mItem ? 0xFFFF5722 : 0xFF333333);
        // A click listener must be set before any tap, because it is called without a null check.
        textView.setOnClickListener(v -> mOnItemClickListener.onItemClick(bean, position));
    }
}
