package com.callanor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.callanor.api.ApiClient;
import com.callanor.api.UserRquest;
import com.callanor.model.User;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.AppConfig;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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

    /** The driver account in stubs/server's data file. */
    public static final String EMAIL = "driver@ev-network.example", PASSWORD = "Charge#2024", MOBILE = "9495550100";

    public final StubServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    /** The intents the app handed to other apps (browser, share sheet, store...), oldest first. */
    public final List<Intent> outside = new ArrayList<>();
    private final List<Screen> stack = new ArrayList<>();
    /** Snackbars waiting for the one in front to go, which material's SnackbarManager holds only weakly. */
    private final List<Object> waitingSnackbars = new ArrayList<>();
    private Location location;

    public AppDriver() throws IOException {
        this(data -> { });
    }

    /** A driver whose server starts from its seed data as changed by the caller. */
    public AppDriver(Consumer<JsonObject> seed) throws IOException {
        server = StubServer.start(seed);
        freshProcess();
        AppConfig.API_URL = server.apiUrl();
        AppConfig.GOOGLE_API_URL = server.googleApiUrl();
        User.clear(app);
        installProviders();
    }

    /**
     * Robolectric keeps the app's classes, and so their static fields, from one test to the next; a
     * real start has a new process. Each static field of the app's classes gets the value that its
     * class's own initialiser gives it, run again in a throwaway class loader.
     */
    private static void freshProcess() {
        ClassLoader loader = AppDriver.class.getClassLoader();
        try {
            Path root = Paths.get(loader.getResource("com/callanor/MyApplication.class").toURI()).getParent();
            List<Path> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                String name = "com.callanor." + root.relativize(file).toString().replace(".class", "").replace('/', '.');
                if (name.startsWith("com.callanor.R$") || name.startsWith("com.callanor.databinding.")) {
                    continue;
                }
                Class<?> real = Class.forName(name, false, loader);
                Field[] fields = real.getDeclaredFields();
                boolean resettable = false;
                for (Field field : fields) {
                    resettable |= Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers());
                }
                if (!resettable) {
                    continue;
                }
                byte[] bytes = Files.readAllBytes(file);
                Class<?> fresh = new ClassLoader(loader) {
                    Class<?> define() {
                        return defineClass(name, bytes, 0, bytes.length);
                    }
                }.define();
                for (Field field : fields) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        Field initial = fresh.getDeclaredField(field.getName());
                        initial.setAccessible(true);
                        field.setAccessible(true);
                        field.set(null, initial.get(null));
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError("could not reset the app's static state", e);
        }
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

    /** Starts the app as a returning user who has seen the onboarding: it opens on the map. */
    public Activity launchReturning() {
        DataProcessor prefs = new DataProcessor(app);
        prefs.setBoolean(prefs.firstUsage, false);
        prefs.setBoolean(prefs.onBoardingVersion, true);
        return launch(null);
    }

    /** Starts the app for the seeded driver, whose login the app stored last time: it signs in again. */
    public Activity launchSignedIn() {
        UserRquest.PreLogin login = new UserRquest.PreLogin();
        login.email = EMAIL;
        login.password = PASSWORD;
        new DataProcessor(app).setPreLogin(login);
        launchReturning();
        until("signed in", User::session);
        return settle();
    }

    /** Ends the app's process (screens and memory; stored preferences stay) and starts it again from the launcher. */
    public Activity restart() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).controller.get().isDestroyed()) {
                stack.get(i).controller.pause().stop().destroy();
            }
        }
        stack.clear();
        freshProcess();
        AppConfig.API_URL = server.apiUrl();
        AppConfig.GOOGLE_API_URL = server.googleApiUrl();
        return launch(null);
    }

    /** Starts one screen directly, as another app's intent would. */
    public <T extends Activity> T open(Intent intent) {
        push(intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), -1);
        settle();
        @SuppressWarnings("unchecked")
        T activity = (T) find(intent.getComponent().getClassName());
        return activity;
    }

    /** Hands the push messages the server sent to the app's messaging service, as FCM would, then lets the app run. */
    public void deliverPushes() {
        for (java.util.Map<String, String> data : server.takePushes()) {
            receivePush(data);
        }
        settle();
    }

    /** The user leaves the app with the home button: its screen stops and its process is no longer in the foreground. */
    public void home() {
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        stackOf(top()).controller.pause().stop();
        settle();
    }

    /** FCM hands the app its registration token, as it does on a device (not here by itself). */
    public void newPushToken(String token) {
        Robolectric.setupService(com.callanor.utils.MyFirebaseMessagingService.class).onNewToken(token);
    }

    /** One push message (FCM data) arriving at the app's messaging service. */
    public void receivePush(java.util.Map<String, String> data) {
        Robolectric.setupService(com.callanor.utils.MyFirebaseMessagingService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
        // The app's notification id is the time of day to the millisecond: let the clock move on, as between real pushes.
        long posted = java.util.Calendar.getInstance().getTimeInMillis();
        while (java.util.Calendar.getInstance().getTimeInMillis() == posted) {
            Thread.onSpinWait();
        }
    }

    /** The top screen is made again from its saved state, as on a rotation. */
    public Activity recreate() {
        stackOf(top()).controller.recreate();
        fix(top());
        return settle();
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
        // A garbage collection while a snackbar waits would drop it, and with it the message it shows.
        Object waiting = ReflectionHelpers.getField(snackbarManager(), "nextSnackbar");
        if (waiting != null) {
            waitingSnackbars.add(ReflectionHelpers.<java.lang.ref.Reference<?>>getField(waiting, "callback").get());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        follow();
        // Calls to the server run on OkHttp's threads in real time: wait (ten seconds at most) until each has answered.
        long end = System.nanoTime() + 10_000_000_000L;
        do {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (callsInFlight() > 0 && System.nanoTime() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object snackbarManager() {
        return ReflectionHelpers.callStaticMethod(AppDriver.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager", "getInstance");
    }

    private static int callsInFlight() {
        int calls = 0;
        for (retrofit2.Retrofit client : List.of(ApiClient.Auth.getClient(), ApiClient.AuthFree.getClient(),
                ApiClient.OCPP.getClient(), ApiClient.GoogleMap.getClient())) {
            okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.callFactory()).dispatcher();
            calls += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        }
        return calls;
    }

    private void follow() {
        // Robolectric hands back the newest start first; the screens open in the order they were started.
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);
        }
        for (ShadowActivity.IntentForResult next : started) {
            if (next.intent.getComponent() != null && startable(next.intent.getComponent().getClassName())) {
                push(next.intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), next.requestCode);
            } else {
                outside.add(next.intent);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing() || screen.controller.get().isDestroyed()) {
                pop(screen);
            }
        }
    }

    /** Puts the device here: location allowed, GPS on, this fix known to every screen (each has its own LocationManager). */
    public void locate(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        for (Screen screen : stack) {
            fix(screen.controller.get());
        }
    }

    private void fix(Activity activity) {
        if (location != null) {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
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
            fix(screen.controller.get());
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
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context owner = shown.get(i).getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
                return shown.get(i);
            }
        }
        return null;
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
        View tapped = view(TextView.class, v -> text.contentEquals(v.getText()));
        // A tap on a text that takes no clicks goes to the row or card around it.
        while (!tapped.isClickable() && tapped.getParent() instanceof View) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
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
        // The snackbar manager outlives the run: the next one starts with no snackbar in front or waiting.
        ReflectionHelpers.setField(snackbarManager(), "currentSnackbar", null);
        ReflectionHelpers.setField(snackbarManager(), "nextSnackbar", null);
        waitingSnackbars.clear();
        server.stop();
        ShadowDialog.reset();
        ShadowToast.reset();
        while (shadowOf(app).getNextStartedActivityForResult() != null) {
            // Screens the app asked for after the run ended are not started.
        }
    }
}
