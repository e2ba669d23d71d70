/*
 * Robolectric tests that drive MainActivity through view clicks, then check the activities it
 * starts, the dialog and hints it shows, and the results it takes back. Main19Activity and
 * Main9Activity are built from the captured intents to check their output. The app-open ad manager
 * is reached through the application's lifecycle callbacks. Every test starts from a freshly
 * set-up activity made in start().
 */
package com.galvarex.repeattext;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Idling the main looper runs tasks posted during setup before any test reads the
        // activity's state.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Both fields are set before the click because the click handlers read them; the count goes in
     * as a string so empty and overlong values can be tried.
     */
    private void tap(int id, String text, String count) {
        activity.inputText.setText(text);
        activity.repeatCountText.setText(count);
        activity.findViewById(id).performClick();
    }

    /**
     * getNextStartedActivity takes the oldest queued start, so calls must follow launch order;
     * when nothing was started it returns null and getComponent throws.
     */
    private Intent next(Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * For "ab" with count "3", mode 11 gives "ab\nab\nab" and mode 22 gives "ab ab ab".
     */
    private static String repeated(Intent intent) {
        Main19Activity screen = Robolectric.buildActivity(Main19Activity.class, intent).setup().get();
        return ((TextView) screen.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void startShowsBannerThatFollowsTheActivity() {
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertSame(activity.adView, container.getChildAt(0));
        assertNotNull(activity.interstitialAd);
        // Runs the remaining lifecycle so the banner's pause, resume and destroy paths run without
        // throwing.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void moreRepeatsOnLinesBehindAProgressDialogUntilItReturns() {
        // One click on "more" starts Main2Activity first and then Main19Activity.
        tap(R.id.more, "ab", "3");
        next(Main2Activity.class);
        Intent intent = next(Main19Activity.class);
        assertEquals(11, intent.getIntExtra("key11", 0));
        assertEquals("3", intent.getStringExtra("text5"));
        assertEquals("ab\nab\nab", repeated(intent));
        // The dialog stays up while MainActivity waits for Main19Activity's result.
        assertTrue(activity.progressDialog.isShowing());

        // Both RESULT_CANCELED and RESULT_OK must dismiss the dialog.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.progressDialog.isShowing());

        tap(R.id.more, "ab", "3");
        next(Main2Activity.class);
        shadowOf(activity).receiveResult(next(Main19Activity.class), Activity.RESULT_OK, null);
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void more2RepeatsOnOneLine() {
        tap(R.id.more2, "ab", "3");
        next(Main2Activity.class);
        Intent intent = next(Main19Activity.class);
        assertEquals(22, intent.getIntExtra("key11", 0));
        assertEquals("ab ab ab", repeated(intent));
    }

    @Test
    public void fieldChecksSetHintsAndLaunchNothing() {
        // Empty text sets only the text field's hint, leaving the count hint null.
        tap(R.id.more, "", "3");
        assertEquals(activity.getString(R.string.emptyhint), activity.inputText.getHint().toString());
        assertNull(activity.repeatCountText.getHint());
        tap(R.id.more, "ab", "");
        assertEquals(activity.getString(R.string.emptyhint1), activity.repeatCountText.getHint().toString());
        // A count of "123456" is cleared from the field and replaced by a hint; none of these
        // three taps starts an activity.
        tap(R.id.more2, "ab", "123456");
        assertEquals("", activity.repeatCountText.getText().toString());
        assertEquals(activity.getString(R.string.num_textrepet), activity.repeatCountText.getHint().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noNetworkShowsToast() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the activity treat the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        tap(R.id.more, "ab", "3");
        assertEquals(activity.getString(R.string.internet_sta), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void editedTextReplacesInput() {
        // The edit button with an empty count still opens the editor, so that path skips the count
        // check.
        tap(R.id.img2, "ab", "");
        Intent intent = next(Main9Activity.class);
        Main9Activity edit = Robolectric.buildActivity(Main9Activity.class, intent).setup().get();
        assertEquals("ab", edit.editText.getText().toString());
        edit.editText.setText("cd");
        edit.findViewById(R.id.done).performClick();
        assertTrue(edit.isFinishing());

        ShadowActivity result = shadowOf(edit);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Hands Main9Activity's result code and intent back to MainActivity, which copies "result"
        // into its input field.
        shadowOf(activity).receiveResult(intent, result.getResultCode(), result.getResultIntent());
        assertEquals("cd", activity.inputText.getText().toString());
    }

    @Test
    public void pasteClearAboutAndBack() {
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "xy"));
        tap(R.id.textpast, "ab", "");
        activity.findViewById(R.id.textpast).performClick();
        // After two pastes of "xy" onto "ab" the field reads "abxy xy", fixing how each paste
        // joins the clip to existing text.
        assertEquals("abxy xy", activity.inputText.getText().toString());
        assertEquals(activity.getString(R.string.pastmassege), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.imgdelete).performClick();
        assertEquals("", activity.inputText.getText().toString());
        activity.findViewById(R.id.about).performClick();
        next(Main2Activity.class);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsOpenAboutAfterInterstitialAndShowOnForeground() {
        tap(R.id.more, "ab", "3");
        assertEquals("ab", next(Main2Activity.class).getStringExtra("text"));
        next(Main19Activity.class);

        Application app = RuntimeEnvironment.getApplication();
        // The application's private callback list is read by reflection to find the registered
        // AppOpenManager.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        AppOpenManager manager = (AppOpenManager) callbacks.stream()
                .filter(c -> c instanceof AppOpenManager).findFirst().get();
        AppOpenAd first = manager.appOpenAd;
        boolean[] shown = {false};
        first.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });
        // recreate stops the activity while it is changing configuration, so the next start shows
        // no ad; the later ordinary stop clears that flag and drops the started count to zero.
        controller.recreate();
        controller.pause().stop();
        assertFalse(shown[0]);
        controller.restart();
        // The restart is the first start after a plain stop, so the held ad is shown.
        assertTrue(shown[0]);
        shadowOf(getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
        // Idling lets the reload requested after showing deliver a new ad, distinct from the one
        // just shown.
        assertFalse(first == manager.appOpenAd);
    }
}
