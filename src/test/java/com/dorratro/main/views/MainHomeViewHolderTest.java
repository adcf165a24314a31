/*
 * Robolectric tests of the home screen's video tabs, run against the local server. open writes a
 * location into the shared preferences before building MainActivity, so the nearby tab and its
 * title come from that stored area. The helpers reach a tab's title, page, refresh view and inner
 * RecyclerView by child index. recycler idles the main looper first, so adapters reflect replies
 * already received. Tests read VideoStorge directly to check what each page stored under its key.
 */
package com.dorratro.main.views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorratro.common.CommonAppConfig;
import com.dorratro.common.custom.CommonRefreshView;
import com.dorratro.main.AppTest;
import com.dorratro.main.R;
import com.dorratro.main.activity.MainActivity;
import com.dorratro.video.activity.VideoPlayActivity;
import com.dorratro.video.event.VideoScrollPageEvent;
import com.dorratro.video.utils.VideoStorge;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainHomeViewHolderTest extends AppTest {

    private ActivityController<MainActivity> controller;
    private MainActivity home;

    private void open(String province, String city, String district) {
        // The location is written before the activity is built, so the home screen reads it at
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences(CommonAppConfig.LOCATION, 0).edit()
                .putString("province", province).putString("city", city).putString("district", district).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
    }

    private void openNearby() throws Exception {
        open("浙江省", "杭州市", "滨江区");
        // Ready once the nearby grid has loaded, which shows as seven items.
        waitUntil(() -> count(0) == 7);
    }

    private TextView tab(int position) {
        return (TextView) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(position);
    }

    private ViewGroup page(int position) {
        return (ViewGroup) ((ViewGroup) home.findViewById(R.id.pages)).getChildAt(position);
    }

    private CommonRefreshView list(int position) {
        return page(position).findViewById(R.id.refreshView);
    }

    private RecyclerView recycler(int position) {
        // Idles 100 ms so queued adapter updates are applied before the RecyclerView is read;
        // getChildAt(0) takes the list to be the refresh view's first child.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return (RecyclerView) list(position).getChildAt(0);
    }

    private int count(int position) {
        return recycler(position).getAdapter().getItemCount();
    }

    @Test
    public void tabsBuildTheirPageOnceAndLoadItOnEveryVisit() throws Exception {
        // Tab 0's title comes from the stored district, so here 滨江区 gives 滨江.
        open("浙江省", "杭州市", "滨江区");
        String[] titles = {"滨江", "推荐", "优品", "车视频"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tab(i).getText().toString());
        }
        click(tab(1));
        waitUntil(() -> count(1) == 6);
        // Clearing the stored list and revisiting the tab must bring six items back, which shows
        // each visit loads again; a single child under page 1 shows the page view was built only
        // once.
        VideoStorge.getInstance().get("videoRecommend").clear();
        click(tab(0));
        click(tab(1));
        waitUntil(() -> count(1) == 6);
        assertEquals(1, page(1).getChildCount());
    }

    @Test
    public void tabZeroTitleRules() {
        Context app = RuntimeEnvironment.getApplication();
        MainHomeViewHolder holder = new MainHomeViewHolder(app, new FrameLayout(app));
        // The cases show the rules: an empty name gives 暂无位..., a trailing 区, 县 or 市 is dropped,
        // the four-character 香格里拉 is cut to three characters plus ..., and the two-character 余杭
        // stays as it is.
        String[][] cases = {{"", "暂无位..."}, {"滨江区", "滨江"}, {"长兴县", "长兴"}, {"杭州市", "杭州"}, {"香格里拉", "香格里..."}, {"余杭", "余杭"}};
        for (String[] c : cases) {
            assertEquals(c[1], holder.getTitles(c[0])[0]);
        }
    }

    @Test
    public void otherTabsListTheirVideosAndPlayThem() throws Exception {
        // Empty location, so tab 2's list is tested without a stored area.
        open("", "", "");
        click(tab(2));
        waitUntil(() -> count(2) == 6);
        assertEquals("滨江旅游 2", VideoStorge.getInstance().get("videoSuperior").get(0).getTitle());
        // Tapping the grid's second child starts the player at position 1, with the key tab 2
        // stored its list under.
        click(recycler(2).getChildAt(1));
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals("videoSuperior", play.getStringExtra("key"));
        assertEquals(1, play.getIntExtra("position", -1));
    }

    @Test
    public void destroyingHomeReleasesItsPages() throws Exception {
        openNearby();
        // performClick without idling, then destroy; the page must still be released.
        tab(1).performClick();
        controller.destroy();
        // Events posted after destroy must not reach the released pages: both page counts stay at
        // 1, and the recommend grid, never loaded, stays empty.
        EventBus.getDefault().post(new VideoScrollPageEvent("videoHome", 5));
        EventBus.getDefault().post(new VideoScrollPageEvent("videoRecommend", 5));
        // The sleep and idle give any delivery time to happen before the counts are read.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, list(0).getPageCount());
        assertEquals(1, list(1).getPageCount());
        assertEquals(0, count(1));
    }

    @Test
    public void nearbyListsTheStoredAreaPageByPage() throws Exception {
        openNearby();
        assertEquals("杭州市-滨江区", ((TextView) home.findViewById(R.id.now_address)).getText().toString());
        // Scrolling far past the end makes the grid request page 2, which brings nine items and a
        // page count of 2.
        recycler(0).scrollBy(0, 3000);
        waitUntil(() -> count(0) == 9);
        assertEquals(2, list(0).getPageCount());
        // With another stored area, the refresh view's second child turns visible; the test waits
        // for that rather than counting items.
        open("江苏省", "南京市", "玄武区");
        waitUntil(() -> list(0).getChildAt(1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void categoryTapHighlightsItAndFiltersTheList() throws Exception {
        open("浙江省", "杭州市", "滨江区");
        RecyclerView categories = home.findViewById(R.id.classRecyclerView_top);
        waitUntil(() -> count(0) == 7 && categories.getChildCount() == 4);
        // The first tap narrows the nearby list, and the stored videoHome list is replaced by the
        // filtered one.
        click(categories.getChildAt(0));
        waitUntil(() -> count(0) == 3);
        assertEquals(0xFFFF5722, ((TextView) categories.getChildAt(0)).getCurrentTextColor());
        assertEquals("滨江美食 5", VideoStorge.getInstance().get("videoHome").get(1).getTitle());
    }

    @Test
    public void areaPickRetitlesTabZeroAndReloads() throws Exception {
        openNearby();
        click(home.findViewById(R.id.addressChose_layout));
        // Picks 浙江省, then 杭州市, then the second district, 西湖区.
        pick(0, 0, 1);
        // After a pick the header joins city and district with two dashes, whereas at start it
        // uses one.
        assertEquals("杭州市--西湖区", ((TextView) home.findViewById(R.id.now_address)).getText().toString());
        waitUntil(() -> "西湖".equals(tab(0).getText().toString())
                && VideoStorge.getInstance().get("videoHome").get(0).getTitle().startsWith("西湖"));
    }

    @Test
    public void playerGoesOnIntoTheNextPage() throws Exception {
        openNearby();
        // Opens the player from the third item, then builds it from the recorded intent, since
        // Robolectric only records started activities.
        click(recycler(0).findViewHolderForAdapterPosition(2).itemView);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView title = player.findViewById(com.dorratro.video.R.id.title);
        assertEquals("滨江旅游 2", title.getText().toString());
        // Calls the completion listener directly, five times, to step forward; once the list runs
        // out, the player loads the next page through the loader the nearby page stored.
        for (int i = 0; i < 5; i++) {
            shadowOf((VideoView) player.findViewById(com.dorratro.video.R.id.video_view)).getOnCompletionListener().onCompletion(null);
        }
        // Waits for the appended page; the grid's page count then reads 2 through the page event,
        // and the grid shows nine items.
        waitUntil(() -> VideoStorge.getInstance().get("videoHome").size() == 8);
        assertEquals("滨江汽车 7", title.getText().toString());
        assertEquals(2, list(0).getPageCount());
        assertEquals(9, count(0));
    }
}
