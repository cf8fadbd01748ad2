// Stand-in for the B4A runtime's phone library: the screen's brightness and wake state.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class Phone {
    /** Sets the current activity's screen brightness, 0 to 1; -1 is the system's. */
    public void SetScreenBrightness(BA ba, float value) {
        Window window = ba.sharedProcessBA.activityBA.get().activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = value;
        window.setAttributes(params);
    }

    public static class PhoneWakeState {
        private static PowerManager.WakeLock wakeLock;

        /** Keeps the screen on, bright or dimmed. */
        public void KeepAlive(BA ba, boolean brightScreen) {
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
            PowerManager power = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = power.newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    : PowerManager.SCREEN_DIM_WAKE_LOCK) | PowerManager.ON_AFTER_RELEASE, "B4A:KeepAlive");
            wakeLock.acquire();
        }
    }
}
