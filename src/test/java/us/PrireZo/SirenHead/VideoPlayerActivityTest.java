/*
 * Robolectric tests of VideoPlayerActivity, reusing sdkLog() and startAppAds() from
 * MainMenuActivityTest. They check that the player loads its bundled raw video into videoView and
 * starts it on setup. Ads are timed by advancing the main looper's clock. Pausing stops the video
 * and the ads, and back is handled the same way as in the main menu.
 */
package us.PrireZo.SirenHead;

import com.unity3d.services.monetization.UnityMonetization;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.PrireZo.SirenHead.MainMenuActivityTest.sdkLog;
import static us.PrireZo.SirenHead.MainMenuActivityTest.startAppAds;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    @After
    public void noUnityAd() {
        // Empties the static Unity ready map so a placement put by one test is not still ready in
        // the next.
        UnityMonetization.ready.clear();
    }

    @Test
    public void playsTheBundledVideoWithAdsAt30And90Seconds() {
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(activity.findViewById(R.id.qzdfkkymqrjhccpgsickdthetio), activity.videoView);
        // The URI is the android.resource scheme, then the package name, then the raw resource id.
        assertEquals("android.resource://us.PrireZo.SirenHead/" + R.raw.pxwrtofmejbulqdidvvnff6zj,
                video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Opening the player logs only three lines and shows no ad.
        assertEquals(3, sdkLog().size());
        // idleMainLooper advances the clock and runs tasks due by then: no ad at 29 seconds, the
        // first at 30, and the second once 90 seconds have passed.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals(0, startAppAds());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, startAppAds());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(2, startAppAds());
    }

    @Test
    public void noAdsWhilePaused() {
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        player.pause();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(player.get().videoView).getCurrentVideoState());
        // Ninety seconds covers both ad times, yet no ad appears while the activity is paused.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertEquals(0, startAppAds());
    }

    @Test
    public void backHandsOverToStartAppOrFinishesAfterTheUnityAdOrAtOnce() {
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(sdkLog().contains("StartApp: onBackPressed"));
        assertTrue(activity.isFinishing());
        // Putting SHOW_AD before the build makes the next player's back press show the Unity ad
        // before finishing.
        UnityMonetization.ready.put("video", "SHOW_AD");
        activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(sdkLog().contains("UnityAds: show placement=video"));
        assertTrue(activity.isFinishing());
        // PROMO_AD content is not a ShowAdPlacementContent, so back finishes at once.
        UnityMonetization.ready.put("video", "PROMO_AD");
        activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Instrumenting the app's package gives it Robolectric's clock, which stands before the ad time. */
    @Test
    @Config(instrumentedPackages = "us.PrireZo.SirenHead")
    public void backBeforeTheAdTimeLeavesWithoutAnAd() {
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Three start-up lines only: the back press added neither a StartApp nor a Unity line.
        assertEquals(3, sdkLog().size());
    }
}
