package com.belnomex.labsimulator;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the screen tests: each test starts from a freshly started process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The app keeps its hand-over state in static fields, which outlive one test's activities. */
    @Before
    public void newProcess() {
        MainActivity.lab_open = false;
        LabOverview.datafe2 = null;
        LabOverview.datafe3 = null;
        LabOverview.balance_bl = false;
        LabOverview.dilutions_bl = false;
        LabOverview.balance_opened = false;
        LabOverview.dilutions_opened = false;
        LabOverview.uvvis_opened = false;
        LabOverview.analysis_opened = false;
        balance.opened2 = false;
        dilutions.exports = null;
        uvvis.uv_results = null;
        analysis.calculatedsyx = 0;
        analysis.calculatedclod = 0;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that the activity started last, as Android would, and checks which it is. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
