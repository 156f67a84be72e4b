package us.PrireZo.SirenHead;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

/**
 * Main screen. Every ad call here is gated by the time constant below: before that moment nothing
 * is shown. The SDK ids come from the constants below and are shared with VideoPlayerActivity.
 */
public class MainMenuActivity extends Activity {
    public final static String startapp = "YOUR_STARTAPP_APP_ID";//start app
    public final static String flurryID = "YOUR_FLURRY_API_KEY";//flurry
    public final static String unityID = "YOUR_UNITY_GAME_ID";//unity
    /**
     * Compared with System.currentTimeMillis() using a strict greater-than, so a clock exactly
     * equal to this value still counts as before.
     */
    public static final long adsStartTime = 1612944000000L;//ads are only shown after this moment (epoch ms)
    private String thirdVideoId = "zXI_XHplB7A";
    private String secondVideoId = "TZAhbDp_AYI";
    private String firstVideoId = "GSK4fPxU_28";
    private ImageView open;
    private ImageView moreVideos;
    private ImageView logo;
    CheckBox adCheckBox;
    SharedPreferences prefs;
    Activity activity = this;
    Context context = this;
    private ImageView firstVideoButton;
    private ImageView secondVideoButton;
    private ImageView thirdVideoButton;
    /**
     * Shows an interstitial if the time gate has passed. Unity is tried first. StartApp is the
     * fallback only when the Unity "video" placement is not ready. It runs no callback, so callers
     * continue at once.
     */
    private void ads(){
        if(System.currentTimeMillis()>adsStartTime){
            if (UnityMonetization.isReady("video")) {
                final PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                // A ready placement whose type is not SHOW_AD is skipped, and no StartApp fallback
                // runs in that case.
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    ((ShowAdPlacementContent) placementContent).show(this, null);
                }
            }
            else
            StartAppAd.showAd(activity);
        }
    }
    /**
     * Past the time gate, back shows a Unity ad if one is ready. The activity then closes from
     * onAdFinished, whatever the finish state is. Otherwise it closes at once.
     */
    @Override
    public void onBackPressed() {
        if(System.currentTimeMillis()>adsStartTime){
            if (UnityMonetization.isReady("video")) {
                final PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    ((ShowAdPlacementContent) placementContent).show(this, new IShowAdListener()
                    {
                        @Override
                        public void onAdStarted(String s)
                        {
                        }
                        @Override
                        public void onAdFinished(String s, UnityAds.FinishState finishState)
                        {
                            MainMenuActivity.this.finish();
                        }
                    });
                }
                else
                    super.onBackPressed();
            }
            else{
                // StartApp is given the back press before the default handling, which closes the
                // activity.
                StartAppAd.onBackPressed(this);
                super.onBackPressed();
            }
        }
        else
            super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // All three SDKs are started before the layout and before any ads() call below.
        UnityMonetization.initialize(this, unityID, null, false);
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .build(this,flurryID);
        StartAppSDK.init(this, startapp, false);
        StartAppAd.disableSplash();
        setContentView(R.layout.sqlzerznsmxmxloqprnzp);

        // Offline: the non-cancelable dialog lets the user only close the activity. Setup
        // continues below either way, so listeners and preference writes still happen behind the
        // dialog.
        if(!isOnline()) {
            // Lets build some alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            // Set a title for alert dialog
            builder.setTitle("No connection");

            builder.setMessage("Please TURN ON THE INTERNET" +
                    " to use this app");

            // Not cancelable; the yes button closes the activity
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            AlertDialog dialog = builder.create();
            // Change the alert dialog icon
            dialog.setIcon(android.R.drawable.ic_dialog_alert);

            // Display the alert dialog on interface
            dialog.show();
        }

        open = this.findViewById(R.id.rqtkaooud);
        moreVideos = this.findViewById(R.id.fdcbkbpxevufbkagjxmp);
        moreVideos.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ads();
            }
        });
        // Opens the player only after the time gate has passed and while the "ads" preference is
        // true. It defaults to true when the preference is unset.
        open.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if(System.currentTimeMillis()>adsStartTime)
                    if(getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("ads", true))
                {
                    startActivity(new Intent(getApplicationContext(), VideoPlayerActivity.class));
                }
            }
        });

        // Any change to the checkbox, either direction, only triggers an ad. The preference is not
        // written here.
        adCheckBox = findViewById(R.id.qzdfkkymqrjhccpgsickdthetio);
        adCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ads();
            }
        });

        // Same preference file that the open button reads: the package name, in private mode.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // First launch shows an ad. Later launches ask for a rating until "rated" is set, and show
        // an ad once it is.
        if (prefs.getBoolean("first", true))
        {
            ads();
        }
        else
        {
            if (!prefs.getBoolean("rated", false))
            {
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setTitle("Can you help?");
                builder.setCancelable(false);
                builder.setMessage("Please rate this app if you like it");
                // Declining does not set "rated", so the prompt comes back on every later launch.
                builder.setNegativeButton(android.R.string.no,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ads();
                    }
                });
                builder.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // NEW_TASK allows the start from a non-activity context. If no store app
                        // handles the market: URI, the exception is caught and an ad is shown
                        // instead.
                        try {
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            goToMarket.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                            context.startActivity(goToMarket);
                        } catch (Exception e) {
                            ads();
                        }
                        // Marked as rated even if the store could not be opened, so the prompt is
                        // never shown again.
                        SharedPreferences.Editor e = prefs.edit();
                        e.putBoolean("rated", true);
                        e.commit();
                    }
                });
                builder.show();
            }
            else
            {
                ads();
            }
        }
        // Written after the branch above has read "first", so only the very first onCreate takes
        // the first-launch path. commit() writes synchronously.
        prefs.edit().putBoolean("first", false).commit();

        firstVideoButton = findViewById(R.id.fmnrturhdcgsxcsxdqtgv);
        secondVideoButton = findViewById(R.id.igipvfcreaqkehsq);
        thirdVideoButton = findViewById(R.id.pdlqyzlqrsmdms);

        // The three video buttons differ only in the id they open. When a Unity ad is ready, the
        // video opens after the ad finishes, whatever the finish state. Otherwise the video opens
        // at once and ads() follows, still subject to the time gate.
        firstVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String id = firstVideoId;

                if (UnityMonetization.isReady("video")) {
                    final PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                    // If the placement is ready but not SHOW_AD, the video opens with no ad.
                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                        ((ShowAdPlacementContent) placementContent).show(activity, new IShowAdListener() {
                            @Override
                            public void onAdStarted(String s) {

                            }

                            @Override
                            public void onAdFinished(String s, UnityAds.FinishState finishState) {
                                watchYoutubeVideo(id);
                            }
                        });
                    }
                    else
                        watchYoutubeVideo(id);
                }else {
                    watchYoutubeVideo(id);
                    ads();
                }
            }
        });

        secondVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String id = secondVideoId;

                if (UnityMonetization.isReady("video")) {
                    final PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                        ((ShowAdPlacementContent) placementContent).show(activity, new IShowAdListener() {
                            @Override
                            public void onAdStarted(String s) {

                            }

                            @Override
                            public void onAdFinished(String s, UnityAds.FinishState finishState) {
                                watchYoutubeVideo(id);
                            }
                        });
                    }
                    else
                        watchYoutubeVideo(id);
                }else {
                    watchYoutubeVideo(id);
                    ads();
                }
            }
        });

        thirdVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String id = thirdVideoId;

                if (UnityMonetization.isReady("video")) {
                    final PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                        ((ShowAdPlacementContent) placementContent).show(activity, new IShowAdListener() {
                            @Override
                            public void onAdStarted(String s) {

                            }

                            @Override
                            public void onAdFinished(String s, UnityAds.FinishState finishState) {
                                watchYoutubeVideo(id);
                            }
                        });
                    }
                    else
                        watchYoutubeVideo(id);
                }else {
                    watchYoutubeVideo(id);
                    ads();
                }
            }
        });
    }
    /**
     * A connecting network also counts as online. No active network gives a null NetworkInfo,
     * which counts as offline.
     */
    public boolean isOnline()
    {//check if the device is connected to the internet

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Tries the YouTube app scheme first, then the web URL in any browser. If neither can be
     * handled, it falls back to an ad.
     */
    public void watchYoutubeVideo(final String id){
        try {
            startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("vnd.youtube:" + id)));
        } catch (ActivityNotFoundException ex) {
            try {
                startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.youtube.com/watch?v=" + id)));
            } catch (ActivityNotFoundException e) {
                ads();
            }
        }
    }

}
