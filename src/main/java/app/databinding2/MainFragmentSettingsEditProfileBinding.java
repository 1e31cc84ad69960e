/*
 * Wires seven text rows to a single click handler. setHandler stores the handler and marks bit
 * 0x1. executeBindings then attaches one shared ClickListener carrying that handler to every row,
 * or removes all seven listeners when the handler is null.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;

import app.ui.base.ViewClickListener;

/**
 * Binds main_fragment_settings_edit_profile: seven rows (personal information, home and work
 * addresses, preferred mode, schedule, days and times) that all hand their clicks to handler.
 * Bits: 0x1 handler, 0x2 full rebind.
 */
public final class MainFragmentSettingsEditProfileBinding extends BindingBase {
    public final TextView personalInformationButton;
    public final TextView homeAddressButton;
    public final TextView workAddressButton;
    public final TextView preferredModeButton;
    public final TextView commuteScheduleButton;
    public final TextView commuteDaysButton;
    public final TextView commuteTimesButton;
    public ViewClickListener handler;
    /**
     * Created on first use and reused afterwards, so a new handler only swaps the field that the
     * listener forwards to.
     */
    public ClickListener clickListener;
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long dirtyFlags = -1L;

    public MainFragmentSettingsEditProfileBinding(View root, DataBindingComponent bindingComponent) {
        // Nine slots: 0 is the ScrollView, 1 its LinearLayout, and 2 to 8 the rows, in the order
        // of the fields above.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private MainFragmentSettingsEditProfileBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Zero local fields, because no observable is watched.
        super(bindingComponent, root, 0);
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        personalInformationButton = (TextView) bindings[2];
        homeAddressButton = (TextView) bindings[3];
        workAddressButton = (TextView) bindings[4];
        preferredModeButton = (TextView) bindings[5];
        commuteScheduleButton = (TextView) bindings[6];
        commuteDaysButton = (TextView) bindings[7];
        commuteTimesButton = (TextView) bindings[8];
        // Clears the tags that marked the seven rows for mapBindings.
        for (int i = 2; i < 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ViewClickListener handler = this.handler;
        // 3 is 0x1 or 0x2, meaning a new handler or a full rebind.
        if ((flags & 3L) != 0L) {
            ClickListener listener = null;
            // With a null handler, listener stays null and every row's click listener is removed.
            // For example, setHandler(null) after a handler was set clears all seven rows.
            if (handler != null) {
                // The handler is stored before the listener is attached, so an attached listener
                // always holds a non-null handler.
                listener = clickListener == null ? (clickListener = new ClickListener()) : clickListener;
                listener.handler = handler;
            }
            personalInformationButton.setOnClickListener(listener);
            homeAddressButton.setOnClickListener(listener);
            workAddressButton.setOnClickListener(listener);
            preferredModeButton.setOnClickListener(listener);
            commuteScheduleButton.setOnClickListener(listener);
            commuteDaysButton.setOnClickListener(listener);
            commuteTimesButton.setOnClickListener(listener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked, since the layout has no included
            // bindings.
            return dirtyFlags != 0L;
        }
    }

    public final void setHandler(ViewClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /**
     * Forwards a row's click to handler.
     */
    public static final class ClickListener implements View.OnClickListener {
        public ViewClickListener handler;

        @Override
        public final void onClick(View view) {
            // handler is only ever assigned a non-null value, in executeBindings, before the
            // listener is attached.
            handler.onViewClick(view);
        }
    }
}
