// Stand-in for the B4A runtime: a panel that places each child at its own left, top, width and height.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("deprecation")
public class BALayout extends android.widget.AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }

    public BALayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the screen's scale for Common.DipToCurrent and Common.Density. */
    public static void setDeviceScale(float value) {
        anywheresoftware.b4a.keywords.Common.Density = value;
    }
}
