/*
 * Checks the start-up work of ApplicationClass and the analytics events it sends. The push and
 * analytics stubs write each call to the Android log under their own tags, and the tests read
 * those tags back through ShadowLog.
 */
package couch1.ets.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    @Test
    public void startsPushMessagesWithTheAppId() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        // The first OneSignal line must carry the placeholder app id unchanged.
        assertEquals("initWithContext YOUR_ONESIGNAL_APP_ID", ShadowLog.getLogsForTag("OneSignal").get(0).msg);
    }

    @Test
    public void logsALoginEventOnEachActivityStartAndResume() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
        // After create alone no event is logged, so the events come from start and resume, one
        // each.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
        controller.start();
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        controller.resume();
        assertEquals(2, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // contains is used rather than one exact string, so the order in which the bundle's
            // keys are printed does not matter.
            assertTrue(item.msg.startsWith("login "));
            assertTrue(item.msg.contains("item_id=myid"));
            assertTrue(item.msg.contains("item_name=myname"));
            assertTrue(item.msg.contains("content_type=image"));
        }
    }
}
