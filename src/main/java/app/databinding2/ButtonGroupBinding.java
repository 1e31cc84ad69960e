/*
 * Binds a group of three buttons and a label, plus an included progress spinner, to seven
 * variables: visibility, click listener, label text, compact sizing, style, loading flag and a
 * status Resource. Each setter stores its value, ORs one bit into mDirtyFlags and calls k(). b()
 * later takes and clears the flags under the lock, works out values only for the dirty groups and
 * pushes them into the views. Bit 0x80, set by g(), forces every group to update. All four views
 * share the label, listener, enabled state and sizing, while the style decides which single one of
 * them is visible.
 */
package app.databinding2;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import text.TextBindingAdapter;
import app.remote.Resource;
import ui.adapter.ViewBindings;
import app.ui.base.ViewClickListener;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.ButtonStyle;

public final class ButtonGroupBinding extends ButtonsBinding2 {
    /**
     * Six binding slots are mapped from the root; the static block registers the spinner include
     * at slot 5 of layout index 0.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);

    static {
        String[] includes = {
            "shared_include_progress_spinner",
        };
        includedLayouts.setIncludes(0, includes,
            new int[] {5},
            new int[] {
                R.layout.shared_include_progress_spinner,
            }
            );
    }

    /**
     * Reused between passes: b() creates it the first time a non-null listener is bound, then only
     * replaces its value.
     */
    public ClickListener callback;

    // dirty flags: 0x1 visible, 0x2 listener, 0x4 label, 0x8 compact, 0x10 style, 0x20 loading, 0x40 statusModel
    public long mDirtyFlags = -1L;
    /**
     * Root frame whose shown state follows the visible variable.
     */
    public final FrameLayout mboundView0;
    public final StatefulBinding progressSpinner;

    public ButtonGroupBinding(@androidx.annotation.NonNull View root, @androidx.annotation.NonNull androidx.databinding.DataBindingComponent DataBindingComponent) {
        this(root, DataBindingComponent,
                androidx.databinding.ViewDataBinding.mapBindings(DataBindingComponent, root, 6, includedLayouts, null));
    }

