/*
 * Starts the main screen under Robolectric with native graphics, draws the window's decor view
 * into a bitmap of the same size, and writes it as a PNG to target/screen.png, giving a picture of
 * the launched app without a device.
 */
package com.tj.filemanager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The start: mvn test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        // Reuses the test class's start(), which grants the storage permissions and builds the
        // activity, here with no files created.
        MainFileExplorerTest user = new MainFileExplorerTest();
        user.start();
        View screen = user.activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; the quality value of 100 has no
        // effect on the lossless PNG format.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
