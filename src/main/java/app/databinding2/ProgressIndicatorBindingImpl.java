/*
 * Binds one progress bar to an int progress and an int max. Each setter records a dirty bit,
 * raises a property change with its id and calls k(), and b() writes only what changed, max before
 * progress. g() sets the all bit 4, so the first pass writes both.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;

public final class ProgressIndicatorBindingImpl extends ProgressBinding {
    // Dirty bits: 1 progress, 2 max, 4 all
    public long dirtyFlags = -1L;

    public ProgressIndicatorBindingImpl(View root, DataBindingComponent component) {
        // A single mapped slot holds the progress bar, which is passed straight to the base class.
        super(component, root, (ProgressBar) androidx.databinding.ViewDataBinding.mapBindings(component, root, 1, null, null)[0]);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int progress = this.progress;
        int max = this.max;
        // Both masks include the all bit 4. Max goes first so ProgressBar does not clamp a new
        // progress to the old max. After setProgress(30) alone the flags are 1 and only
        // setProgress runs. Progress is written even when it is unchanged.
        long progressFlags = 5L & dirtyFlags;
        if ((dirtyFlags & 6L) != 0L) {
            this.progressBar.setMax(max);
        }
        if (progressFlags != 0L) {
            this.progressBar.setProgress(progress);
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
        if (91 == variableId) {
            setProgress((Integer)variable);
        } else {
            if (81 == variableId) {
                setMax((Integer)variable);
            } else {
                set = false;
            }
        }
        return set;
    }

    @Override
    public final void setMax(int max) {
        this.max = max;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(81);
        k();
    }

    @Override
    public final void setProgress(int progress) {
        this.progress = progress;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(91);
        k();
    }
}
