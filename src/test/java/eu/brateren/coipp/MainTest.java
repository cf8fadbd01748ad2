/*
 * Drives the main activity under Robolectric through its picker and camera panels, and holds
 * helpers that the other test classes import statically. start builds a fresh activity, idle
 * advances the main looper's clock, and camera reaches the app's Camera so that showPage can feed
 * it a made-up frame. text, row and assertTab then read what the screen shows. The printer that a
 * test chooses is the string under "COIPP_printer" in the default preferences, written before
 * start to decide which panel the app opens on.
 */
package eu.brateren.coipp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.objects.LabelWrapper;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** Starts main as a new process would, and lets its start finish. */
    static ActivityController<main> start() throws Exception {
        // Robolectric reuses loaded classes from test to test, so these statics keep the last
        // test's values; setting both back makes main take its first-start path again.
        // processGlobalsRun is private, hence the reflection.
        main.isFirst = true;
        Field globalsRun = main.class.getDeclaredField("processGlobalsRun");
        globalsRun.setAccessible(true);
        globalsRun.set(null, false);
        // setup() takes the activity through create, start and resume and makes it visible; the 50
        // ms idle then runs what the start posted to the looper, so tests see the finished screen.
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        idle(50);
        return controller;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static Camera camera(main app) throws Exception {
        // The Camera sits in a private field named camera of the wrapper held by app._camera; a
        // resume opens a new one, so callers read it again after a pause.
        Field camera = xvs.ACL.ACL.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(app._camera);
    }

    /** Shows the camera a page of one colour as an NV21 preview frame, and lets the next capture tick run. */
    static void showPage(main app, int color) throws Exception {
        // NV21 holds width × height luma bytes, then interleaved V and U bytes at quarter
        // resolution, half as many again; the weights are JPEG's full-range YCbCr ones, so white
        // gives Y 255 and both chroma 128, and black gives Y 0 and chroma 128.
        Camera.Size size = camera(app).getParameters().getPreviewSize();
        int pixels = size.width * size.height, r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        byte[] nv21 = new byte[pixels * 3 / 2];
        Arrays.fill(nv21, 0, pixels, (byte) Math.round(0.299 * r + 0.587 * g + 0.114 * b));
        // Each step writes one V, U pair, so the loop needs an even chroma length, which holds
        // when width × height is a multiple of four.
        for (int i = pixels; i < nv21.length; i += 2) {
            nv21[i] = (byte) Math.round(0.5 * r - 0.418688 * g - 0.081312 * b + 128);
            nv21[i + 1] = (byte) Math.round(-0.168736 * r - 0.331264 * g + 0.5 * b + 128);
        }
        shadowOf(camera(app)).invokePreviewCallback(nv21);
        idle(100);
    }

    static String text(LabelWrapper label) {
        return label.getObject().getText().toString();
    }

    static String row(main app, int position) {
        ListView list = app._list1.getObject();
        // Asking the adapter for a new row view, with no convertView, reads a row's text even when
        // the ListView has not laid that row out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /** The given tab (1 to 4) orange with white text, the others white with black. */
    static void assertTab(main app, int tab) {
        LabelWrapper[] tabs = {app._firma1, app._firma2, app._firma3, app._firma4};
        for (int i = 0; i < 4; i++) {
            TextView view = tabs[i].getObject();
            assertEquals(i + 1 == tab ? Color.rgb(255, 100, 0) : Color.WHITE, ((ColorDrawable) view.getBackground()).getColor());
            assertEquals(i + 1 == tab ? Color.WHITE : Color.BLACK, view.getCurrentTextColor());
        }
    }

    @Test
    public void firstStartShowsThePickerOnCanon() throws Exception {
        main app = start().get();
        assertTrue(app._p2.getVisible());
        assertFalse(app._p3.getVisible());
        assertTab(app, 1);
        assertEquals(154, app._list1.getSize());
        assertEquals("Canon Pixma iP1000", row(app, 0));
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void makerTabsListTheirModels() throws Exception {
        main app = start().get();
        LabelWrapper[] tabs = {app._firma1, app._firma2, app._firma3, app._firma4};
        String[] firstRows = {"Canon Pixma iP1000", "Epson C20", "HP DeskJet 1000", "Lexmark X1100"};
        int[] sizes = {154, 127, 131, 104};
        // Tab 3 is clicked twice in a row, so a repeated click must rebuild the list to the same
        // 131 rows rather than add to it; ending on 1 checks the way back to Canon.
        for (int tab : new int[] {2, 3, 3, 4, 1}) {
            tabs[tab - 1].getObject().performClick();
            assertTab(app, tab);
            assertEquals(sizes[tab - 1], app._list1.getSize());
            assertEquals(firstRows[tab - 1], row(app, 0));
        }
    }

    @Test
    public void pickingARowStoresThatPrinterAndStartsMeasuring() throws Exception {
        main app = start().get();
        app._firma2.getObject().performClick();
        // Row 3 of the Epson tab is slot 158: the Epson block starts at slot 155, and 155 + 3 =
        // 158, which is what gets stored.
        shadowOf(app._list1.getObject()).performItemClick(3);
        assertEquals("158", preferences().getString("COIPP_printer", ""));
        assertEquals("Epson C42", text(app._l3));
        assertFalse(app._p2.getVisible());
        assertTrue(app._p3.getVisible());
        showPage(app, Color.WHITE);
        assertEquals("0%", text(app._b0));
        assertEquals("11", text(app._cenacb));
        // picking another printer clears the prices of the last one
        app._l3.getObject().performClick();
        shadowOf(app._list1.getObject()).performItemClick(4);
        assertEquals("", text(app._cenacb));
        assertEquals("", text(app._cenacol));
    }

    @Test
    public void tappingThePrinterNameShowsThePickerOnIt() throws Exception {
        // Slot 300 is in the HP block, which starts at 282, so it is row 300 − 282 = 18 of tab 3,
        // the row that the list must show and scroll to.
        preferences().edit().putString("COIPP_printer", "300").commit();
        main app = start().get();
        app._l3.getObject().performClick();
        idle(50);
        assertTrue(app._p2.getVisible());
        assertFalse(app._p3.getVisible());
        assertTab(app, 3);
        assertEquals(131, app._list1.getSize());
        ListView list = app._list1.getObject();
        assertEquals("HP DeskJet 2480 (F2480)", row(app, 18));
        assertEquals(18, list.getFirstVisiblePosition());
        showPage(app, Color.WHITE);
        // With the picker open the frame is not measured, so b0 keeps its empty text.
        assertEquals("capture is off", "", text(app._b0));
    }

    @Test
    public void aStoredPrinterOpensTheCameraPanel() throws Exception {
        preferences().edit().putString("COIPP_printer", "500").commit();
        main app = start().get();
        assertTrue(app._p3.getVisible());
        assertFalse(app._p2.getVisible());
        assertEquals("Lexmark P6250", text(app._l3));
        showPage(app, Color.WHITE);
        assertEquals("0%", text(app._b0));
    }
}
