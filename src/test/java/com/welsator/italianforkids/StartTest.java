/*
 * Runs the app start under Robolectric in one test: the application object, the launcher activity,
 * the splash delay and the first-launch flag, then a second launch. The order matters, because the
 * first SplashActivity run writes firstLaunch into MyPrefs and the second run reads it.
 */
package com.welsator.italianforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welsator.italianforkids.activities.MainActivity;
import com.welsator.italianforkids.activities.SplashActivity;
import com.welsator.italianforkids.baseclass.BaseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The start job: the app's own BaseClass and launcher, as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsSplashOnceThenOpensTheHomeGrid() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseClass);
        // Creating the application already set up the shared TextToSpeech.
        assertNotNull(BaseClass.tts);
        // Looks for a FirebaseMessaging log line containing the package-derived string, written
        // while the application was created.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream()
                .anyMatch(log -> log.msg.contains("com_welsator_italianforkids")));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        // Nothing starts at once. The start of the next activity waits on the paused main looper.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the main looper by three seconds runs the delayed start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("firstLaunch", true));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // 26 cards, one per entry of MainActivity's titles and images.
        assertEquals(26, grid.getAdapter().getItemCount());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Now firstLaunch is false, so the splash sets no content and starts MainActivity at once.
        assertEquals(0, ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
