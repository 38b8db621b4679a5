package com.SoltaLix.couplephotoeditor;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start command (README): runs the app from its launcher entry in Robolectric and writes what
 * the screens show to target/screens/. With -Dphoto=<image file> it also picks that photo in the
 * Gallery and writes the editor screen. Not part of the test suite (its name matches no test
 * pattern); run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity dashboard = AppDriver.next(AppDriver.launch());
        System.out.println("Wrote " + AppDriver.writeScreen(dashboard, "dashboard"));
        // With no photo given, only the dashboard is written.
        String photo = System.getProperty("photo", "");
        if (photo.isEmpty()) {
            return;
        }
        // Storage must be granted before the Gallery pick, or the picker is not opened.
        AppDriver.grantStorage();
        // The absolute path resolves a relative -Dphoto against the working directory.
        Activity editor = AppDriver.pickPhoto(dashboard, new File(photo).getAbsoluteFile());
        // Settles first so the editor has finished drawing before it is written.
        AppDriver.settle();
        System.out.println("Wrote " + AppDriver.writeScreen(editor, "editor"));
    }
}
