package com.callanor;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start, not a test: starts stubs/server, launches SplashActivity as Android would, follows
 * each screen the app opens, then prints the screen it ends on and draws it to target/app-start.png.
 * Run: mvn -q test -Dtest=StartApp (add -DdeepLink=https://portal.ev-network.example/station/REFNO to open a station link).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch(System.getProperty("deepLink"));
        driver.run(6000);
        Activity screen = driver.top();
        File png = new File("target/app-start.png");
        png.getParentFile().mkdirs();
        driver.screenshot(png);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : driver.texts()) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        driver.close();
    }
}
