/*
 * The DataHelper sends requests and parses answers. load() wraps each request in a callback that
 * stores the parsed items in the adapter's list, records the page number and reports back to the
 * helper. Only one request is awaited at a time, through mLoading, so a new initData() supersedes
 * an older request. The adapter, the data helper and the layout manager must be set before
 * initData() or the first scroll, because load and the scroll listener use them without null
 * checks.
 */
package com.dorratro.common.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorratro.common.adapter.RefreshAdapter;
import com.dorratro.common.http.HttpCallback;

import java.util.List;

/** A list that loads page 1 on initData() and the next page when it is scrolled to its end. */
public class CommonRefreshView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private View mEmptyView;
    private RefreshAdapter mAdapter;
    private DataHelper mDataHelper;
    /**
     * The last page merged into the list. It starts at 1, and the next page asked for is this
     * value plus 1.
     */
    private int mPageCount = 1;
    /** The request whose answer is awaited; answers of older ones are dropped. */
    private HttpCallback mLoading;
    /**
     * Set when a later page comes back empty; initData() clears it.
     */
    private boolean mNoMore;

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page only when no request is pending, the end has not been
                // reached, the list has at least one item, and the view can no longer scroll down
                // (direction 1).
                if (mLoading == null && !mNoMore && mAdapter.getList().size() > 0 && !recyclerView.canScrollVertically(1)) {
                    load(mPageCount + 1);
                }
            }
        });
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        // This view is passed as parent only for layout params. The empty view is then added
        // hidden and is shown after a first page that brings no items.
        mEmptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, this, false);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setRecyclerViewAdapter(RefreshAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
    }

    public int getPageCount() {
        return mPageCount;
    }

    /** Pages loaded into the adapter's list by the player: redraws it, and the next page follows them. */
    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
        mAdapter.notifyDataSetChanged();
    }

    public void initData() {
        // Cleared so that paging works again after the end of the list was reached.
        mNoMore = false;
        load(1);
    }

    private void load(final int page) {
        // mLoading is replaced before the request is sent, so any callback still pending becomes
        // stale: its identity check below fails and its answer is ignored.
        mLoading = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (mLoading != this) {
                    return;
                }
                // Cleared before processing so that the scroll listener may ask for the next page.
                mLoading = null;
                List list = mDataHelper.processData(info);
                // Page 1 replaces the list: with 20 old items and 5 new ones, the list ends up
                // with 5. The empty view shows only when page 1 brings no items.
                if (page == 1) {
                    mAdapter.getList().clear();
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(list.isEmpty() ? VISIBLE : GONE);
                    }
                } else if (list.isEmpty()) {
                    mNoMore = true;
                    return;
                }
                // Advanced only on success. If page 3 fails, mPageCount stays 2, and the next
                // scroll asks for page 3 again.
                mPageCount = page;
                mAdapter.getList().addAll(list);
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    // A refresh passes the whole list to the helper; a load-more passes only the
                    // newly added items.
                    mDataHelper.onRefreshSuccess(mAdapter.getList(), list.size());
                } else {
                    mDataHelper.onLoadMoreSuccess(list, list.size());
                }
            }

            @Override
            public void onError() {
                if (mLoading != this) {
                    return;
                }
                mLoading = null;
                // A failure leaves the list as it was and only tells the helper which kind of load
                // failed.
                if (page == 1) {
                    mDataHelper.onRefreshFailure();
                } else {
                    mDataHelper.onLoadMoreFailure();
                }
            }
        };
        // The helper must call back this exact callback object. Until it does, mLoading stays set
        // and no further page is requested.
        mDataHelper.loadData(page, mLoading);
    }

    /**
     * loadData receives the page number p, starting at 1, together with the callback that must
     * answer it; processData turns the answer's info texts into items.
     */
    public interface DataHelper<T> {

        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        default void onRefreshFailure() {
        }

        default void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount) {
        }

        default void onLoadMoreFailure() {
        }

        default RefreshAdapter<T> getAdapter() {
            return null;
        }
    }
}
