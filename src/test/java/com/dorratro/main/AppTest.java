package com.dorratro.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dorratro.common.CommonAppConfig;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.AppServer;

/** Points the app at the server stand-in, started in this process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static AppServer server;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = new AppServer(0);
        }
        CommonAppConfig.HOST = "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** Runs the main looper a little at a time until condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the given item of each list dialog as it opens. */
    protected static void pick(int... items) {
        for (int item : items) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            shadowOf(getMainLooper()).idle();
        }
    }
}
