// Stand-in for the B4A runtime: the modal dialog that Common.Msgbox2 shows and waits on.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
    public static boolean isDismissing;
    public static AlertDialog visible;
    /** The button that closed the visible dialog; null while it waits. */
    public static Integer result;

    /** Closes the visible dialog, so that the Msgbox2 waiting on it returns the neutral button, B4A's CANCEL. */
    public static void dismiss(boolean addToWaitingList) {
        if (visible == null)
            return;
        isDismissing = true;
        result = android.content.DialogInterface.BUTTON_NEUTRAL;
        visible.dismiss();
    }
}
