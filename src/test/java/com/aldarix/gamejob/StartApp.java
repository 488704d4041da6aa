/*
 * Starts the app through AppDriver and waits until more than ten texts are visible. It then draws
 * the window into a PNG under target and prints those texts.
 */
package com.aldarix.gamejob;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.aldarix.gamejob.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start command (README): launches the app under Robolectric, saves a screenshot and prints the screen's texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity main = AppDriver.start();
        List<String> texts = new ArrayList<>();
        View root = main.getWindow().getDecorView();
        // The list is cleared on each poll, so only the current pass's texts count. More than ten
        // texts is taken as the screen having loaded.
        AppDriver.idleUntil(() -> { texts.clear(); AppDriver.texts(root, texts); return texts.size() > 10; });
        // The bitmap takes the decor view's laid-out size. Native graphics mode makes the drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png\nTexts on screen:");
        for (String t : texts) System.out.println("  " + t);
    }
}
