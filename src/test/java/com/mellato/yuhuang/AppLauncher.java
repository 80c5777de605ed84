/*
 * Boots the app the way a launcher would. It starts the test backend, resolves the launcher
 * activity from the package manager, and builds it through its lifecycle with Robolectric. It then
 * waits until the landing view is visible or the activity is finishing, and prints the class and
 * every visible non-empty text. It asserts nothing; its output is the screen's text.
 */
package com.mellato.yuhuang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

/**
 * Starts the app as Android would, with Robolectric as its host: the backend replacement, then the
 * manifest's launcher activity, and prints what that screen shows. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Backend backend = TestSupport.startBackend();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity matching MAIN and LAUNCHER in the package; get(0) throws when the
        // manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // Loads the class named in the manifest and checks that it is an Activity.
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(activityClass, main).setup().get();
        // Either condition ends the wait: the landing layout shown, or the activity finishing.
        TestSupport.until(() -> activity.getWindow().getDecorView().findViewById(R.id.ll_landing).getVisibility() == View.VISIBLE || activity.isFinishing());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        backend.stop();
    }

    /**
     * Walks depth-first and skips any subtree that is not shown. It prints each TextView with
     * text, indented, including subclasses such as buttons and edit fields.
     */
    private void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
