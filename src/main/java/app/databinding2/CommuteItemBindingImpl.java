/*
 * Binds a label string and a Commute object onto a list row: an icon from the commute's mode
 * drawable, a two-letter mode abbreviation or "?" in titleView, an "updated" line in valueView,
 * and the label or an "unknown" string in subtitleView. Each setter stores its value, sets one bit
 * in mDirtyFlags and calls k(). Later, b() takes and clears those bits under the object lock and
 * writes only the views whose inputs changed. The constructor maps the inflated views, then calls
 * g(), which marks everything for the first pass.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.CommuteHelper;
import ui.adapter.ViewBindings;
import text.TextBindingAdapter;
import util.AppInjector;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.Commute;

import java.util.Date;

public final class CommuteItemBindingImpl extends CommuteBinding {

    /**
     * Maps view ids that carry no binding expression to their slots (5 to 10) in the array
     * mapBindings fills. Slots 0 to 4 hold the root layout and the four views the constructor
     * hands to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.titleSpaceBottom, 6);
        sViewsWithIds.put(R.id.modeTitle, 7);
        sViewsWithIds.put(R.id.modeTimeSeparator, 8);
        sViewsWithIds.put(R.id.timeTitle, 9);
        sViewsWithIds.put(R.id.modeTimeBarrierBottom, 10);
    }
    /**
     * Bit 0x1 marks label changed, 0x2 commute changed and 0x4 a full refresh; higher bits are set
     * only inside b() to record branch outcomes. The field starts with every bit set, but the
     * constructor's call to g() replaces that with 0x4.
     */
    public long mDirtyFlags = -1L;
    public CommuteItemBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // Asks mapBindings for 11 slots, covering every index used by the static map and by the
        // private constructor's casts.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }
    private CommuteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1],
            (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // views with ids that no binding expression uses
        Barrier modeTimeBarrierBottom = (Barrier) bindings[10];
        View modeTimeSeparator = (View) bindings[8];
        TextView modeTitle = (TextView) bindings[7];
        TextView timeTitle = (TextView) bindings[9];
        TextView title = (TextView) bindings[5];
        Space titleSpaceBottom = (Space) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        // Uses a keyed tag, so the setTag(null) calls above, which clear only each view's plain
        // tag, do not remove it even though the root is one of those views.
        root.setTag(R.id.dataBinding, this);
        // Marks the full-refresh bit so the first b() pass fills all four bound views.
        g();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step; a setter that runs while the views are
        // being written sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String label = this.label;
        Commute commute = this.commute;
        // Mask 0x5 is label-changed or full refresh. The outcome of the emptiness test is recorded
        // as bit 0x10 (non-empty) or 0x8 (empty).
        long labelFlags = dirtyFlags & 0x5L;
        boolean hasLabel;
        if (labelFlags != 0L) {
            hasLabel = !TextUtils.isEmpty(label);
            if (labelFlags != 0L) {
                if (hasLabel) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        else {
            hasLabel = false;
        }
        long commuteFlags = dirtyFlags & 0x6L;
        Date updated;
        int modeDrawableRes;
        String mode;
        boolean hasUpdated;
        boolean hasMode;
        boolean modeIconMissing;
        if (commuteFlags != 0L) {
            // A null commute yields a null mode and date and drawable resource 0, which still
            // flows through the rules below; for example, the row then shows "?" and the loading
            // text.
            if (commute != null) {
                updated = commute.getUpdated();
                modeDrawableRes = commute.getModeDrawableRes(e.getContext());
                mode = commute.getMode();
            }
            else {
                mode = null;
                modeDrawableRes = 0;
                updated = null;
            }
            hasUpdated = updated != null;
            hasMode = mode != null;
            // Called even when mode is null; a result of 0 is later treated as no icon for the
            // mode.
            int modeIconRes = CommuteHelper.getModeIconRes(e.getContext(), mode, "");
            if (commuteFlags != 0L) {
                // 0x40 records a non-null update date (0x20 none), and 0x400 below records a
                // non-null mode (0x200 none); the date formatting and abbreviation steps test
                // these bits rather than the booleans.
                if (hasUpdated) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (hasMode) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            modeIconMissing = modeIconRes == 0;
        }
        else {
            mode = null;
            modeIconMissing = false;
            modeDrawableRes = 0;
            updated = null;
            hasUpdated = false;
            hasMode = false;
        }
        boolean showModeAbbreviation;
        // The abbreviation needs a non-null mode with at least two characters, because
        // substring(0, 2) below would throw on a shorter string; for example, "Bus" passes and "X"
        // does not.
        if ((dirtyFlags & 0x400L) != 0L && (mode != null ? mode.length() : 0) > 1) {
            showModeAbbreviation = true;
        }
        else {
            showModeAbbreviation = false;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            if (!hasLabel) {
                // An empty or null label is replaced by the R.string.unknown text, so subtitleView
                // gets that text instead of an empty one.
                label = this.subtitleView.getResources().getString(R.string.unknown);
            }
        }
        else {
            label = null;
        }
        // Formats the date only when bit 0x40 says it is non-null; otherwise updatedText is
        // replaced just below by the R.string.loading text.
        String updatedText = (dirtyFlags & 0x40L) != 0L ? AppInjector.formatDate(e.getContext(), updated) : null;
        long valueFlags = dirtyFlags & 0x6L;
        String updatedLabel;
        if (valueFlags != 0L) {
            if (!hasUpdated) {
                updatedText = this.valueView.getResources().getString(R.string.loading);
            }
            if (!hasMode) {
                showModeAbbreviation = false;
            }
            if (valueFlags != 0L) {
                if (showModeAbbreviation) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // The chosen text becomes the format argument of R.string.updated_X, so valueView
            // shows that template with either the formatted date or the loading text inside.
            updatedLabel = this.valueView.getResources().getString(R.string.updated_X, updatedText);
        }
        else {
            showModeAbbreviation = false;
            updatedLabel = null;
        }
        // Takes the first two characters; for example, mode "Walk" gives "Wa". When bit 0x100 is
        // not set and commute data changed, the value falls back to "?" below.
        String modeAbbreviation = (dirtyFlags & 0x100L) != 0L && mode != null ? mode.substring(0, 2) : null;
        long bindFlags = dirtyFlags & 0x6L;
        if (bindFlags != 0L) {
            if (!showModeAbbreviation) {
                modeAbbreviation = "?";
            }
        }
        else {
            modeAbbreviation = null;
        }
        // Only the commute-driven views are written here, so a change to the label alone (bit 0x1)
        // leaves the icon and these two texts untouched.
        if (bindFlags != 0L) {
            this.icon.setImageResource(modeDrawableRes);
            // titleView's setting comes from modeIconMissing, that is, from whether getModeIconRes
            // returned 0 for this mode.
            ViewBindings.setVisible(this.titleView, modeIconMissing);
            TextBindingAdapter.setText(this.titleView, modeAbbreviation);
            TextBindingAdapter.setText(this.valueView, updatedLabel);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            TextBindingAdapter.setText(this.subtitleView, label);
        }
    }
    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        k();
    }
    @Override
    public final boolean l(int variableId, Object variable)  {
        boolean variableSet = true;
            if (123 == variableId) {
                setLabel((String) variable);
            }
            else if (10 == variableId) {
                setCommute((Commute) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setLabel(String Label) {
        // The field is written before the dirty bit, so the next b() reads the new value. The id
        // passed to notifyPropertyChanged is the same one l() maps to this setter.
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(123);
        k();
    }
    @Override
    public final void setCommute(Commute Commute) {
        // Same order as setLabel, using bit 0x2 and id 10.
        this.commute = Commute;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        k();
    }
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
