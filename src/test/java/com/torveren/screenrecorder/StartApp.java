package com.torveren.screenrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torveren.screenrecorder.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

/**
 * The start example: plays the host's part. It starts the replacement server, then the app from
 * its launcher activity as Android would (Robolectric builds MyApplication from the manifest),
 * starts each activity the app asks for in turn, and for each screen prints the activity's name
 * and visible texts and writes a PNG under target/screens. It ends when the app waits for the
 * user. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ReplacementServer.start();
        File dir = new File("target/screens");
        dir.mkdirs();
        List<Activity> stack = new ArrayList<>();
        stack.add(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        for (int screen = 1; !stack.isEmpty(); screen++) {
            Activity activity = stack.get(stack.size() - 1);
            ShadowActivity.IntentForResult next = run(activity);
            show(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(type, next.intent).setup().get());
            } else if (activity.isFinishing() && stack.size() > 1) {
                stack.remove(stack.size() - 1);
                Activity caller = stack.get(stack.size() - 1);
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(caller).receiveResult(activity.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            } else {
                System.out.println("The app waits for the user on " + activity.getClass().getSimpleName());
                return;
            }
        }
    }

    /** Lets the app run, its clock in step with real time, until it starts another screen, finishes, or waits. */
    private static ShadowActivity.IntentForResult run(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        for (int idle = 0; idle < 100; idle++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) return next;
            if (activity.isFinishing()) return null;
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getName() + ": " + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
