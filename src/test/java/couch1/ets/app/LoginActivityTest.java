/*
 * Tests LoginActivity under Robolectric: the launcher form, login, register, keeping typed text
 * across restarts, and the EXIT extra. Activities built within one test share the app's
 * SharedPreferences files, so a login saved by one activity changes what the next one does on
 * setup. Opened screens are read back from the intents each activity started.
 */
package couch1.ets.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Pops the next started intent, checks that it targets MainActivity, and returns its "page"
     * extra. If nothing was started, the intent is null and the call throws, and a second call
     * sees the intent started after it.
     */
    private static String nextPage(LoginActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("page");
    }

    @Test
    public void launcherShowsTheFormAndWaitsForALogin() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        int grey = ContextCompat.getColor(app, R.color.grey);
        assertEquals(grey, activity.edt_username.getCurrentTextColor());
        assertEquals(grey, activity.edt_password.getCurrentTextColor());
        assertFalse(activity.isFinishing());
        // No started intent means the launcher stays on the form instead of moving on to the web
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginSavesTheTypedNameAndPasswordAndOpensTheStartPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.edt_username.setText("ann");
        activity.edt_password.setText("secret");
        activity.findViewById(R.id.button).performClick();
        SharedPreferences login = activity.getSharedPreferences("Login", Context.MODE_PRIVATE);
        assertEquals("ann", login.getString("Unm", null));
        // The default "secret" makes a missing Psw entry fail as well, so a stored password must
        // exist and must not contain the typed text.
        assertFalse(login.getString("Psw", "secret").contains("secret"));
        assertEquals("start", nextPage(activity));
        // With a login now saved in "Login", a new LoginActivity opens the start page during
        // setup, before any click.
        assertEquals("start", nextPage(Robolectric.buildActivity(LoginActivity.class).setup().get()));
    }

    @Test
    public void registerOpensTheRegisterPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.but_reg).performClick();
        assertEquals("register", nextPage(activity));
    }

    @Test
    public void pauseKeepsTheTypedNameAndPasswordForTheNextStart() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        first.get().edt_username.setText("ann");
        first.get().edt_password.setText("secret");
        // The activity is run all the way to destroy before the file is read, so whichever of
        // these callbacks writes the fields has run.
        first.pause().stop().destroy();
        // These values go to a separate "preferences" file under the keys Username and Password,
        // apart from the "Login" file.
        SharedPreferences kept = first.get().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        assertEquals("ann", kept.getString("Username", null));
        assertEquals("secret", kept.getString("Password", null));
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ann", second.edt_username.getText().toString());
        assertEquals("secret", second.edt_password.getText().toString());
    }

    @Test
    public void exitExtraFinishesAndEndsTheProcess() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("EXIT", true);
        // Only create is run, since the EXIT extra finishes the activity there; ShadowProcess
        // records the kill instead of ending the test JVM.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
