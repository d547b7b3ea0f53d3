package com.quavomex.server.ctshelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import ads.TestAds;
import standin.StandInServer;

/**
 * The start command: {@code mvn -q test -Dtest=StartApp}. Starts the stand-in server and points the
 * app at it, launches the manifest's launcher activity under Robolectric and follows the start-up
 * chain as the app runs it (launcher, splash with the agreement, "agree", splash ad, main screen),
 * advancing the main looper's clock. For each screen it prints the texts on show and saves a PNG of
 * its window under target/screenshots (-Dstart.millis: how long main runs before its picture,
 * default 2000 ms).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.WebViewBackground.class, qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    /**
     * Robolectric's WebView keeps the colour given to setBackgroundColor without making the
     * background drawable a device's WebView makes (the agreement pages make theirs transparent).
     */
    @Implements(WebView.class)
    public static class WebViewBackground extends ShadowWebView {
        @RealObject
        WebView real;

        @Implementation
        @Override
        protected void setBackgroundColor(int color) {
            super.setBackgroundColor(color);
            real.setBackground(new ColorDrawable(color));
        }
    }

    @Test
    public void start() throws Exception {
        try (StandInServer server = StandInServer.start().pointApp()) {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            assertEquals("launcher activities in the manifest", 1, found.size());
            launch.setClassName(app, found.get(0).activityInfo.name);

            Activity launcher = start(launch);
            show("launcher", launcher);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull("the launcher starts the splash", next);

            Activity splash = start(next);
            advance(500);
            show("splash", splash);
            View agree = splash.findViewById(R.id.tv_confirm);
            if (agree != null && agree.isShown()) {
                System.out.println("-> press \"" + ((TextView) agree).getText() + "\"");
                agree.performClick();
                advance(300);
                show("splash-ad", splash);
            }
            // the splash ad stays at least 3 s and gives up after 10 s
            for (int t = 0; t < 12000 && !splash.isFinishing(); t += 100) {
                advance(100);
            }
            next = shadowOf(app).getNextStartedActivity();
            assertNotNull("the splash opens the main screen", next);

            Activity main = start(next);
            advance(Long.getLong("start.millis", 2000));
            show("main", main);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                print("main-dialog", dialog.getWindow().getDecorView());
                save("main-dialog", dialog.getWindow().getDecorView());
            }
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("main started " + started.getComponent());
            }
        }
    }

    private static Activity start(Intent intent) {
        System.out.println("== " + intent.getComponent().getClassName());
        return TestAds.create(intent);
    }

    /** Runs the main looper on in 50 ms steps, as time passes on a device. */
    public static void advance(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        print(name, decor);
        save(name, decor);
    }

    private static void print(String name, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(name + ": " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(String name, View decor) throws Exception {
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            System.out.println(name + ": (no window to draw)");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("proto.screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println(name + ": screenshot " + out.getPath());
    }
}
