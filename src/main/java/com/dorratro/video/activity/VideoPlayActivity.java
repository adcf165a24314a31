/*
 * Full-screen player that walks through a home page's stored video list, one video at a time. It
 * reads the key and starting page from the intent and the list from VideoStorge. A finished video
 * or an upward fling moves to the next item, and a downward fling moves to the previous one. Past
 * the list's end it asks the key's stored loader for the next page and appends the result to the
 * shared list. It then posts a page event so the grid that opened it updates its count.
 */
package com.dorratro.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.dorratro.common.activity.AbsActivity;
import com.dorratro.common.http.HttpCallback;
import com.dorratro.video.R;
import com.dorratro.video.bean.VideoBean;
import com.dorratro.video.event.VideoScrollPageEvent;
import com.dorratro.video.utils.VideoStorge;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** Plays the list stored under key; past its end the key's helper loads the next page into it. */
public class VideoPlayActivity extends AbsActivity {

    private VideoView mVideoView;
    private TextView mTitle;
    private GestureDetector mGestureDetector;
    private String mKey;
    private List<VideoBean> mList;
    private int mPosition;
    /**
     * Highest page loaded so far; 1 when the intent carries no page.
     */
    private int mPage;
    /**
     * True while a next-page request is pending; it blocks repeat requests from further
     * completions or flings.
     */
    private boolean mLoading;

    public static void forward(Context context, int position, String key, int page) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("key", key);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void main() {
        mKey = getIntent().getStringExtra("key");
        mPage = getIntent().getIntExtra("page", 1);
        // This is the list object stored under the key, so videos appended here stay in
        // VideoStorge for the next time the player opens.
        mList = VideoStorge.getInstance().get(mKey);
        mVideoView = findViewById(R.id.video_view);
        mTitle = findViewById(R.id.title);
        mVideoView.setOnCompletionListener(mp -> next());
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A negative vertical velocity is an upward swipe, which goes forward; on the
                // first item a downward fling does nothing.
                if (velocityY < 0) {
                    next();
                } else if (mPosition > 0) {
                    play(mPosition - 1);
                }
                return true;
            }
        });
        play(getIntent().getIntExtra("position", 0));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is read for gestures first, and the event still goes on to the views.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void play(int position) {
        mPosition = position;
        // The position must lie within the list; next and the fling handler check the bounds
        // before calling.
        VideoBean bean = mList.get(position);
        mTitle.setText(bean.getTitle());
        mVideoView.setVideoURI(Uri.parse(bean.getHref()));
        mVideoView.start();
    }

    private void next() {
        if (mPosition + 1 < mList.size()) {
            play(mPosition + 1);
            return;
        }
        if (mLoading) {
            return;
        }
        mLoading = true;
        // For example, with mPage 1 and a six-item list, finishing item 5 asks for page 2.
        VideoStorge.getInstance().getDataHelper(mKey).loadData(mPage + 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                mLoading = false;
                List<VideoBean> list = JSON.parseArray(Arrays.toString(info), VideoBean.class);
                // A nonzero code or an empty page leaves the position and page unchanged, so the
                // last video stays current and a later completion retries the same page.
                if (code == 0 && !list.isEmpty()) {
                    mList.addAll(list);
                    // The page is counted only after a non-empty reply, so the event reports pages
                    // that were actually loaded.
                    mPage++;
                    EventBus.getDefault().post(new VideoScrollPageEvent(mKey, mPage));
                    // mPosition + 1 is now inside the list, because at least one video was just
                    // added.
                    play(mPosition + 1);
                }
            }

            @Override
            public void onError() {
                // Only clears the flag; the next completion or fling retries the request.
                mLoading = false;
            }
        });
    }
}
