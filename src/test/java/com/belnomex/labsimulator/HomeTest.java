package com.belnomex.labsimulator;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 4 and 12: splash, home, about page, instructions page and the graded end screen. */
public class HomeTest extends AppTest {

    @Test
    public void launcherShowsSplashThenHomeAfterThreeSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FirstScreen.class.getName(), launch.getComponent().getClassName());

        FirstScreen splash = Robolectric.buildActivity(FirstScreen.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals("Lab Simulator", ((TextView) content.getChildAt(0)).getText().toString());

        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOpensAboutAndLabWithButtonsSizedFromReference() {
        MainActivity home = open(MainActivity.class);
        // 1280 x 720 against 1920 x 1080
        ViewGroup.LayoutParams about = home.findViewById(R.id.about_us).getLayoutParams();
        ViewGroup.LayoutParams lab = home.findViewById(R.id.lab_time).getLayoutParams();
        ViewGroup.LayoutParams title = home.findViewById(R.id.textView).getLayoutParams();
        assertEquals(193, about.width);
        assertEquals(144, about.height);
        assertEquals(193, lab.width);
        assertEquals(144, lab.height);
        assertEquals(866, title.width);
        assertEquals(200, title.height);

        click(home, R.id.about_us);
        follow(home, AboutPage.class);
        click(home, R.id.lab_time);
        follow(home, LabOverview.class);
    }

    @Test
    public void aboutShowsCreditsThenGoesBackHome() {
        AboutPage about = open(AboutPage.class);
        click(about, R.id.credit);
        assertEquals(about.credits, text(about, R.id.textView4));
        click(about, R.id.back);
        follow(about, MainActivity.class);
    }

    @Test
    public void instructionsOpenByTheirIntentInAWindowOfSeventyPercent() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), instructions.class.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        instructions page = Robolectric.buildActivity(instructions.class, intent).setup().get();
        assertTrue(shown(page, R.id.textView6));
        assertTrue(text(page, R.id.textView6).startsWith("Instructions"));
        WindowManager.LayoutParams window = page.getWindow().getAttributes();
        assertEquals(896, window.width);
        assertEquals(503, window.height);
    }

    @Test
    public void congratsShowsTheGradeAndGoesHome() {
        analysis.calculatedsyx = 0.0163;
        analysis.calculatedclod = 0.0326;
        congrats end = open(congrats.class);
        assertTrue(text(end, R.id.congratstext).startsWith(
                "Congratulations! You finished the experiment. You got a grade of: GOOD."));
        click(end, R.id.backhome);
        follow(end, MainActivity.class);
    }
}
