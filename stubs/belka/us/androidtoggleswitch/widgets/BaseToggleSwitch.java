// Stand-in for the belka androidtoggleswitch BaseToggleSwitch: a row of two tappable labels, one checked
// at a time (position 0 at first). Labels come from the layout attributes textToggleLeft / textToggleRight.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseToggleSwitch extends LinearLayout {
    private final TextView[] toggles = new TextView[2];
    private int checkedPosition = 0;
    private OnToggleSwitchChangeListener listener;

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] labels = {"", ""};
        // Only the left and right label attributes are read; all others are ignored, colours
        // included, whereas the library's switch also takes its colours from layout attributes.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int side = "textToggleLeft".equals(attrs.getAttributeName(i)) ? 0
                    : "textToggleRight".equals(attrs.getAttributeName(i)) ? 1 : -1;
            if (side < 0) continue;
            int res = attrs.getAttributeResourceValue(i, 0);
            labels[side] = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
        }
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 2; i++) {
            final int position = i;
            toggles[i] = new TextView(context);
            toggles[i].setText(labels[i]);
            toggles[i].setGravity(Gravity.CENTER);
            toggles[i].setPadding(pad, pad, pad, pad);
            toggles[i].setOnClickListener(v -> check(position));
            addView(toggles[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        paint();
    }

    private void check(int position) {
        if (position == checkedPosition) return;
        checkedPosition = position;
        paint();
        if (listener != null) listener.onToggleSwitchChangeListener(position, true);
    }

    private void paint() {
        for (int i = 0; i < 2; i++) {
            boolean checked = i == checkedPosition;
            toggles[i].setSelected(checked);
            toggles[i].setBackgroundColor(checked ? Color.parseColor("#3F51B5") : Color.parseColor("#DDDDDD"));
            toggles[i].setTextColor(checked ? Color.WHITE : Color.DKGRAY);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }
}
