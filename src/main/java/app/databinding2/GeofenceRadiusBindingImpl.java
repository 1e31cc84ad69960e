/*
 * Binds two seek bars and their text labels to six variables: a value, a max and a label for each
 * bar. Each setter stores its value, marks one dirty bit, raises a property change with its
 * variable id and calls k(). b() then takes and clears the dirty bits under the lock and pushes
 * only the changed values into the views. l() sets any variable by numeric id, and g() marks
 * everything dirty so the first b() writes all six.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBindingAdapter;
import com.melraria.astro.R;

public final class GeofenceRadiusBindingImpl extends SeekBarPairBinding {
    /**
     * Maps layout view ids to slots 5 to 8 of the array that mapBindings fills; those views get no
     * field, and only slots 0 to 4 are handed to the base class.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    // Dirty bits: 1 first value, 2 second label, 4 second value, 8 first max, 0x10 second max, 0x20 first label, 0x40 all
    public long dirtyFlags = -1L;

    public GeofenceRadiusBindingImpl(View root, DataBindingComponent component) {
        // Nine slots: the five bound views plus the four id-mapped ones.
        this(root, component, androidx.databinding.ViewDataBinding.mapBindings(component, root, 9, null, VIEW_INDEX_MAP));
    }

    private GeofenceRadiusBindingImpl(View root, DataBindingComponent component, Object[] objects) {
        super(component, root, (LinearLayout) objects[0], (SeekBar) objects[2], (TextView) objects[1], (SeekBar) objects[4], (TextView) objects[3]);
        this.container.setTag(null);
        this.firstSeekBar.setTag(null);
        this.firstText.setTag(null);
        this.secondSeekBar.setTag(null);
        this.secondText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseIntArray;
        sparseIntArray.put(R.id.innerGeofenceRadius, 5);
        VIEW_INDEX_MAP.put(R.id.innerGeofenceRadiusLabel, 6);
        VIEW_INDEX_MAP.put(R.id.outerGeofenceRadius, 7);
        VIEW_INDEX_MAP.put(R.id.outerGeofenceRadiusLabel, 8);
    }

    @Override
    public final void b() {
        long dirtyFlags;
        // Flags are read and cleared in one locked step, so a setter running meanwhile sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int firstValue = this.firstValue;
        String secondLabel = this.secondLabel;
        int secondValue = this.secondValue;
        int firstMax = this.firstMax;
        int secondMax = this.secondMax;
        String firstLabel = this.firstLabel;
        // Each mask joins one variable's bit with the all bit 0x40, so the full refresh after g()
        // takes every branch. For example, after only setFirstMax(100) the flags are 8: 0x48
        // matches and setMax(100) runs, while every other mask gives 0 and leaves its view alone.
        long firstValueFlags = 0x41L & dirtyFlags;
        long secondLabelFlags = 0x42L & dirtyFlags;
        long secondValueFlags = 0x44L & dirtyFlags;
        long secondMaxFlags = 0x50L & dirtyFlags;
        long firstLabelFlags = dirtyFlags & 0x60L;
        // Max is applied before progress because ProgressBar clamps progress to its current max;
        // with an old max of 50 and a new max of 100, a progress of 80 set first would be cut to
        // 50.
        if ((0x48L & dirtyFlags) != 0L) {
            this.firstSeekBar.setMax(firstMax);
        }
        if (firstValueFlags != 0L) {
            ProgressBar firstSeekBar = this.firstSeekBar;
            // Progress is written only when it differs from what the bar shows, which skips a
            // redundant setProgress.
            if (firstValue != firstSeekBar.getProgress()) {
                firstSeekBar.setProgress(firstValue);
            }
        }
        if (firstLabelFlags != 0L) {
            TextBindingAdapter.setText(this.firstText, firstLabel);
        }
        if (secondMaxFlags != 0L) {
            this.secondSeekBar.setMax(secondMax);
        }
        if (secondValueFlags != 0L) {
            ProgressBar secondSeekBar = this.secondSeekBar;
            if (secondValue != secondSeekBar.getProgress()) {
                secondSeekBar.setProgress(secondValue);
            }
        }
        if (secondLabelFlags != 0L) {
            TextBindingAdapter.setText(this.secondText, secondLabel);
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
            this.dirtyFlags = 64L;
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
        if (53 == variableId) {
            setFirstValue((Integer)variable);
        } else {
            if (105 == variableId) {
                setSecondLabel((String)variable);
            } else {
                if (87 == variableId) {
                    setSecondValue((Integer)variable);
                } else {
                    if (79 == variableId) {
                        setFirstMax((Integer)variable);
                    } else {
                        if (80 == variableId) {
                            setSecondMax((Integer)variable);
                        } else {
                            if (104 == variableId) {
                                setFirstLabel((String)variable);
                            } else {
                                set = false;
                            }
                        }
                    }
                }
            }
        }
        return set;
    }

    @Override
    public final void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(53);
        k();
    }

    @Override
    public final void setFirstMax(int firstMax) {
        this.firstMax = firstMax;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(79);
        k();
    }

    @Override
    public final void setSecondMax(int secondMax) {
        this.secondMax = secondMax;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(80);
        k();
    }

    @Override
    public final void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(87);
        k();
    }

    @Override
    public final void setFirstLabel(String firstLabel) {
        this.firstLabel = firstLabel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(104);
        k();
    }

    @Override
    public final void setSecondLabel(String secondLabel) {
        this.secondLabel = secondLabel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(105);
        k();
    }
}