    private ButtonGroupBinding(View root, androidx.databinding.DataBindingComponent DataBindingComponent, Object[] bindings) {
        // The superclass receives slots 1, 4, 2 and 3 in that order, so field order does not
        // follow slot order.
        super(DataBindingComponent, root, (Button) bindings[1], (Button) bindings[4], (Button) bindings[2],
                (TextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressSpinner = (StatefulBinding) bindings[5];
        if (this.progressSpinner != null) {
            // The included spinner binding is registered as contained only when it was found in
            // the layout.
            setContainedBinding(this.progressSpinner);
        }
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.labelView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every field including progressSpinner is assigned, because g() touches
        // the spinner.
        g();
    }

    @Override
    public final void g() {
        synchronized(this) {
            // Plain assignment rather than OR: 0x80 is part of every mask tested in b() (0x81,
            // 0x82, 0x84, 0x88, 0x90, 0xc0, 0xe0), so it alone triggers a full pass.
            mDirtyFlags = 0x80L;
        }
        progressSpinner.g();
        k();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (progressSpinner.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 45 is handled inline instead of through a setter, but follows the same store, mark
        // 0x1, notify, k() sequence. Any id not listed returns false; a handled id returns true.
        if (45 == variableId) {
            this.visible = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(45);
            k();
        }
        else if (9 == variableId) {
            setListener((ViewClickListener) variable);
        }
        else if (122 == variableId) {
            setLabel((String) variable);
        }
        else if (68 == variableId) {
            setCompact((Boolean) variable);
        }
        else if (120 == variableId) {
            setStyle((ButtonStyle) variable);
        }
        else if (27 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            if (98 != variableId) {
                return false;
            }
            setStatusModel((Resource) variable);
        }
        return true;
    }

    @Override
    public final void setListener(@androidx.annotation.Nullable ViewClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public final void setStyle(@androidx.annotation.Nullable ButtonStyle Style) {
        this.style = Style;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(120);
        k();
    }

    @Override
    public final void setLabel(@androidx.annotation.Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(122);
        k();
    }

    public final void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        k();
    }

    public final void setCompact(boolean Compact) {
        // The compact flag is kept in the inherited field enabled, which b() reads back as
        // compact.
        this.enabled = Compact;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        k();
    }

    public final void setStatusModel(@androidx.annotation.Nullable Resource StatusModel) {
        // The status Resource is kept in the inherited field clickHandler, which b() reads back as
        // statusModel.
        this.clickHandler = StatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(98);
        k();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter running during the pass
            // marks bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean visible = this.visible;
        ViewClickListener listener = this.listener;
        String label = this.label;
        boolean compact = this.enabled;
        ButtonStyle style = this.style;
        boolean loading = this.loading;
        Resource statusModel = this.clickHandler;
        ClickListener clickListener;
        // A null listener leaves clickListener null. When the listener bit is dirty, that null is
        // then set on all four views, which removes their click handlers.
        if ((dirtyFlags & 0x82L) != 0L && listener != null) {
            clickListener = callback;
            if (clickListener == null) {
                clickListener = new ClickListener();
                callback = clickListener;
            }
            clickListener.value = listener;
        }
        else {
            clickListener = null;
        }
        long compactFlags = dirtyFlags & 0x88L;
        float textHeight;
        float tertiaryHeight;
        float primaryHeight;
        if (compactFlags != 0L) {
            if (compactFlags != 0L) {
                if (compact) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x8000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x4000L;
                }
            }
            Resources textResources = labelView.getResources();
            // Each height is read from its own view's resources: button_height_small when compact,
            // button_height_default otherwise.
            textHeight = compact ? textResources.getDimension(R.dimen.button_height_small)
                    : textResources.getDimension(R.dimen.button_height_default);
            Resources tertiaryResources = tertiaryButton.getResources();
            tertiaryHeight = compact ? tertiaryResources.getDimension(R.dimen.button_height_small)
                    : tertiaryResources.getDimension(R.dimen.button_height_default);
            primaryHeight = compact ? primaryButton.getResources().getDimension(R.dimen.button_height_small)
                    : primaryButton.getResources().getDimension(R.dimen.button_height_default);
        }
        else {
            textHeight = 0.0f;
            primaryHeight = 0.0f;
            tertiaryHeight = 0.0f;
        }
        boolean enabledWhenIdle = true;
        boolean borderRounded;
        boolean filledRounded;
        boolean destructive;
        boolean underlined;
        // Each style matches at most one flag, so at most one of the four views is shown. A null
        // or any other style hides all four.
        if ((dirtyFlags & 0x90L) != 0L) {
            borderRounded = style == ButtonStyle.BorderRounded;
            underlined = style == ButtonStyle.Underlined;
            filledRounded = style == ButtonStyle.FilledRounded;
            destructive = style == ButtonStyle.Destructive;
        }
        else {
            filledRounded = false;
            destructive = false;
            borderRounded = false;
            underlined = false;
        }
        // Mask 0xe0 covers loading 0x20, status 0x40 and full 0x80; bit 0x20000 marks "not
        // loading" and gates the status check below.
        long loadingFlags = dirtyFlags & 0xe0L;
        boolean notLoading;
        if (loadingFlags != 0L) {
            notLoading = !loading;
            if (loadingFlags != 0L) {
                if (notLoading) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        else {
            notLoading = false;
        }
        long statusFlags = dirtyFlags & 0x20000L;
        boolean noStatus;
        // The status model is only inspected when not loading; bit 0x2000 means no status model,
        // and bit 0x1000 means one is present.
        if (statusFlags != 0L) {
            noStatus = statusModel == null;
            if (statusFlags != 0L) {
                if (noStatus) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            noStatus = false;
        }
        // True only when a status model exists and its isLoading() returns false.
        boolean statusIdle = (dirtyFlags & 0x1000L) != 0L
                ? !(statusModel != null ? statusModel.isLoading() : false) : false;
        // Trace: with loading false and no status model, enabledWhenIdle stays true. With loading
        // false and statusModel.isLoading() true, it becomes false. With loading true, bit 0x20000
        // is unset and it becomes false.
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (!noStatus) {
                enabledWhenIdle = statusIdle;
            }
        }
        else {
            enabledWhenIdle = false;
        }
        long enabledFlags = dirtyFlags & 0xe0L;
        // buttons are enabled only while not loading and the status model is not busy
        boolean enabled;
        if (enabledFlags != 0L) {
            // Example: loading=false with an idle status model gives notLoading=true and
            // enabledWhenIdle=true, so all four views are enabled; loading=true always disables
            // them.
            enabled = notLoading ? enabledWhenIdle : false;
        }
        else {
            enabled = false;
        }

        if ((dirtyFlags & 0x81L) != 0L) {
            ViewBindings.setShown(this.mboundView0, visible);
        }
        // The spinner receives the status model whenever the status bit or the full bit is dirty.
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.progressSpinner.setStateModel(statusModel);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            // Heights are truncated to whole pixels and written into each view's existing layout
            // params.
            this.primaryButton.getLayoutParams().height = (int) primaryHeight;
            this.tertiaryButton.getLayoutParams().height = (int) tertiaryHeight;
            this.labelView.getLayoutParams().height = (int) textHeight;
        }
        if (enabledFlags != 0L) {
            this.primaryButton.setEnabled(enabled);
            this.secondaryButton.setEnabled(enabled);
            this.tertiaryButton.setEnabled(enabled);
            this.labelView.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x82L) != 0L) {
            this.primaryButton.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
            this.tertiaryButton.setOnClickListener(clickListener);
            this.labelView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            // All four views get the same label; the style decides which of them is visible.
            TextBindingAdapter.setText(this.primaryButton, label);
            TextBindingAdapter.setText(this.secondaryButton, label);
            TextBindingAdapter.setText(this.tertiaryButton, label);
            TextBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            ViewBindings.setVisible(this.primaryButton, filledRounded);
            ViewBindings.setVisible(this.secondaryButton, destructive);
            ViewBindings.setVisible(this.tertiaryButton, borderRounded);
            ViewBindings.setVisible(this.labelView, underlined);
        }
        // Called at the end of every pass, after the spinner's state model may have been set.
        this.progressSpinner.c();
    }

    /**
     * Adapts View.OnClickListener to ViewClickListener by passing the clicked view to value. b()
     * assigns value before the listener is attached to any view.
     */
    public static final class ClickListener implements View.OnClickListener {
        public ViewClickListener value;

        @Override
        public final void onClick(View arg0) {
            this.value.onViewClick(arg0);
        }
    }
}
