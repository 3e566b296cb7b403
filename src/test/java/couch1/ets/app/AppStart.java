/*
 * Walks the real launch path under Robolectric: the launcher screen, its form fields, the login
 * click, and the web screen that click opens; it prints these and asserts nothing.
 */
package couch1.ets.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as Android does and prints what the user gets: mvn -q test -Dtest=AppStart
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is read from the manifest's launcher entry, not named in the code,
        // so this follows whatever class the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity login = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The form is taken to be the parent of the username field, and every child is cast to
        // TextView, so a child that is not a TextView throws ClassCastException.
        ViewGroup form = (ViewGroup) login.findViewById(R.id.edt_username).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            TextView view = (TextView) form.getChildAt(i);
            // A field with a hint prints its placeholder, and one without, such as a button,
            // prints its text.
            System.out.println(view.getClass().getSimpleName() + ": " + (view.getHint() != null ? view.getHint() : view.getText()));
        }
        login.findViewById(R.id.button).performClick();
        // Robolectric only records the started intent, so it is replayed here to build the next
        // screen.
        Activity web = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ViewGroup content = web.findViewById(android.R.id.content);
        // MainActivity sets the WebView as its whole content view, so it is child 0 of the content
        // frame.
        System.out.println("Web screen: " + shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
