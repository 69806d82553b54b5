package sytevel.areadirectory.app.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import stubs.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a launcher does, in its host Robolectric: runs the API stand-in, opens the
 * manifest's launcher activity, lets the app's own timers and replies run, starts each activity the
 * app asks for and prints every screen it reaches with the texts it shows. It takes no step of a
 * user's. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // A device installs the manifest's content providers before the app runs; Robolectric leaves
        // that to its host.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ApiStandIn api = ApiStandIn.start(Integer.getInteger("api.port", 0));
        System.setProperty("api.base.url", api.baseUrl());
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        String shown = "";
        for (int quiet = 0; quiet < 100; quiet++) {
            if (next != null) {
                if (next.getComponent() == null) {
                    System.out.println("== hands over to another app: " + next);
                } else {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(type, next).setup().get();
                    System.out.println("== screen: " + type.getSimpleName());
                    shown = "";
                }
                quiet = 0;
            }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            if (screen != null) {
                String texts = texts(screen.getWindow().getDecorView());
                if (!texts.equals(shown)) {
                    System.out.print(texts);
                    shown = texts;
                    quiet = 0;
                }
            }
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        api.stop();
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
