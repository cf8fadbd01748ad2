// Stand-in for the B4A runtime: a list of single-line rows, each carrying a value.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<CharSequence> texts = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();
    private final SingleLineLayout singleLine = new SingleLineLayout();
    private BaseAdapter adapter;

    /** The template that every row shows its text like. */
    public static class SingleLineLayout {
        public LabelWrapper Label = new LabelWrapper();
    }

    /** Tapping a row raises eventName_itemclick(position, value). */
    @Override
    void innerInitialize(BA ba, String eventName, ListView view) {
        this.view = view;
        singleLine.Label.view = new TextView(view.getContext());
        adapter = new BaseAdapter() {
            public int getCount() {
                return texts.size();
            }

            public Object getItem(int position) {
                return values.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            // Each row here is a plain TextView that copies only the template's text size and
            // colour, with 10 dip padding, whereas B4A's rows follow the whole single-line layout,
            // including its item height.
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                TextView template = singleLine.Label.view;
                int padding = Common.DipToCurrent(10);
                row.setPadding(padding, padding, padding, padding);
                row.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
                row.setTextColor(template.getCurrentTextColor());
                row.setText(texts.get(position));
                return row;
            }
        };
        view.setAdapter(adapter);
        view.setOnItemClickListener((parent, row, position, id) ->
                ba.raiseEvent(this, eventName + "_itemclick", position, values.get(position)));
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        texts.add(text);
        values.add(value);
        adapter.notifyDataSetChanged();
    }

    public void RemoveAt(int index) {
        texts.remove(index);
        values.remove(index);
        adapter.notifyDataSetChanged();
    }

    public int getSize() {
        return texts.size();
    }

    public void SetSelection(int index) {
        view.setSelection(index);
    }

    public SingleLineLayout getSingleLineLayout() {
        return singleLine;
    }
}
