/*
 * Checks the camera's life across pause and resume, the path taken when no camera opens, and how
 * frames turn into coverage percentages and prices. Every test stores printer slot 1, starts fresh
 * through MainTest.start and feeds frames with showPage. The NoCamera shadow, applied to one test
 * by @Config, makes Camera.open throw. Labels b1 to b4 are read as C, M, Y and K, b0 as the total,
 * and cenacb and cenacol as the black and colour prices.
 */
package eu.brateren.coipp;

import static eu.brateren.coipp.MainTest.camera;
import static eu.brateren.coipp.MainTest.idle;
import static eu.brateren.coipp.MainTest.preferences;
import static eu.brateren.coipp.MainTest.showPage;
import static eu.brateren.coipp.MainTest.start;
import static eu.brateren.coipp.MainTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceView;
import anywheresoftware.b4a.objects.LabelWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** The camera and the measuring, with Canon Pixma iP1000 (slot 1: black 6, colour 11) chosen. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
    /** A device whose camera can't be opened. */
    @Implements(Camera.class)
    public static class NoCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    static ActivityController<main> startOnCanonIP1000() throws Exception {
        // Slot 1 is the Canon Pixma iP1000, so start opens straight on the camera panel.
        preferences().edit().putString("COIPP_printer", "1").commit();
        return start();
    }

    static int percent(LabelWrapper label) {
        // An empty label makes parseInt throw, so this is only used after a frame has been
        // measured.
        return Integer.parseInt(text(label).replace("%", ""));
    }

    @Test
    public void theCameraOpensOnResumeAndIsReleasedOnPause() throws Exception {
        ActivityController<main> controller = startOnCanonIP1000();
        main app = controller.get();
        Camera camera = camera(app);
        assertTrue(app._pcam.getObject().getChildAt(0) instanceof SurfaceView);
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertTrue(shadowOf(camera).isPreviewing());
        // Pausing must stop and release the camera; resume opens another one, so camera(app) is
        // called again below.
        controller.pause();
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
        controller.resume();
        idle(50);
        assertTrue(shadowOf(camera(app)).isPreviewing());
        showPage(app, Color.WHITE);
        assertEquals("0%", text(app._b0));
    }

    @Test
    @Config(shadows = NoCamera.class)
    public void aCameraThatCannotOpenShowsAToastAndMeasuresNothing() throws Exception {
        main app = startOnCanonIP1000().get();
        assertEquals("Cannot open camera.", ShadowToast.getTextOfLatestToast());
        // Half a second spans several capture ticks, yet b0 stays empty and no preview view is
        // added to pcam.
        idle(500);
        assertEquals("", text(app._b0));
        assertEquals(0, app._pcam.getObject().getChildCount());
    }

    @Test
    public void framesBecomeCoverageAndPrices() throws Exception {
        main app = startOnCanonIP1000().get();
        // black: each sample gives K 170 of 255 and C, M, Y 85 each
        showPage(app, Color.BLACK);
        // 85 / 255 shows as 33% for C, M and Y, and 170 / 255 as 66% for K; the total is 66 + 99 /
        // 6 = 82.5, shown truncated as 82.
        assertEquals("33%", text(app._b1));
        assertEquals("33%", text(app._b2));
        assertEquals("33%", text(app._b3));
        assertEquals("66%", text(app._b4));
        assertEquals("82%", text(app._b0));
        // the next frame replaces it: cyan is C alone
        showPage(app, Color.CYAN);
        int c = percent(app._b1), m = percent(app._b2), y = percent(app._b3), k = percent(app._b4);
        // The thresholds leave room for rounding in the made-up NV21 frame; the last two checks
        // recompute b0 and the black price from the shown labels, so C 99 with the rest 0 gives b0
        // 16 and a price of floor(33 / 5 × 6) + 1 = 40.
        assertTrue("C " + c, c >= 97);
        assertTrue("M " + m + " Y " + y + " K " + k, m <= 2 && y <= 2 && k <= 2);
        assertEquals((int) (k + (c + m + y) / 6.0), percent(app._b0));
        assertEquals((int) Math.floor((k + (c + m + y) / 3.0) / 5 * 6) + 1, Integer.parseInt(text(app._cenacb)));
    }

    @Test
    public void pricesStayBetweenThePrintersFigureAndTheCap() throws Exception {
        main app = startOnCanonIP1000().get();
        // white: no ink, so each price is the printer's own figure plus one
        showPage(app, Color.WHITE);
        // Slot 1's figures are 6 and 11, so zero coverage prices at 7 and 12.
        assertEquals("7", text(app._cenacb));
        assertEquals("12", text(app._cenacol));
        // black: (66 + 99 / 3) / 5 * 6 + 1 = 119; colour 298 is capped at 199
        showPage(app, Color.BLACK);
        assertEquals("119", text(app._cenacb));
        assertEquals("199", text(app._cenacol));
        // with no printer chosen nothing is priced
        app._cenacb.setText("");
        main._izbran_printer = 0;
        main._calculateinkcoverage();
        assertEquals("", text(app._cenacb));
    }
}
