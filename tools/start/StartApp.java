/*
 * Starts a local RewardsServer, boots the app's launcher activity under Robolectric, and follows
 * each activity the app starts. It then prints the final activity, its visible texts and any open
 * dialog's texts, and writes a PNG screenshot with the dialog drawn over the activity. The server
 * URL reaches the app only through a system property, so the property must be set before any
 * activity is built. collect gathers the text by walking the view tree depth-first.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import rewards.server.RewardsServer;

/** The README's start command: starts the server stand-in and the app's launcher activity, then reports what shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        RewardsServer server = new RewardsServer();
        // Port 0 is passed, so the URL is taken from getBaseUrl after start rather than built from
        // a fixed port.
        server.start(0);
        System.setProperty("rewards.server.url", server.getBaseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Twenty rounds of 200 ms real sleep plus one second of main-looper time give about 4 s of
        // wall time and 20 s of looper time for background replies and redirects to settle.
        for (int round = 0; round < 20; round++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only intents with an explicit component are followed, and the earlier activity is
            // left as it is.
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShowing = dialog != null && dialog.isShowing();
        System.out.println("Showing activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Visible texts: " + texts);
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so an unlaid-out 0x0 decor view yields a 1x1 bitmap
        // instead of an exception.
        Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        if (dialogShowing) {
            StringBuilder dialogTexts = new StringBuilder();
            View dialogDecor = dialog.getWindow().getDecorView();
            collect(dialogDecor, dialogTexts);
            System.out.println("Dialog showing: " + dialogTexts);
            // Centers the dialog: a 320x470 bitmap with a 280x200 dialog shifts the canvas by (20,
            // 135).
            canvas.translate((bmp.getWidth() - dialogDecor.getWidth()) / 2f, (bmp.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        // Reached only if nothing above throws, since the server is not stopped in a finally
        // block.
        server.stop();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE stops the walk, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
