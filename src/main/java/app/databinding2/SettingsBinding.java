/*
 * Binds a settings screen layout, a scroll view holding rows and included text-button layouts, to
 * a title, subtitle, toggle state and click listener. The constructor maps the inflated views into
 * typed fields and registers the included bindings. Every setter stores its value, sets a bit in
 * mDirtyFlags, notifies and requests a rebind. executeBindings takes and clears those bits,
 * updates only the views whose bits are set, and then calls c() on each included binding. All
 * clickable rows share one reusable ClickHandler, which forwards clicks to the current
 * ViewClickListener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ui.adapter.ViewBindings;
import com.melraria.astro.R;
import app.ui.base.ViewClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SettingsBinding extends ToggleDetailBinding  {
    /**
     * Describes the layouts included at two parent views. The text-button layouts at slots 15 and
     * 16 sit inside slot 1, and those at slots 17, 18 and 19 sit inside slot 10.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no expressions. They get slots 20 and 21 so the mapping can find
     * them, but they are never passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public ClickHandler clickHandler;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, new String[]{"shared_include_text_button", "shared_include_text_button"}, new int[]{15, 16}, new int[]{R.layout.shared_include_text_button, R.layout.shared_include_text_button});
        sIncludes.setIncludes(10, new String[]{"shared_include_text_button", "shared_include_text_button", "shared_include_text_button"}, new int[]{17, 18, 19}, new int[]{R.layout.shared_include_text_button, R.layout.shared_include_text_button, R.layout.shared_include_text_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.LocationTracking, 20);
        sViewsWithIds.put(R.id.TrackingLibrary, 21);
    }

    public SettingsBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the root view and fills a 22-slot array with the views and included
        // bindings, indexed as declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes must match the superclass parameter order. For example, bindings[10]
        // becomes the first LinearLayout and bindings[1] the second.
        super(bindingComponent, root, (LinearLayout) bindings[10], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (ToggleTextBinding) bindings[18], (TextView) bindings[8], (ToggleTextBinding) bindings[16], (TextView) bindings[12], (ToggleTextBinding) bindings[15], (TextView) bindings[14], (ToggleTextBinding) bindings[17], (TextView) bindings[3], (TextView) bindings[9], (Switch) bindings[4], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (ToggleTextBinding) bindings[19], (TextView) bindings[13]);
        // All bits start set, so the binding counts as dirty until the call to invalidateAll below
        // replaces them.
        mDirtyFlags = -1L;

        // Clears the tag that mapping used to locate each bound view.
        firstRow.setTag(null);
        secondRow.setTag(null);
        thirdRow.setTag(null);
        // Included bindings report their changes to this binding
        if (firstRowItem != null) {
            setContainedBinding(firstRowItem);
        }
        firstRowLabel.setTag(null);
        if (secondRowItem != null) {
            setContainedBinding(secondRowItem);
        }
        secondRowLabel.setTag(null);
        if (thirdRowItem != null) {
            setContainedBinding(thirdRowItem);
        }
        thirdRowLabel.setTag(null);
        if (fourthRowItem != null) {
            setContainedBinding(fourthRowItem);
        }
        fourthRowLabel.setTag(null);
        fourthRowValue.setTag(null);
        toggle.setTag(null);
        toggleLabel.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        statusText.setTag(null);
        detailText.setTag(null);
        hintText.setTag(null);
        if (actionItem != null) {
            setContainedBinding(actionItem);
        }
        actionText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit. Every mask tested in executeBindings (0x200,
                // 0x300, 0x280, 0x240, 0x220) includes it, so this one bit makes every section
                // run.
                mDirtyFlags = 0x200L;
        }
        // The included bindings are invalidated as well, so their own content refreshes on the
        // next pass.
        thirdRowItem.invalidateAll();
        secondRowItem.invalidateAll();
        fourthRowItem.invalidateAll();
        firstRowItem.invalidateAll();
        actionItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true as soon as either this binding's flags are nonzero or one of the five
        // included bindings has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thirdRowItem.hasPendingBindings()) {
            return true;
        }
        if (secondRowItem.hasPendingBindings()) {
            return true;
        }
        if (fourthRowItem.hasPendingBindings()) {
            return true;
        }
        if (firstRowItem.hasPendingBindings()) {
            return true;
        }
        if (actionItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids map to dirty bits: 134 to title (0x20), 70 to enabled (0x40), 39 to subtitle (0x80)
        // and 9 to listener (0x100). Any other id returns false so the caller knows it was not
        // handled. A null value for id 70 fails on the unboxing cast.
        if (134 == variableId) {
            setTitle((String) variable);
        }
        else if (70 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (39 == variableId) {
            // Subtitle has no setter here, so the same store, mark, notify and rebind steps are
            // done inline.
            subtitle = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(39);
            requestRebind();
        }
        else if (9 == variableId) {
            setListener((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTitle(String Title) {
        title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(134);
        requestRebind();
    }
    @Override
    public final void setEnabled(boolean Toggled) {
        enabled = Toggled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }
    @Override
    public final void setListener(ViewClickListener Handler) {
        handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeRowOne(fieldId);
            case 2 :
                return onChangeRowTwo(fieldId);
            case 3 :
                return onChangeRowThree(fieldId);
            case 4 :
                return onChangeSwitchState(fieldId);
        }
        return false;
    }
    public final boolean onChangeRowOne(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowTwo(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRowThree(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSwitchState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and cleared under the lock. A change that arrives while views are
        // updating then sets bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        boolean toggled = this.enabled;
        ClickHandler clickListener = null;
        ViewClickListener handler = this.handler;
        // Only invalidateAll sets 0x200, so the fixed strings and hidden views are applied just on
        // a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {
            ViewBindings.setVisible(thirdRow, false);
            firstRowItem.setText(getRoot().getResources().getString(R.string.about_this_app));
            ViewBindings.setVisible(firstRowLabel, false);
            secondRowItem.setText(getRoot().getResources().getString(R.string.connected_apps));
            thirdRowItem.setText(getRoot().getResources().getString(R.string.edit_profile));
            fourthRowItem.setText(getRoot().getResources().getString(R.string.help_and_support));
            ViewBindings.setVisible(statusText, false);
            ViewBindings.setVisible(detailText, false);
            ViewBindings.setVisible(hintText, false);
            actionItem.setText(getRoot().getResources().getString(R.string.terms_and_conditions));
        }
        // Runs when the listener changes or on a full refresh. When the handler is null,
        // clickListener stays null and the views below get a null click listener. Otherwise the
        // single ClickHandler is reused and only its model is updated.
        if ((dirtyFlags & 0x300L) != 0) {
            if ((handler) != (null)) {
                clickListener = clickHandler;
                if (clickListener == null) {
                    clickListener = new ClickHandler();
                    clickHandler = clickListener;
                }
                clickListener.model = handler;
            }
            firstRowItem.setActionHandler(handler);
            firstRowLabel.setOnClickListener(clickListener);
            secondRowItem.setActionHandler(handler);
            secondRowLabel.setOnClickListener(clickListener);
            thirdRowItem.setActionHandler(handler);
            fourthRowItem.setActionHandler(handler);
            fourthRowLabel.setOnClickListener(clickListener);
            fourthRowValue.setOnClickListener(clickListener);
            toggle.setOnClickListener(clickListener);
            toggleLabel.setOnClickListener(clickListener);
            statusText.setOnClickListener(clickListener);
            detailText.setOnClickListener(clickListener);
            hintText.setOnClickListener(clickListener);
            actionItem.setActionHandler(handler);
        }
        // 0x280 means the subtitle bit or a full refresh. setVariable(39, "x") sets 0x80, and 0x80
        // & 0x280 is nonzero, while the title and toggle sections stay skipped.
        if ((dirtyFlags & 0x280L) != 0) {
            TextViewBindingAdapter.setText(thirdRowLabel, subtitle);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            {
                // Skips setChecked when the switch already shows the value, which avoids a
                // redundant change on the view.
                if (toggled != toggle.isChecked())
                    toggle.setChecked(toggled);
            }
        }
        // 0x220 means the title bit (0x20) or a full refresh.
        if ((dirtyFlags & 0x220L) != 0) {
            TextViewBindingAdapter.setText(actionText, title);
        }
        // Calls c() on each included binding after this pass has pushed its text and action
        // handler into it.
        thirdRowItem.c();
        secondRowItem.c();
        fourthRowItem.c();
        firstRowItem.c();
        actionItem.c();
    }

    /**
     * Forwards every click to model. It is only attached to views after model has been set to a
     * non-null handler.
     */
    public static final class ClickHandler implements android.view.View.OnClickListener {
        public ViewClickListener model;
        @Override
        public final void onClick(android.view.View arg0) {
            model.onViewClick(arg0);
        }
    }
}
