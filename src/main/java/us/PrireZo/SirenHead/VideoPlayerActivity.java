package us.PrireZo.SirenHead;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.flurry.android.FlurryAgent;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Full-screen player for the bundled raw video. It uses the same ad gating and SDK ids as
 * MainMenuActivity.
 */
public class VideoPlayerActivity extends Activity {

    /**
     * onPause null-checks it because it may not be assigned yet.
     */
    VideoView videoView;

    Context mContext = this;

    Activity activity = this;
    /**
     * Cleared in onPause and set again in onResume. The delayed ad runnables check it so that no
     * ad opens while the activity is in the background.
     */
    boolean inForeground = true;
    private void ads() {
        if (System.currentTimeMillis() > MainMenuActivity.adsStartTime) {
            if (UnityMonetization.isReady("video")) {
                final PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    ((ShowAdPlacementContent) placementContent).show(this, null);
                }
            } else
                StartAppAd.showAd(activity);
        }
    }
    /**
     * Same back handling as the main menu. With a ready Unity ad, the activity finishes from
     * onAdFinished, not right away.
     */
    @Override
    public void onBackPressed() {
        if(System.currentTimeMillis()>MainMenuActivity.adsStartTime) {
            if (UnityMonetization.isReady("video")) {
                final PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    ((ShowAdPlacementContent) placementContent).show(this, new IShowAdListener() {
                        @Override
                        public void onAdStarted(String s) {
                        }

                        @Override
                        public void onAdFinished(String s, UnityAds.FinishState finishState) {
                            VideoPlayerActivity.this.finish();
                        }
                    });
                }
                else
                    super.onBackPressed();
            }
            else{
                StartAppAd.onBackPressed(this);
                super.onBackPressed();
            }
        }
        else
            super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    protected void onPause() {
        // Any exception from pause() is swallowed, so that inForeground is still cleared and
        // super.onPause() always runs.
        try {
            if (videoView != null)
                videoView.pause();
        } catch (Exception e) {
        }
        inForeground = false;
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        UnityMonetization.initialize(this, MainMenuActivity.unityID, null, false);
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .build(this, MainMenuActivity.flurryID);
        StartAppSDK.init(this, MainMenuActivity.startapp, false);
        StartAppAd.disableSplash();

        setContentView(R.layout.txqfpxcperozbbtpksz);
        // Both runnables are posted on this thread's looper and are never removed. If the activity
        // is finished while paused, inForeground stays false, so they do nothing.
        Handler handler = new Handler();

        // Show ads at 30 s and 90 s while the activity is in the foreground
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                if(inForeground)
                    ads();
            }
        }, 30000);
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                if(inForeground)
                    ads();
            }
        }, 90000);
        videoView = findViewById(R.id.qzdfkkymqrjhccpgsickdthetio);

        String uriPath = "android.resource://"+getPackageName()+"/"+R.raw.pxwrtofmejbulqdidvvnff6zj;
        videoView.setVideoURI(Uri.parse(uriPath));

        // The controller is created but never attached, so the video plays without on-screen
        // controls.
        MediaController mediaController = new MediaController(this);
        videoView.requestFocus();

        DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Sized to the full display in pixels, so the video is stretched to the screen size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels);
        videoView.setLayoutParams(layoutParams);
        videoView.start();
    }
}
