/*
 * Binds a form of five IconButtons, an EditText, three TextViews and an included progress button
 * to twelve bound values. Strings become button and text labels; saving and verified switch views
 * between VISIBLE and GONE; state disables the controls while it reports loading; handler becomes
 * one shared click listener; and weight fills the input field. Each setter stores its value, sets
 * one bit of dirtyFlags and requests a rebind. executeBindings snapshots the bits, derives the
 * view values, writes only the affected views and then runs the include. invalidateAll sets
 * 0x1000, which every mask contains.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBindingAdapter;
import app.remote.Resource;
import app.ui.base.ViewClickListener;
import com.melraria.astro.R;
import com.melraria.astro.infra.ui.button.IconButton;

public final class TripFormBinding extends ProfileBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public ClickListener clickListener;
    // Bits of the variables waiting to be bound; invalidateAll sets the highest one.
    public long dirtyFlags = -1L;
    public final ButtonBindingBase progressInclude;
    // The to-address, apart from avatarUrl, which setPhone fills with the distance unit label.
    public String weightText;

    public TripFormBinding(final View view, final DataBindingComponent component) {
        // Twelve slots; sIncludes places shared_include_progress_button inside slot 1, the
        // LinearLayout, and puts its binding in slot 11.
        this(view, component, ViewDataBinding.mapBindings(component, view, 12, TripFormBinding.sIncludes, null));
    }

    private TripFormBinding(final View view, final DataBindingComponent component, final Object[] bindings) {
        super(component, view, (IconButton) bindings[2], (IconButton) bindings[8], (IconButton) bindings[3], (IconButton) bindings[4], (IconButton) bindings[10], (EditText) bindings[6], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9]);
        this.editButton.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.clearButton.setTag(null);
        this.backButton.setTag(null);
        this.inputField.setTag(null);
        this.errorText.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Slot 11 must be present, because invalidateAll below and every later pass call into
        // progressInclude directly.
        progressInclude = (ButtonBindingBase) bindings[11];
        if (progressInclude != null) {
            // Links the include to this binding, so its rebinds are driven through this parent.
            setContainedBinding(progressInclude);
        }
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0x0L;
        // The bits are taken and cleared under the lock, and the rest of the pass works on this
        // local copy. A setter that runs afterwards sets its bit again and requests another pass,
        // so its change is picked up later.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String address = this.address;
        final String avatarUrl = this.avatarUrl;
        final String lastName = this.lastName;
        final String weightText = this.weightText;
        final boolean saving = this.saving;
        final ViewClickListener handler = this.handler;
        final boolean editing = this.editing;
        final boolean verified = this.verified;
        final String phone = this.phone;
        final String email = this.email;
        final Double weight = this.weight;
        final Resource state = this.state;
        final long savingDirty = dirtyFlags & 0x1010L;
        int savingVisibility = 0;
        Label_0101:
        {
            // Only a pass that carries the saving bit 0x10 (or 0x1000) and finds saving false
            // yields 8 (View.GONE). Every other path yields 0 (View.VISIBLE), which is written
            // only when the same mask is set.
            if (savingDirty != 0x0L) {
                if (savingDirty != 0x0L) {
                    if (saving) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if (!saving) {
                    savingVisibility = 8;
                    break Label_0101;
                }
            }
            savingVisibility = 0;
        }
        ClickListener clickListener = null;
        Label_0151:
        {
            // Mask 0x1020 is the handler bit plus the full bit. One cached ClickListener is shared
            // by all five buttons, and a null handler yields a null listener, which clears their
            // click listeners.
            if ((dirtyFlags & 0x1020L) != 0x0L && handler != null) {
                final ClickListener cachedListener = this.clickListener;
                if (cachedListener == null) {
                    clickListener = new ClickListener();
                    this.clickListener = clickListener;
                }
                else {
                    clickListener = cachedListener;
                }
                clickListener.handler = handler;
                break Label_0151;
            }
            clickListener = null;
        }
        boolean notEditing = false;
        if ((dirtyFlags & 0x1040L) != 0x0L) {
            // progressInclude is enabled only while not editing; for example, editing true gives
            // setEnabled(false).
            notEditing = !editing;
        }
        int verifiedVisibility = 0;
        Label_0231:
        {
            if ((dirtyFlags & 0x1080L) != 0x0L) {
                if ((dirtyFlags & 0x1080L) != 0x0L) {
                    if (verified) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // verified true shows inputField and errorText (0), and false hides both (8,
                // View.GONE).
                if (verified) {
                    verifiedVisibility = 0;
                }
                else {
                    verifiedVisibility = 8;
                }
                break Label_0231;
            }
            verifiedVisibility = 0;
        }
        boolean hasWeight = false;
        Label_0318:
        {
            if ((dirtyFlags & 0x1400L) != 0x0L) {
                hasWeight = (weight != null);
                if ((dirtyFlags & 0x1400L) != 0x0L) {
                    if (hasWeight) {
                        // 0x4000 is set only on the local copy and only when weight is non-null;
                        // it gates the formatting below.
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                    break Label_0318;
                }
            }
            hasWeight = false;
        }
        boolean notLoading = false;
        Label_0331:
        {
            if ((dirtyFlags & 0x1800L) != 0x0L) {
                // A null state counts as not loading, so the controls stay enabled; a state whose
                // isLoading() is true disables the five buttons and inputField.
                notLoading = !((state != null) ? state.isLoading() : false);
                break Label_0331;
            }
            notLoading = false;
        }
        String weightValue = null;
        Label_0366:
        {
            if ((dirtyFlags & 0x4000L) != 0x0L) {
                // Example: weight 2.5 arrives with bit 0x400, hasWeight is true, 0x4000 is set
                // locally, and inputField shows "2.5". A null weight leaves weightValue null, so
                // the field gets null text.
                weightValue = String.valueOf(weight == null ? 0.0 : weight.doubleValue());
                break Label_0366;
            }
            weightValue = null;
        }
        if ((dirtyFlags & 0x1400L) == 0x0L || !hasWeight) {
            weightValue = null;
        }
        if ((dirtyFlags & 0x1800L) != 0x0L) {
            this.editButton.setEnabled(notLoading);
            this.saveButton.setEnabled(notLoading);
            this.cancelButton.setEnabled(notLoading);
            this.clearButton.setEnabled(notLoading);
            this.backButton.setEnabled(notLoading);
            this.inputField.setEnabled(notLoading);
            // The include receives the same state, so its own display follows loading too.
            this.progressInclude.setState(state);
        }
        if ((dirtyFlags & 0x1020L) != 0x0L) {
            this.editButton.setOnClickListener(clickListener);
            this.saveButton.setOnClickListener(clickListener);
            this.cancelButton.setOnClickListener(clickListener);
            this.clearButton.setOnClickListener(clickListener);
            this.backButton.setOnClickListener(clickListener);
            // The include gets the raw handler rather than the shared ClickListener.
            this.progressInclude.setHandler(handler);
        }
        // Text sources: email goes to editButton, address to saveButton, phone (written by
        // setFirstName) to cancelButton, lastName to clearButton, weightText (written by
        // setAvatarUrl) to backButton, and avatarUrl (written by setPhone) to errorText.
        if ((dirtyFlags & 0x1200L) != 0x0L) {
            TextBindingAdapter.setText(this.editButton, email);
        }
        if ((dirtyFlags & 0x1001L) != 0x0L) {
            TextBindingAdapter.setText(this.saveButton, address);
        }
        if ((dirtyFlags & 0x1010L) != 0x0L) {
            // A single saving value hides or shows these four views together.
            this.saveButton.setVisibility(savingVisibility);
            this.backButton.setVisibility(savingVisibility);
            this.nameText.setVisibility(savingVisibility);
            this.emailText.setVisibility(savingVisibility);
        }
        if ((dirtyFlags & 0x1100L) != 0x0L) {
            TextBindingAdapter.setText(this.cancelButton, phone);
        }
        if ((dirtyFlags & 0x1004L) != 0x0L) {
            TextBindingAdapter.setText(this.clearButton, lastName);
        }
        if ((dirtyFlags & 0x1008L) != 0x0L) {
            TextBindingAdapter.setText(this.backButton, weightText);
        }
        if ((dirtyFlags & 0x1000L) != 0x0L) {
            // These strings depend on no variable, so they are written only on a full rebind.
            // toUpperCase without a Locale uses the default locale.
            this.inputField.setHint(this.inputField.getResources().getString(R.string.enter_distance).toUpperCase());
            // mRoot is the root view kept by ViewDataBinding; its resources supply the add_trip
            // text.
            this.progressInclude.setText(mRoot.getResources().getString(R.string.add_trip));
        }
        if ((dirtyFlags & 0x1400L) != 0x0L) {
            TextBindingAdapter.setText(this.inputField, weightValue);
        }
        if ((dirtyFlags & 0x1080L) != 0x0L) {
            this.inputField.setVisibility(verifiedVisibility);
            this.errorText.setVisibility(verifiedVisibility);
        }
        if ((dirtyFlags & 0x1002L) != 0x0L) {
            TextBindingAdapter.setText(this.errorText, avatarUrl);
        }
        if ((dirtyFlags & 0x1040L) != 0x0L) {
            this.progressInclude.setEnabled(notEditing);
        }
        // Runs last, so the state, handler, text and enabled values passed in above are bound in
        // this same pass.
        executeBindingsOn(this.progressInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (this.progressInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4096L;
        }
        // A full rebind here also fully rebinds the include.
        this.progressInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean b = true;
        // The ids match those the setters pass to notifyPropertyChanged, and an unknown id returns
        // false. A null Boolean throws NullPointerException when unboxed, while a null Double is
        // accepted and clears the input text.
        if (43 == variableId) {
            this.setAddress((String) value);
        }
        else if (31 == variableId) {
            this.setPhone((String) value);
        }
        else if (14 == variableId) {
            this.setLastName((String) value);
        }
        else if (126 == variableId) {
            this.setAvatarUrl((String) value);
        }
        else if (106 == variableId) {
            this.setSaving((Boolean) value);
        }
        else if (9 == variableId) {
            this.setHandler((ViewClickListener) value);
        }
        else if (36 == variableId) {
            this.setEditing((Boolean) value);
        }
        else if (108 == variableId) {
            this.setVerified((Boolean) value);
        }
        else if (12 == variableId) {
            this.setFirstName((String) value);
        }
        else if (22 == variableId) {
            this.setEmail((String) value);
        }
        else if (11 == variableId) {
            // Id 11 has no setter here, so this branch does the setter's work inline: store the
            // value, set bit 0x400 under the lock, notify and request a rebind.
            this.weight = (Double) value;
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            this.notifyPropertyChanged(11);
            this.requestRebind();
        }
        else if (98 == variableId) {
            this.setState((Resource) value);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final void setHandler(final ViewClickListener handler) {
        // Bit 0x20 reaches both the five click listeners and progressInclude.setHandler.
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    @Override
    public final void setFirstName(final String phone) {
        // Stores into phone and sets bit 0x100, so the value appears on cancelButton, while
        // notifying id 12.
        this.phone = phone;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public final void setLastName(final String lastName) {
        this.lastName = lastName;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public final void setEmail(final String email) {
        this.email = email;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(22);
        this.requestRebind();
    }

    @Override
    public final void setPhone(final String avatarUrl) {
        // Stores into avatarUrl and sets bit 0x2, so the value appears on errorText, while
        // notifying id 31.
        this.avatarUrl = avatarUrl;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public final void setEditing(final boolean editing) {
        this.editing = editing;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(36);
        this.requestRebind();
    }

    @Override
    public final void setAddress(final String address) {
        this.address = address;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(43);
        this.requestRebind();
    }

    @Override
    public final void setState(final Resource state) {
        this.state = state;
        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(98);
        this.requestRebind();
    }

    @Override
    public final void setSaving(final boolean saving) {
        this.saving = saving;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(106);
        this.requestRebind();
    }

    @Override
    public final void setVerified(final boolean verified) {
        this.verified = verified;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(108);
        this.requestRebind();
    }

    @Override
    public final void setAvatarUrl(final String weightText) {
        // Stores into weightText and sets bit 0x8, so the value appears on backButton, while
        // notifying id 126.
        this.weightText = weightText;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(126);
        this.requestRebind();
    }

    static {
        // Runs at class initialisation, before any constructor passes sIncludes to mapBindings; it
        // declares one include inside slot 1 whose binding lands in slot 11.
        final String[] array = new String[] { "shared_include_progress_button" };
        final int[] array2 = new int[] { 11 };
        final int[] array3 = new int[] { R.layout.shared_include_progress_button };
        (sIncludes = new ViewDataBinding.IncludedLayouts(12)).setIncludes(1, array, array2, array3);
    }

    public static final class ClickListener implements View.OnClickListener {
        public ViewClickListener handler;

        @Override
        public final void onClick(final View view) {
            // The tapped view is passed through, so one handler can tell the five buttons apart.
            this.handler.onViewClick(view);
        }
    }
}
