package app.popup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * The list popup that offers commute modes and times, anchored on a button.
 */
public class CommutePopup extends ListPopupWindow {

    public CommutePopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
