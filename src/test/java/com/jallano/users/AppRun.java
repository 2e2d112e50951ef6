/*
 * Static helpers that let Robolectric tests act as a user of the app and as the world around it.
 * Most follow one pattern: something is triggered, idleUntil spins the main looper while real time
 * passes until a result shows, and launch brings the started activity up. nextStarted pops intents
 * from the screen's queue first and then from the application's, so each started intent is seen
 * only once and callers must keep what they pop. The stub backend has to be started before any
 * screen sends a request, and closeLeftScreens is meant to run between tests.
 */
package com.jallano.users;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallano.users.stubserver.StubServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Drives the app as a user would: the stub backend, the main looper, screen text and screenshots. */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the stub backend before the app builds any HTTP client; every URL then reaches it. */
    public static void startServer() {
        // Must run before the first request; a client built earlier would not be pointed at the
        // stub.
        StubServer.start();
    }

    /**
     * Runs the main looper until the condition holds, letting real time pass for network replies
     * and timers, and the looper's clock with it, so that delayed work and frame layouts run too.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        // The deadline is wall-clock time, because replies come from the stub on other threads and
        // need real time to arrive.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Each pass advances the looper's clock by 20 ms and runs what falls due. The
            // condition is only tested after that, so a condition that is already true still costs
            // one pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is checked after the condition, so even a timeout of 0 tests the
            // condition once. With a condition that never holds, this is a plain wait: 300 ms is
            // at most about 15 passes of 20 ms of sleep each.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it, and reports that the
                // condition was not met.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The next activity the screen or the application (route navigation) started, or null. */
    public static Intent nextStarted(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the next
        // intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // Navigation that starts screens from the application context is recorded on the
            // application, not on the screen.
            Application app = RuntimeEnvironment.getApplication();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** Waits for the next started activity and brings it up, as the system would. */
    public static Activity open(Activity from, long timeoutMillis) {
        // A one-slot array lets the lambda keep the intent it popped. Testing nextStarted once and
        // calling it again would lose that intent.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted(from)) != null, timeoutMillis);
        if (next[0] == null) {
            return null;
        }
        return launch(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            // The intent must name an explicit component; the class is loaded from that name, so a
            // component outside the test classpath ends in IllegalStateException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible, as
            // the system would on launch.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // Runs the work that those lifecycle calls posted, so the returned screen has already
            // laid out and handled its first callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the screen, in view order. */
    public static String describe(Activity activity) {
        // The result looks like "LoginActivity: "Title" [hint: phone] (image)": the class's simple
        // name, then each visible item in depth-first order.
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so none of its children are listed
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is a TextView too. An empty field shows
        // its hint, and "hint: null" if it has none.
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.append(" [").append(edit.getText().length() > 0 ? edit.getText() : "hint: " + edit.getHint()).append(']');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text).append('"');
            }
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append(" (image)");
        }
        // Children are visited after the group itself, in child-index order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    /** A finger taps the middle of this view: the touch goes through its window, to whatever view takes it there. */
    public static void tap(View view) {
        int[] at = new int[2];
        // The position is relative to the window, which is the coordinate space the root view's
        // dispatchTouchEvent expects.
        view.getLocationInWindow(at);
        // The centre of the view. For example, a 200×50 view at (40, 100) is tapped at (140, 125).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            // The root hit-tests the point, so a view lying on top of this one takes the touch
            // instead, just as it would for a real finger.
            view.getRootView().dispatchTouchEvent(touch);
            // Each event is recycled only after its dispatch has returned.
            touch.recycle();
        }
        // Click handlers run on the up event, and the work they post runs here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, whether shown with a plain text or with a custom view. */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast made with plain text reports it here. One with a custom view gives an empty
        // value, and its view is read instead.
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        if (toast.getView() != null) {
            describe(toast.getView(), out);
        }
        // describe puts quotes around plain texts; they are removed here, together with any quotes
        // inside the text, and the leading space is trimmed.
        return out.toString().replace("\"", "").trim();
    }

    /** The user picks a photo in the gallery the screen opened; the picker hands it back cropped. */
    public static void pickPhoto(Activity screen, String name) throws IOException {
        // The file goes into the screen's cache directory, where the app can read it back. A
        // second call with the same name overwrites it.
        File photo = new File(screen.getCacheDir(), name + ".png");
        Bitmap picture = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        // A plain 96×96 square in one colour: enough for an image that decodes, with nothing in it
        // to depend on.
        picture.eraseColor(android.graphics.Color.rgb(0x3F, 0x7F, 0xBF));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        // The path, the crop path and the real path all name the same file, so the screen finds it
        // whichever of them it reads.
        media.setCutPath(photo.getPath());
        media.setRealPath(photo.getPath());
        // Delivers the result through the listener the screen registered when it opened the
        // picker, so the screen must have opened the picker first.
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(media));
    }

    /** Draws the window's decor view into a PNG under target/screens. */
    public static File screenshot(Activity activity, String name) throws IOException {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Draws a window's root view (a screen's or a dialog's) into a PNG under target/screens. */
    public static File screenshot(View root, String name) throws IOException {
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // yields a 1×1 image instead of failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property screens.dir, when it is set, replaces the default folder. An
        // existing file with the same name is overwritten.
        File out = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    /**
     * Plays the WeChat app answering the sign-in the screen asked it for: WeChat starts the app's
     * callback screen with its SDK response, carrying the code when the user agreed (null: the user
     * cancelled). Fails when the screen sent WeChat no request.
     */
    public static Activity weChatAnswers(Activity from, String code) {
        // The same pop as every nextStarted call: the request intent is taken off the queue here.
        Intent request = nextStarted(from);
        if (request == null || !"com.tencent.mm".equals(request.getComponent().getPackageName())) {
            throw new AssertionError("no request to WeChat: " + request);
        }
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        // A null code plays a cancel, and any other code plays consent.
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // Alongside the response fields that toBundle wrote, this key is carried as the SDK's
        // message token.
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = extras;
        args.launchMode = 1;
        // The wrapper reports the WeChat package as its own package name to the SDK, so the
        // message is built as if sent from it. Everything else goes to the application, so the
        // started intent is recorded there.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The callback screen is started from the application context, so it is taken from the
        // application's queue.
        return launch(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Screens that earlier tests left open (Robolectric destroys none) stop listening to the app's
     * EventBus, as the system would have destroyed them: only the screens of this test then get
     * events such as the WeChat result. Only screens register with the bus. Replies still on their
     * way are let in first, so that they land while this test's app is up, not in the next test's
     * set-up (where a screen they refresh is laid out before the app exists).
     */
    public static void closeLeftScreens() {
        // Lets replies still in flight land during about 300 ms before the screens are cut off
        // from the bus.
        idleUntil(() -> false, 300);
        try {
            // typesBySubscriber is the EventBus default instance's private map keyed by registered
            // subscribers. Reflection is the only way to list them.
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // The keys are copied first because unregister removes entries from that map, and
            // iterating the live key set while it changes would throw.
            for (Object screen : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(screen);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs a phone in through the login screens with the code the backend sent; the app then keeps
     * the user as logged in (prefs and local user row). Returns the screen that opens next.
     */
    public static Activity login(String phone) throws InterruptedException {
        // A fresh login screen each time, so no earlier screen's state is carried over.
        Activity login = Robolectric.buildActivity(com.jallano.users.person.activity.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_icon_textview)).setText(phone);
        // Requesting a code makes the stub record one for this phone, which awaitCode waits for
        // below.
        login.findViewById(R.id.getCode).performClick();
        Activity getCode = open(login, 5000);
        com.wynsbin.vciv.VerificationCodeInputView input = getCode.findViewById(R.id.vciv_code);
        ((EditText) input.getChildAt(0)).setText(StubServer.awaitCode(phone, 0, 5000));
        return open(getCode, 8000);
    }
}
