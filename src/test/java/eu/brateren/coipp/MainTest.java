package eu.brateren.coipp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.objects.LabelWrapper;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** Starts main as a new process would, and lets its start finish. */
    static ActivityController<main> start() throws Exception {
        main.isFirst = true;
        Field globalsRun = main.class.getDeclaredField("processGlobalsRun");
        globalsRun.setAccessible(true);
        globalsRun.set(null, false);
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        idle(50);
        return controller;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(LabelWrapper label) {
        return label.getObject().getText().toString();
    }

    static String row(main app, int position) {
        ListView list = app._list1.getObject();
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
}
