// Stand-in for the OneSignal push service, which no registry here serves: starting it writes the app id to the Android log.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {

    public static void initWithContext(Context context, String appId) {
        Log.i("OneSignal", "initWithContext " + appId);
    }
}
