/*
 * Test that launches whatever activity the manifest marks as launcher, waits for its first
 * replies, prints its visible texts and those of any dialog showing, and writes a PNG of the
 * screen to target/start-screen.png.
 */
package com.norroria;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The README's start command: launches the manifest's launcher activity against the API stand-in,
 * prints the texts on screen and saves a screenshot to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // assertNotNull fails the test when the manifest declares no launcher activity.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(launch);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();

        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view, whose size follows the 360x640 dp, xhdpi qualifiers above, so
        // the pixel size is twice the dp size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + visibleTexts(screen));
        // getLatestDialog can return a dialog that was dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // A translucent black wash over the screen already drawn, so the dialog stands out in
            // the image.
            canvas.drawColor(0x99000000);
            // Shifts the canvas so the dialog's window is drawn with its bottom edge on the
            // screen's bottom edge.
            canvas.translate(0, screen.getHeight() - window.getHeight());
            window.draw(canvas);
            System.out.println("Dialog: " + visibleTexts(window));
        }
        // The path is relative to the working directory, and the target directory must already
        // exist or this throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
