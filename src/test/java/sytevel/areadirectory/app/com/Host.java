package sytevel.areadirectory.app.com;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import stubs.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for a test: a fresh API stand-in on a free port with the app's base URL
 * pointed at it, the manifest's content provider installed as a device would, and the main looper
 * run while the stand-in's replies arrive.
 */
public abstract class Host {
    protected ApiStandIn api;

    @Before
    public void startHost() {
        api = ApiStandIn.start(0);
        System.setProperty("api.base.url", api.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopHost() {
        api.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
