package us.PrireZo.SirenHead;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.unity3d.services.monetization.UnityMonetization;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests assume the activity reads and writes its keys in this same file; assertions on
     * "first" and "rated" after a launch confirm it.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);

    /** The stand-ins' log lines, as "tag: message". */
    static List<String> sdkLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // String.matches must match the whole tag, so only these three exact tags pass; lines
            // keep their logging order.
            if (item.tag.matches("Flurry|StartApp|UnityAds")) {
                lines.add(item.tag + ": " + item.msg);
            }
        }
        return lines;
    }

    static int startAppAds() {
        return Collections.frequency(sdkLog(), "StartApp: showAd");
    }

    @After
    public void noUnityAd() {
        // ready is a static map, so without this, a placement put by one test would still count as
        // ready in the next.
        UnityMonetization.ready.clear();
    }

    private MainMenuActivity launch(boolean first) {
        // Written before the build so that onCreate sees it: true gives the first-launch path, and
        // false gives the rating prompt unless "rated" is set.
        prefs.edit().putBoolean("first", first).commit();
        // setup() runs the activity through resume, so dialogs and ads from start-up are already
        // logged when a test begins asserting.
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent nextStarted() {
        // Takes the oldest not-yet-taken started intent, or null when none is left; later asserts
        // therefore see only starts made after the previous call.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstLaunchStartsSdksShowsControlsAndAnAd() {
        MainMenuActivity activity = launch(true);
        // The exact list fixes the start-up order: Unity, then Flurry, then StartApp, then one
        // StartApp ad on a first launch.
        assertEquals(Arrays.asList("UnityAds: initialize gameId=YOUR_UNITY_GAME_ID testMode=false",
                "Flurry: build apiKey=YOUR_FLURRY_API_KEY log=true captureUncaughtExceptions=true",
                "StartApp: init appId=YOUR_STARTAPP_APP_ID returnAds=false",
                "StartApp: showAd"), sdkLog());
        for (int id : new int[]{R.id.rqtkaooud, R.id.fdcbkbpxevufbkagjxmp, R.id.qzdfkkymqrjhccpgsickdthetio,
                R.id.fmnrturhdcgsxcsxdqtgv, R.id.igipvfcreaqkehsq, R.id.pdlqyzlqrsmdms}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // getBoolean defaults to true here, so this passes only if the activity actually stored
        // false after the first launch.
        assertFalse(prefs.getBoolean("first", true));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offlineDialogCannotBeCancelledAndClosesTheActivity() {
        // A null active network makes the activity see no connection, so it shows the "No
        // connection" dialog.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainMenuActivity activity = launch(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No connection", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingPromptYesOpensTheStoreAndSetsRated() {
        launch(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Can you help?", shadowOf(dialog).getTitle().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=us.PrireZo.SirenHead", market.getDataString());
        assertTrue(prefs.getBoolean("rated", false));
        // On this path the log holds no showAd line at all, so a non-first launch shows no
        // StartApp ad while the prompt is answered with the store available.
        assertEquals(0, startAppAds());
    }

    @Test
    public void ratingPromptYesWithoutStoreShowsAnAdAndStillSetsRated() {
        // With checking on, startActivity throws when no activity resolves the intent, and nothing
        // resolves the market URI here, so the activity's fallback shows an ad instead.
        shadowOf(app).checkActivities(true);
        launch(false);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, startAppAds());
        assertTrue(prefs.getBoolean("rated", false));
    }

    @Test
    public void ratingPromptNoShowsAnAdAndAsksAgainNextLaunch() {
        launch(false);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, startAppAds());
        assertFalse(prefs.getBoolean("rated", false));
        // Clears the first launch's dialog so that getLatestAlertDialog can only return one shown
        // by the second launch.
        ShadowAlertDialog.reset();
        launch(false);
        assertEquals("Can you help?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void ratedLaunchShowsAnAdAndNoPrompt() {
        prefs.edit().putBoolean("rated", true).commit();
        launch(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, startAppAds());
    }

    @Test
    public void openStartsThePlayerOnlyWhileAdsPreferenceIsTrue() {
        // With "ads" never written the player starts; after "ads" is set to false, the same click
        // starts nothing.
        launch(true).findViewById(R.id.rqtkaooud).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), nextStarted().getComponent().getClassName());
        prefs.edit().putBoolean("ads", false).commit();
        launch(true).findViewById(R.id.rqtkaooud).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void moreVideosAndTheCheckBoxEachShowAnAd() {
        MainMenuActivity activity = launch(true);
        activity.findViewById(R.id.fdcbkbpxevufbkagjxmp).performClick();
        // Two ads in total: one from the first launch and one from this click. Each checkbox click
        // adds one more, whatever its checked state, giving 4.
        assertEquals(2, startAppAds());
        activity.findViewById(R.id.qzdfkkymqrjhccpgsickdthetio).performClick();
        activity.findViewById(R.id.qzdfkkymqrjhccpgsickdthetio).performClick();
        assertEquals(4, startAppAds());
    }

    @Test
    public void videoButtonsOpenTheirVideoInTheAppThenAnAd() {
        MainMenuActivity activity = launch(true);
        int[] buttons = {R.id.fmnrturhdcgsxcsxdqtgv, R.id.igipvfcreaqkehsq, R.id.pdlqyzlqrsmdms};
        String[] videos = {"GSK4fPxU_28", "TZAhbDp_AYI", "zXI_XHplB7A"};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals("vnd.youtube:" + videos[i], nextStarted().getDataString());
            // The launch ad plus one per click: i = 0 gives 2, i = 1 gives 3, i = 2 gives 4.
            // Without checkActivities, Robolectric records the YouTube intent even though nothing
            // resolves it.
            assertEquals(2 + i, startAppAds());
        }
    }

    @Test
    public void videoFallsBackToTheWebThenToAnAd() {
        // Nothing resolves vnd.youtube, and only the first video's web URL gets a resolver. The
        // first click therefore opens the web page and adds one ad (count 2). The second click
        // starts nothing and adds two ads (count 2 to 4).
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=GSK4fPxU_28"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        MainMenuActivity activity = launch(true);
        activity.findViewById(R.id.fmnrturhdcgsxcsxdqtgv).performClick();
        assertEquals(web.getDataString(), nextStarted().getDataString());
        assertEquals(2, startAppAds());
        activity.findViewById(R.id.igipvfcreaqkehsq).performClick();
        assertNull(nextStarted());
        assertEquals(4, startAppAds());
    }

    @Test
    public void videoWithUnityReadyOpensAfterTheUnityAdOrAtOnce() {
        MainMenuActivity activity = launch(true);
        // Set after launch, so the launch still used a StartApp ad; that ad is the single one
        // counted below, and the click itself adds none.
        UnityMonetization.ready.put("video", "SHOW_AD");
        activity.findViewById(R.id.pdlqyzlqrsmdms).performClick();
        assertTrue(sdkLog().contains("UnityAds: show placement=video"));
        assertEquals("vnd.youtube:zXI_XHplB7A", nextStarted().getDataString());
        assertEquals(1, startAppAds());
        UnityMonetization.ready.put("video", "PROMO_AD");
        activity.findViewById(R.id.fmnrturhdcgsxcsxdqtgv).performClick();
        assertEquals("vnd.youtube:GSK4fPxU_28", nextStarted().getDataString());
    }

    @Test
    public void backHandsOverToStartAppOrFinishesAfterTheUnityAdOrAtOnce() {
        MainMenuActivity activity = launch(true);
        activity.onBackPressed();
        // With no Unity placement ready, back is handed to StartApp and the activity still
        // finishes.
        assertTrue(sdkLog().contains("StartApp: onBackPressed"));
        assertTrue(activity.isFinishing());
        UnityMonetization.ready.put("video", "SHOW_AD");
        activity = launch(true);
        activity.onBackPressed();
        assertTrue(sdkLog().contains("UnityAds: show placement=video"));
        assertTrue(activity.isFinishing());
        UnityMonetization.ready.put("video", "PROMO_AD");
        activity = launch(true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Instrumenting the app's package gives it Robolectric's clock, which stands before the ad time. */
    @Test
    @Config(instrumentedPackages = "us.PrireZo.SirenHead")
    public void backBeforeTheAdTimeLeavesWithoutAnAd() {
        MainMenuActivity activity = launch(true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Only the three start-up lines remain: no launch ad, no StartApp onBackPressed and no
        // Unity show.
        assertEquals(3, sdkLog().size());
    }
}
