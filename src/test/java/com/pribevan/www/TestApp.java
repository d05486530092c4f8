package com.pribevan.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.www.data.net.ApiServiceGenerator;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.PreferencesUtil;
import com.pribevan.www.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * What the tests share: the shop server's stand-in on this machine with the app pointed at it, waiting for
 * answers on the main looper, a signed-in user, starting the screens the app starts and reading what they show.
 */
public final class TestApp {

    /** Where surefire points the app when no stand-in runs: a closed port of 127.0.0.1 (the pom). */
    private static final String CLOSED = System.getProperty(ApiServiceGenerator.SERVER_PROPERTY);

    private TestApp() {
    }

    /**
     * Starts the server's stand-in on a free port of 127.0.0.1 and points the app at it, after clearing what earlier
     * tests leave in static state: their screens, never destroyed, stay subscribed to the default bus; the
     * preferences of their application; the time of their last click, before which a click counts as too quick.
     */
    public static ShopServer startServer() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            PreferencesUtil.setPreferencesName(null);
            Field click = StringUtils.class.getDeclaredField("sLastQuickClickTime");
            click.setAccessible(true);
            click.setLong(null, 0);
            ShopServer server = new ShopServer();
            server.start(0);
            System.setProperty(ApiServiceGenerator.SERVER_PROPERTY, server.url());
            return server;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void stopServer(ShopServer server) {
        server.stop();
        System.setProperty(ApiServiceGenerator.SERVER_PROPERTY, CLOSED);
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
    }

    /** Runs the main looper for a while, letting answers in flight arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A user of the server, signed in on the app as the login screens store a session. */
    public static ShopState.User signIn(ShopServer server) {
        ShopState.User user = server.state().create("test-device");
        SharedPreferencesManager.putSignIn(true);
        SharedPreferencesManager.putToken(server.state().newToken(user));
        SharedPreferencesManager.putAccountUid(user.id + "");
        SharedPreferencesManager.putUserSpecialId(user.specialId);
        return user;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(50);
        return activity;
    }

    /** Starts the screen that the given one asked for, as Android would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return start(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown text views under the view, in order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
