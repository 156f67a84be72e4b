/*
 * Runs the app's launcher activity inside Robolectric and prints a text view of its screen. main()
 * hands this class to JUnitCore so that RobolectricTestRunner builds the Android sandbox before
 * start() runs. start() resolves the launch intent, builds the activity through setup() and drains
 * the main looper. It then prints the content view tree, each shown dialog's title and message,
 * and the SDK log lines that MainMenuActivityTest.sdkLog() gathers.
 */
package us.PrireZo.SirenHead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric, the Android host here, and prints what the screen shows. Not a
 * test: the README's start command runs main(), which enters Robolectric through start().
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        // Calling start() directly would run outside the Robolectric sandbox, where
        // RuntimeEnvironment has no application.
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when start() finished without throwing; failure traces are
        // printed before it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity; if the app declares none, this is null and
        // the next line throws, which JUnit reports as a failure.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Screen of " + activity.getLocalClassName() + ":");
        print(activity.findViewById(android.R.id.content));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle()
                    + " / " + shadowOf((AlertDialog) dialog).getMessage());
        }
        System.out.println("Stand-ins' log:");
        for (String line : MainMenuActivityTest.sdkLog()) {
            System.out.println("  " + line);
        }
    }

    private static void print(View view) {
        // Views without an id, and the content root itself, are not printed, but their children
        // still are.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            // Pixels are turned into dp and rounded: a view 300 pixels wide at density 2.0 prints
            // as 150dp.
            float dp = view.getResources().getDisplayMetrics().density;
            System.out.println("  " + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId())
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                    + " " + Math.round(view.getWidth() / dp) + "x" + Math.round(view.getHeight() / dp) + "dp"
                    + (view.isShown() ? "" : " (hidden)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
