/*
 * Initializes analytics and push messaging once per process, then registers the application object
 * as a listener for every activity's lifecycle. The Firebase instance is created in onCreate and
 * shared with the callbacks, which use it to log a fixed "login" event whenever any activity
 * starts or resumes. Registration happens last so the field is always assigned before a callback
 * can run.
 */
package couch1.ets.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

public class ApplicationClass extends Application implements Application.ActivityLifecycleCallbacks {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);
        this.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Fires each time any activity becomes visible. The event name and bundle values are
     * constants, so the event does not say which activity started.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Bundle bundleEvent_Start = new Bundle();
        bundleEvent_Start.putString(FirebaseAnalytics.Param.ITEM_ID, "myid");
        bundleEvent_Start.putString(FirebaseAnalytics.Param.ITEM_NAME, "myname");
        bundleEvent_Start.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("login", bundleEvent_Start);
    }

    /**
     * Resume follows start, so one launch of an activity logs two identical "login" events.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Bundle bundleEvent = new Bundle();
        bundleEvent.putString(FirebaseAnalytics.Param.ITEM_ID, "myid");
        bundleEvent.putString(FirebaseAnalytics.Param.ITEM_NAME, "myname");
        bundleEvent.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("login", bundleEvent);
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
