/*
 * Binds seven toggle buttons inside a scroll view to two variables. checked enables or disables
 * every toggle together, and handler receives clicks from all of them through one shared listener.
 * Setters mark a dirty bit, notify with the variable's id and call k(); b() takes and clears the
 * bits and rewires only what changed, and g() marks everything for the first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;
import com.melraria.astro.R;
import com.melraria.astro.infra.ui.button.ToggleButton;

public final class WeekdaySelectorBindingImpl extends ToggleGroupBinding {
    /**
     * Slots 8 to 17 of the mapped array come from these ids; those views are not kept in fields.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    /**
     * Created the first time b() needs it and reused afterwards, with only its handler replaced,
     * so binding a new handler does not allocate a new listener.
     */
    public ButtonClickListener clickListener;
    // Dirty bits: 1 checked, 2 handler, 4 all
    public long dirtyFlags = -1L;

    public WeekdaySelectorBindingImpl(View root, DataBindingComponent component) {
        this(root, component, androidx.databinding.ViewDataBinding.mapBindings(component, root, 18, null, VIEW_INDEX_MAP));
    }

    private WeekdaySelectorBindingImpl(View root, DataBindingComponent component, Object[] objects) {
        // Slots are handed to the base in the order 5, 1, 6, 7, 4, 2, 3, so the toggle field names
        // follow that order rather than the slot numbers. Slot 0 is the scroll view, which gets no
        // field.
        super(component, root, (ToggleButton)objects[5], (ToggleButton)objects[1], (ToggleButton)objects[6], (ToggleButton)objects[7], (ToggleButton)objects[4], (ToggleButton)objects[2], (ToggleButton)objects[3]);
        this.firstToggle.setTag(null);
        this.secondToggle.setTag(null);
        this.thirdToggle.setTag(null);
        this.fourthToggle.setTag(null);
        this.fifthToggle.setTag(null);
        this.sixthToggle.setTag(null);
        this.seventhToggle.setTag(null);
        ((ScrollView)objects[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseIntArray;
        sparseIntArray.put(R.id.title, 8);
        VIEW_INDEX_MAP.put(R.id.info, 9);
        VIEW_INDEX_MAP.put(R.id.labelWeekdays, 10);
        VIEW_INDEX_MAP.put(R.id.barrierButtonsTop, 11);
        VIEW_INDEX_MAP.put(R.id.barrierButtonsCenter, 12);
        VIEW_INDEX_MAP.put(R.id.spaceButtonsCenter, 13);
        VIEW_INDEX_MAP.put(R.id.barrierButtonsBottom, 14);
        VIEW_INDEX_MAP.put(R.id.labelWeekends, 15);
        VIEW_INDEX_MAP.put(R.id.spaceWeekendButtonsTop, 16);
        VIEW_INDEX_MAP.put(R.id.barrierWeekendButtonsBottom, 17);
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean checked = this.checked;
        ViewClickListener handler = this.handler;
        long checkedFlags = 5L & dirtyFlags;
        long handlerFlags = dirtyFlags & 6L;
        ButtonClickListener listener;
        // A null handler leaves listener null, which detaches click handling from all seven
        // toggles; the cached listener keeps its old handler but is no longer attached.
        if (handlerFlags != 0L && handler != null) {
            listener = this.clickListener;
            if (listener == null) {
                listener = new ButtonClickListener();
                this.clickListener = listener;
            }
            listener.handler = handler;
        } else {
            listener = null;
        }
        // checked drives setEnabled, not a checked state: false disables input on every toggle at
        // once.
        if (checkedFlags != 0L) {
            this.firstToggle.setEnabled(checked);
            this.secondToggle.setEnabled(checked);
            this.thirdToggle.setEnabled(checked);
            this.fourthToggle.setEnabled(checked);
            this.fifthToggle.setEnabled(checked);
            this.sixthToggle.setEnabled(checked);
            this.seventhToggle.setEnabled(checked);
        }
        if (handlerFlags != 0L) {
            this.firstToggle.setOnClickListener(listener);
            this.secondToggle.setOnClickListener(listener);
            this.thirdToggle.setOnClickListener(listener);
            this.fourthToggle.setOnClickListener(listener);
            this.fifthToggle.setOnClickListener(listener);
            this.sixthToggle.setOnClickListener(listener);
            this.seventhToggle.setOnClickListener(listener);
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        boolean set = true;
        if (37 == variableId) {
            setChecked((Boolean)variable);
        } else {
            if (9 == variableId) {
                setHandler((ViewClickListener)variable);
            } else {
                set = false;
            }
        }
        return set;
    }

    @Override
    public final void setHandler(ViewClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(9);
        k();
    }

    @Override
    public final void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(37);
        k();
    }

    /**
     * Forwards each click to handler; b() attaches this listener only right after giving it a
     * non-null handler.
     */
    public static final class ButtonClickListener implements View.OnClickListener {
        public ViewClickListener handler;

        @Override
        public final void onClick(View v) {
            this.handler.onViewClick(v);
        }
    }
}
