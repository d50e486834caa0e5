// Stand-in for the belka androidtoggleswitch ToggleSwitch: the two-position switch of BaseToggleSwitch.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleSwitch extends BaseToggleSwitch {
    public ToggleSwitch(Context context, AttributeSet attrs) { super(context, attrs); }
}
