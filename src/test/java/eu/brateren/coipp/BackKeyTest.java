package eu.brateren.coipp;

import static eu.brateren.coipp.MainTest.idle;
import static eu.brateren.coipp.MainTest.showPage;
import static eu.brateren.coipp.MainTest.start;
import static eu.brateren.coipp.MainTest.text;
import static eu.brateren.coipp.MeasureTest.startOnCanonIP1000;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
    /**
     * Presses Back; where a button is given, the user taps it on the dialog that shows. Runs the main
     * thread's messages until the key's is done, the dialog's whole life inside it.
     */
    static AlertDialog back(main app, int... button) {
        AlertDialog[] shown = new AlertDialog[1];
        boolean[] done = {false};
        Handler handler = new Handler(Looper.getMainLooper());
        app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        for (int tap : button)
            handler.post(() -> {
                shown[0] = (AlertDialog) ShadowDialog.getLatestDialog();
                shown[0].getButton(tap).performClick();
            });
        handler.post(() -> done[0] = true);
        while (!done[0])
            shadowOf(Looper.getMainLooper()).runOneTask();
        return shown[0];
    }

    @Test
    public void backReturnsToTheCameraOrClosesTheAppOnYes() throws Exception {
        main app = startOnCanonIP1000().get();
        // from the picker back to the camera panel, which measures again
        app._l3.getObject().performClick();
        back(app);
        assertTrue(app._p3.getVisible());
        assertFalse(app._p2.getVisible());
        showPage(app, Color.WHITE);
        assertEquals("0%", text(app._b0));
        File image = new File(Environment.getExternalStorageDirectory(), "Image.jpg");
        assertTrue(image.exists());
        // on the camera panel Back asks; No leaves everything as it was
        AlertDialog dialog = back(app, AlertDialog.BUTTON_NEGATIVE);
        idle(50);
        assertEquals("Cost of Ink Per Page", shadowOf(dialog).getTitle());
        assertEquals("Do you want to close app?", shadowOf(dialog).getMessage());
        assertFalse(dialog.isShowing());
        assertFalse(app.isFinishing());
        assertTrue(app._p3.getVisible());
        assertTrue(image.exists());
        // Yes deletes Image.jpg and closes the app
        back(app, AlertDialog.BUTTON_POSITIVE);
        assertTrue(app.isFinishing());
        assertFalse(image.exists());
    }

    @Test
    public void backInThePickerWithNoPrinterAsksAndYesClosesWithNoImage() throws Exception {
        main app = start().get();
        AlertDialog dialog = back(app, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Do you want to close app?", shadowOf(dialog).getMessage());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Image.jpg").exists());
        assertTrue(app.isFinishing());
    }
}
