package com.callanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.callanor.model.User;
import com.callanor.utils.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.server.StubServer;

/**
 * Runs the app as Android would, under Robolectric, against stubs/server: starts the server, points
 * the app's base URLs at it, launches activities, starts each activity the app starts (delivering
 * results back to its caller when it finishes), and lets the main looper and the clock run while
 * the network answers.
 */
public final class AppDriver {

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public final StubServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();

    public AppDriver() throws IOException {
        server = StubServer.start();
        AppConfig.API_URL = server.apiUrl();
        AppConfig.GOOGLE_API_URL = server.googleApiUrl();
        User.clear(app);
        installProviders();
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    private void installProviders() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
                Robolectric.setupContentProvider(type, provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app from its launcher, with an optional deep link, and follows it until it settles. */
    public Activity launch(String deepLink) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class);
        if (deepLink != null) {
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(deepLink)).setClass(app, SplashActivity.class);
        }
        push(intent, null, -1);
        return settle();
    }

    /** Starts one screen directly, as another app's intent would. */
    public <T extends Activity> T open(Intent intent) {
        push(intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), -1);
        settle();
        @SuppressWarnings("unchecked")
        T activity = (T) find(intent.getComponent().getClassName());
        return activity;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        if (!type.isInstance(top)) {
            throw new AssertionError("on " + (top == null ? "no screen" : top.getClass().getSimpleName())
                    + ", not " + type.getSimpleName() + "; screen texts: " + texts());
        }
        return (T) top;
    }

    /** Runs the app for a while: looper, clock, network answers, started and finished activities. */
    public Activity settle() {
        run(1500);
        return top();
    }

    /** Runs the app until the condition holds; fails after ten seconds of app time and real time. */
    public void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            step(50);
        }
        throw new AssertionError("never: " + what + "; on " + top().getClass().getSimpleName() + ": " + texts());
    }

    public void untilOn(Class<? extends Activity> type) {
        until("on " + type.getSimpleName(), () -> type.isInstance(top()));
    }

    public void untilText(String text) {
        until("text \"" + text + "\" shows", () -> texts().contains(text));
    }

    public void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            step(50);
        }
    }

    private void step(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        follow();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void follow() {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() != null && startable(started.intent.getComponent().getClassName())) {
                push(started.intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), started.requestCode);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing() || screen.controller.get().isDestroyed()) {
                pop(screen);
            }
        }
    }

    private boolean startable(String className) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private void push(Intent intent, Screen caller, int requestCode) {
        Activity below = top();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (below != null && !below.isFinishing()) {
                stackOf(below).controller.pause();
            }
            Screen screen = new Screen(Robolectric.buildActivity(type, intent), caller, intent, requestCode);
            stack.add(screen);
            screen.controller.setup();
            if (below != null && !below.isFinishing()) {
                stackOf(below).controller.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void pop(Screen screen) {
        boolean wasTop = top() == screen.controller.get();
        stack.remove(screen);
        if (screen.requestCode >= 0 && screen.caller != null && stack.contains(screen.caller)) {
            ShadowActivity finished = shadowOf(screen.controller.get());
            shadowOf(screen.caller.controller.get()).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
        }
        if (!screen.controller.get().isDestroyed()) {
            screen.controller.pause().stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            Screen now = stack.get(stack.size() - 1);
            if (!now.controller.get().isFinishing()) {
                now.controller.restart().start().resume();
            }
        }
    }

    private Screen stackOf(Activity activity) {
        for (Screen screen : stack) {
            if (screen.controller.get() == activity) {
                return screen;
            }
        }
        throw new AssertionError("not on the stack: " + activity);
    }

    public Activity find(String className) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller.get().getClass().getName().equals(className)) {
                return stack.get(i).controller.get();
            }
        }
        return null;
    }

    // ------------------------------------ reading the screen ------------------------------------ //

    /** The dialog in front, if one shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The root of what the user sees: the dialog in front, else the top screen. */
    public View front() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** Every visible text of the front window (texts, hints and errors), in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (top() != null) {
            collect(front(), texts);
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                texts.add(toast);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (textView.getHint() != null) {
                texts.add(textView.getHint().toString());
            }
            if (textView.getError() != null) {
                texts.add(textView.getError().toString());
            }
        }
        if (view instanceof com.google.android.material.textfield.TextInputLayout
                && ((com.google.android.material.textfield.TextInputLayout) view).getError() != null) {
            texts.add(((com.google.android.material.textfield.TextInputLayout) view).getError().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first visible view of the front window that matches. */
    public <V extends View> V view(Class<V> type, Predicate<V> match) {
        V found = find(front(), type, match);
        if (found == null) {
            throw new AssertionError("no such " + type.getSimpleName() + " on " + top().getClass().getSimpleName() + ": " + texts());
        }
        return found;
    }

    private static <V extends View> V find(View view, Class<V> type, Predicate<V> match) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view) && match.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the visible view that shows this text, then lets the app run. */
    public void click(String text) {
        view(TextView.class, v -> text.contentEquals(v.getText())).performClick();
        settle();
    }

    public void click(View view) {
        view.performClick();
        settle();
    }

    public void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the front window into a PNG file (needs Robolectric's native graphics). */
    public void screenshot(File file) throws IOException {
        View root = front();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i).controller;
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        stack.clear();
        server.stop();
    }
}
