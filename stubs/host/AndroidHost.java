/*
 * Stand-in for Android itself: Robolectric runs the app here as a device would. launch() does
 * the host's part of a start (the API stand-in, the declared provider, the launcher activity and
 * the activity it opens); start() is the README's start command: it prints what the main screen
 * shows and writes target/screen.png.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiServer;

import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.ui.activities.MainActivity;
import com.karumi.dexter.DexterActivity;
import com.squareup.picasso.PicassoProvider;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidHost {

    public static ApiServer server;
    /** The lifecycle of the activity that the last launch opened. */
    public static ActivityController<MainActivity> lifecycle;

    /**
     * Starts the app from its launcher, as Android would, and returns the activity it opened. The
     * permissions named are granted before the start; the others are denied when the app asks.
     */
    public static MainActivity launch(String... granted) throws Exception {
        if (server == null) {
            server = new ApiServer();
        }
        // Each start is a new process: nothing of the previous test's activity takes events or
        // holds the queue of Croutons.
        if (lifecycle != null && EventBus.getDefault().isRegistered(lifecycle.get())) {
            EventBus.getDefault().unregister(lifecycle.get());
        }
        Crouton.cancelAllCroutons();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        System.setProperty("deficiencies.api", server.url());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.prilalia.deficiencies.com.squareup.picasso");
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class), launcher).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        lifecycle = Robolectric.buildActivity(MainActivity.class, opened).setup();
        // The location permissions: Dexter asks through its own activity.
        Intent dexter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        if (request != null) {
            int[] denied = new int[request.requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        }
        // The system's permission screens, which were answered here or are left unanswered.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return lifecycle.get();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** The texts of a list's rows, one a line. */
    public static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append("  ").append(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText()).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        RecyclerView crops = main.findViewById(R.id.lViewCrops);
        waitFor(() -> crops.getChildCount() > 0 && main.findViewById(R.id.rvDeficiencies) != null
                && ((RecyclerView) main.findViewById(R.id.rvDeficiencies)).getChildCount() > 0
                && ((ImageView) main.findViewById(R.id.ivThumb)).getDrawable() != null);
        System.out.println("Title: " + ((TextView) main.findViewById(R.id.mainTitle)).getText());
        System.out.print("Crops in the drawer:\n" + rows(crops));
        System.out.print("List shown:\n" + rows(main.findViewById(R.id.rvDeficiencies)));
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
