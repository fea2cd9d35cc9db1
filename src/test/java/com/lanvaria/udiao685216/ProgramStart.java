/*
 * Runs the app under Robolectric as a program. backend() starts the local backend once and
 * publishes its address as udiao.backend; start() then resolves and launches the launcher activity
 * and keeps running the main looper for a set number of seconds. On each pass it picks up the next
 * activity intent the app started and passes it to launch, which keeps the running list like the
 * system's back stack. At the end it reports the activity last shown, prints the visible texts and
 * draws the decor view into a PNG.
 */
package com.lanvaria.udiao685216;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The program's start on its host, Robolectric (run.sh runs it; surefire's default patterns leave it out
 * of the tests): the backend stand-in comes up, Robolectric creates App from the manifest, the manifest's
 * launcher activity is launched and the main looper runs. Like the system would, the host launches each
 * activity the app starts (or hands its intent to the running singleTask activity it names) and destroys
 * each activity that finished. At the end it prints the activity showing and the texts of its views, and
 * saves the screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {

    @BeforeClass
    public static void backend() throws Exception {
        // Port 0 unless udiao.port is set, which lets the server pick a free port.
        BackendServer server = BackendServer.start(Integer.getInteger("udiao.port", 0));
        // Set before the test runs, so code reading the backend address sees this server.
        System.setProperty("udiao.backend", server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's Android id, which a phone has and Robolectric leaves unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Asks the manifest for the activity that answers MAIN/LAUNCHER in this package; a null
        // result would fail on the next line.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        List<ActivityController<? extends Activity>> running = new ArrayList<>();
        Activity showing = launch(running, launcher.setClassName(app, info.activityInfo.name));

        // The run time is udiao.seconds, default 8, so 8 gives 8000 ms of wall-clock time.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("udiao.seconds", 8);
        while (System.currentTimeMillis() < end) {
            // Advances the main looper's clock by 100 ms, running messages that have come due in
            // that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only one started intent is taken per pass, and others wait for later passes; intents
            // without a component are skipped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                showing = launch(running, next);
            }
            // The short sleep gives background threads real time to post their work to the looper.
            Thread.sleep(20);
        }

        System.out.println("Showing: " + showing.getClass().getName()
                + (showing.isFinishing() ? " (finishing)" : ""));
        View root = showing.getWindow().getDecorView();
        printTexts(root);
        String png = System.getProperty("udiao.png", "target/screen.png");
        // At least 1x1, since createBitmap rejects a zero size when the view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }

    /**
     * Launches the activity intent names and adds it to running; as Android does, the finished ones of
     * running are destroyed first, and an intent for a running singleTask activity goes to that activity
     * (onNewIntent) and the activities above it finish.
     */
    public static Activity launch(List<ActivityController<? extends Activity>> running, Intent intent) throws Exception {
        for (ActivityController<? extends Activity> finished : running) {
            // Finished activities are destroyed before the next launch, as the system does once
            // another activity comes up.
            if (finished.get().isFinishing() && !finished.get().isDestroyed()) finished.pause().stop().destroy();
        }
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        for (int i = 0; i < running.size(); i++) {
            Activity activity = running.get(i).get();
            // Only singleTask targets reuse a running instance; any other launch mode always
            // builds a new activity.
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && info.name.equals(activity.getClass().getName())
                    && !activity.isFinishing()) {
                System.out.println("New intent for " + info.name);
                // Activities above the reused one finish now and are destroyed by the next launch
                // call.
                running.subList(i + 1, running.size()).forEach(above -> above.get().finish());
                return running.get(i).newIntent(intent).get();
            }
        }
        System.out.println("Launching " + info.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), intent).setup();
        running.add(controller);
        return controller.get();
    }

    private static void printTexts(View view) {
        // Views that are not visible are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
