/*
 * Checks that MainActivity loads the site address followed by its "page" extra.
 */
package couch1.ets.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheNamedPageOfTheSite() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", "register");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The expected URL is built from the same site_url resource, so the test holds whatever
        // that string is set to.
        assertEquals(activity.getString(R.string.site_url) + "register",
                shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
