/*
 * Launches one activity by its class name under Robolectric with native graphics and renders its
 * window to a PNG. Before the launch, each service the package declares is created and registered
 * as the binder for its own component, so binds made during the activity's startup reach real
 * services. The decor view is then measured and laid out at a fixed 480 by 800 pixels, drawn into
 * a bitmap of the same size, and written out. Last, printTexts walks the same decor view
 * recursively.
 */
package com.soltanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start under Robolectric, the host: launches the activity named by -Dactivity
 * (the newer home by default), saves a picture of its window as target/start.png and prints the
 * texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "com.soltanex.activity.HomePageActivity");
        // The host binds the app's services, as Android would.
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        // The package info leaves services null when the manifest declares none, so an empty array
        // keeps the loop from throwing.
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            // asSubclass throws ClassCastException if a declared class is not a Service; create()
            // runs onCreate before onBind is asked for the binder.
            Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create().get();
            // Registration must come before the activity is built, because setup() runs the
            // lifecycle through onResume, where a bind may already happen.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, info.name), service.onBind(new Intent()));
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        View window = activity.getWindow().getDecorView();
        // EXACTLY specs fix the size at 480 by 800 whatever the content wants; without measure and
        // layout the views would have zero size and draw nothing.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        // ARGB_8888 takes 4 bytes a pixel, so 480 * 800 * 4 = 1,536,000 bytes of pixels.
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException; try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            // PNG is lossless, so the quality argument 100 has no effect here.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + name + "; window saved as target/start.png; texts on screen:");
        printTexts(window);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree, so texts under it are
        // never printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are left out; any TextView subclass, such as Button or EditText, is printed
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
