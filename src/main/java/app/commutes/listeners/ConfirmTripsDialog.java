/*
 * Shows the confirm trips alert for a batch of commutes, with a dropdown button for choosing a
 * mode. onCreate inflates the layout, adds Cancel and Confirm buttons, and gives the positive
 * click to ActionClickListener type 0, which reads binding's label and calls the weakly held
 * handler. PopupItemClickListener type 0 writes a chosen label back into binding and dismisses the
 * popup kept in dialog. onStop also dismisses that popup.
 */
package app.commutes.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.connect.account.ClickHandler;
import app.connect.account.TaskRunner;
import app.ui.base.ViewItemListener;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.CommuteMode;
import app.databinding2.IconButtonBinding;
import app.popup.CommutePopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ConfirmTripsDialog extends AlertDialog {

    public static final int DEFAULT_MODE_INDEX;

    /**
     * Null until onCreate inflates the layout; ActionClickListener and PopupItemClickListener both
     * read it, so they depend on the dialog having been created.
     */
    public IconButtonBinding binding;

    /**
     * The selectable modes; ActionClickListener looks the shown label up in this list.
     */
    public final List<CommuteMode> commutes;

    public final String commuteMode;

    /**
     * Number of commutes in the batch, handed to binding.setIconRes in onCreate.
     */
    public final int commuteCount;

    public final WeakReference<ViewItemListener> clickHandler;

    /**
     * The same handler held strongly, so the confirm button still reaches it after a collection.
     */
    public final OverrideModeConfirmHandler handler;

    /**
     * The mode popup; it may be null, which onStop allows for.
     */
    public CommutePopup dialog;

    public ConfirmTripsDialog(Context context,
                              ArrayList commutes,
                              String mode,
                              int size,
                              OverrideModeConfirmHandler clickHandler
    ) {
        // A theme id of 0 lets AlertDialog resolve its default alert dialog theme from the
        // context.
        super(context, 0);
        this.commutes = commutes;
        commuteMode = mode;
        commuteCount = size;
        // Held weakly by clickHandler and strongly by handler, which keeps it for as long as the
        // dialog lives.
        this.clickHandler = new WeakReference<>(clickHandler);
        this.handler = clickHandler;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        binding = (IconButtonBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                .dialog_commutes_confirm_override_mode, null, false, null);
        setTitle(R.string.confirm_trips);
        String string = getContext().getString(R.string.cancel);
        // With a null listener, Cancel only closes the dialog.
        setButton(BUTTON_NEUTRAL, string, (OnClickListener) null);
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.confirm), new ActionClickListener
                (this, 0));
        binding.setActions(new ClickHandler(this, 2));
        binding.setIconRes(commuteCount);
        binding.iconButton.setEndIcon(R.drawable.icv_dropdown);
        binding.iconButton.post(new TaskRunner(1, this));
        // Use the inflated layout as the dialog's custom view
        setView(binding.getRoot());
        // Called after setView and setButton because AlertDialog builds its content from them
        // during onCreate.
        super.onCreate(savedInstanceState);
    }

    static {
        DEFAULT_MODE_INDEX = 0;
    }

    @Override
    public final void onStop() {
        // Dismissing the popup here keeps it from staying on screen after the dialog stops.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onStop();
    }
}
