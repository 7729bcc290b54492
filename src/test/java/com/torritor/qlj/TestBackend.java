package com.torritor.qlj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.net.AppPreferences;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;
import com.torritor.qlj.view.LoadingDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The backend stand-in, started once on a free port, with the app pointed at it.
 */
public final class TestBackend {
    private static Backend backend;
    private static Application application;

    public interface Condition {
        boolean met();
    }

    public static synchronized Backend get() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox has its own backend; the app's clients follow the one of the
        // sandbox that builds them.
        System.setProperty("qlj.api.url", "http://127.0.0.1:" + backend.port() + "/");
        if (application != RuntimeEnvironment.getApplication()) {
            // A new test: the app's static state of the last one (its preferences, the loading
            // dialog an answer still on its way may close) goes, as on a fresh start.
            application = RuntimeEnvironment.getApplication();
            clearStatic(AppPreferences.class, "instance");
            clearStatic(LoadingDialog.class, "current");
        }
        return backend;
    }

    private static void clearStatic(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs the app in as the user with this phone, as a finished login leaves it: a session on
     * the server, its token and the user id in the app's preferences.
     */
    public static Users.User signIn(String mobile) {
        Users.User user = get().users.byMobile(mobile);
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setToken(get().users.login(user));
        prefs.setUserId(String.valueOf(user.id));
        prefs.setLoginSuccess(true);
        return user;
    }

    /** Runs the main looper until the condition holds, as the app's requests come back. */
    public static void await(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the backend");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Sends one request of the app's and waits for its answer. */
    public static void request(Consumer<Callback> call) {
        boolean[] done = {false};
        call.accept(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                done[0] = true;
            }

            @Override
            public void onFailure(Call c, Throwable t) {
            }
        });
        await(() -> done[0]);
    }

    /** Runs the steps while the path answers with an HTTP error (404), then serves it again. */
    public static void whileRefused(String path, Runnable steps) {
        Backend.Handler old = get().route(path, null);
        try {
            steps.run();
        } finally {
            backend.route(path, old);
        }
    }

    /** Opens the screen and leaves it before its answer on the path is handled, then lets that answer be handled. */
    public static void leaveBeforeTheAnswer(String path, Class<? extends Activity> type, Intent intent) {
        AtomicBoolean asked = new AtomicBoolean();
        Backend.Handler old = backend.route(path, null);
        backend.route(path, r -> {
            asked.set(true);
            return old.handle(r);
        });
        try {
            // Not setup(): its visible() runs the main looper, where the answer may already wait.
            Robolectric.buildActivity(type, intent).create().start().resume().pause().stop().destroy();
            // OkHttp names a thread after the server while it runs a call, up to handing the answer
            // to the main looper; once none is left, the screen's answer waits there.
            await(() -> asked.get() && noCallRunning());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            backend.route(path, old);
        }
    }

    /** Waits for the answers still on their way and handles them, so that none reaches the next test. */
    public static void drain() {
        await(TestBackend::noCallRunning);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean noCallRunning() {
        return Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("OkHttp http://127.0.0.1:"));
    }
}
