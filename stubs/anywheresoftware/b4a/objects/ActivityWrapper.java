// Stand-in for the B4A runtime: the activity's own panel, into which layouts are loaded.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;

public class ActivityWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    /**
     * Inflates res/layout/layoutFile into the activity's panel and hands each view whose id names
     * a field "_id" of the activity to that field's wrapper.
     */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        int id = ba.context.getResources().getIdentifier(layoutFile, "layout", ba.context.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layoutFile);
        LayoutInflater.from(ba.context).inflate(id, this.ba.vg, true);
        bind(this.ba.vg, ba);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void bind(View view, BA ba) throws IllegalAccessException {
        if (view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId());
            try {
                Object wrapper = ba.activity.getClass().getField("_" + name).get(ba.activity);
                if (wrapper instanceof ViewWrapper)
                    ((ViewWrapper) wrapper).innerInitialize(ba, name, view);
            } catch (NoSuchFieldException e) {
                // a view that the activity does not bind
            }
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(((ViewGroup) view).getChildAt(i), ba);
    }

    public int getWidth() {
        return ba.vg.getWidth();
    }

    public int getHeight() {
        return ba.vg.getHeight();
    }

    public void Finish() {
        ba.activity.finish();
    }
}
