/*
 * Binds a connect form made of email and code fields, a greeting, an error label, a code input
 * layout and an included progress button. Setters and observed changes on the connect data OR bits
 * into dirtyFlags. b() then takes and clears those bits under the lock and updates only the views
 * that each set bit affects. Edits flow back through two inverse listeners into the current
 * ConnectData. The constructor maps the views and then calls g(), which marks a full rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import app.remote.Resource;
import app.ui.base.ViewClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.connect.ConnectData;
import ui.adapter.ViewBindings;
import text.TextBindingAdapter;

public final class ConnectBinding extends LoginBinding  {

    /**
     * One include is declared: the view at binding index 1 contains
     * shared_include_progress_button, and its binding lands at index 7 of the eight-slot array.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        String[] includes = new String[]{"shared_include_progress_button"};

        INCLUDES.setIncludes(1, includes, new int[]{7}, new int[]{R.layout.shared_include_progress_button});
    }

    
    /**
     * Writes edits from the email field back into connectData; while connectData is null, the
     * typed text is read and then dropped.
     */
    public final InverseBindingListener emailListener = new InverseBindingListener() {
        
        @Override
        public final void onChange() {
            ConnectBinding binding = ConnectBinding.this;
            android.text.Editable text = binding.emailField.getText();
            String s = text.toString();
            ConnectData connectData = binding.connectData;
            if ((connectData) != null) {
                connectData.setEmail(s);
            }
        }
    };

    /**
     * Reads passwordField and stores its text as the code, with the same null rule as the email
     * listener.
     */
    public final InverseBindingListener codeListener = new InverseBindingListener() {
        
        @Override
        public final void onChange() {
            ConnectBinding binding = ConnectBinding.this;
            android.text.Editable text = binding.passwordField.getText();
            String s = text.toString();
            ConnectData connectData = binding.connectData;
            if ((connectData) != null) {
                connectData.setCode(s);
            }
        }
    };
    
    /**
     * Bits are 0x1 validity change, 0x2 connect data, 0x4 loading, 0x8 button model, 0x10 server
     * name, 0x20 state model and 0x40 full rebind; b() adds higher bits only in its local copy.
     * The field starts at -1, with every bit set, until the constructor's g() call replaces it
     * with 0x40.
     */
    public long dirtyFlags = -1;

    public final ProgressButtonBinding progressButton;
    public final TextView greetingView;
    public final TextInputLayout codeInputLayout;

    public ConnectBinding(View root, DataBindingComponent bindingComponent) {
        // Fills an eight-slot array that matches INCLUDES; the private constructor casts indices 0
        // to 7 to their views and the included binding.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, null));
    }

    private ConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextInputEditText) bindings[5], (TextInputEditText) bindings[4], (TextView) bindings[6]);
        emailField.setTag(null);
 
        passwordField.setTag(null);
 
        errorLabel.setTag(null);
 
        ((ScrollView) bindings[0]).setTag(null);
 
        ((LinearLayout) bindings[1]).setTag(null);
 
        // The included binding is registered as contained only when present, but g(), e() and b()
        // call it without a null check, so slot 7 must be filled.
        this.progressButton = (ProgressButtonBinding) bindings[7];
        if (progressButton != null) {
            setContainedBinding(progressButton);
        }
        greetingView = (TextView) bindings[2];
        greetingView.setTag(null);
 
        codeInputLayout = (TextInputLayout) bindings[3];
        codeInputLayout.setTag(null);
 
        // Stores this binding on root under R.id.dataBinding, then g() seeds dirtyFlags with 0x40
        // so the next b() pass sets every view and attaches the text watchers.
        root.setTag(R.id.dataBinding, this);
        g();
    }

    /**
     * Overwrites dirtyFlags with 0x40 rather than ORing it in; 0x40 is in each mask over the
     * variable bits, so nothing pending is skipped. The included progress button is reset through
     * its own g() before k() runs.
     */
    @Override
    public final void g() {
        synchronized (this) {
                dirtyFlags = 0x40L;
        }
        progressButton.g();
        k();
    }

    /**
     * Reports true while any bit here is pending or while progressButton.e() is true; the flags
     * are read under the same lock the setters use.
     */
    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressButton.e()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for unknown ids, leaving state
     * untouched. Id 109 unboxes to boolean, so a null value throws NullPointerException; the other
     * ids cast and accept null.
     */
    @Override
    public final boolean l(int variableId, Object variable)  {
        boolean variableSet = true;
        if (109 == variableId) {
            setLoading((boolean) variable);
        }
        else if (9 == variableId) {
            setButtonModel((ViewClickListener) variable);
        }
        else if (113 == variableId) {
            setServerName((String) variable);
        }
        else if (98 == variableId) {
            setStateModel((Resource) variable);
        }
        else if (19 == variableId) {
            setConnectData((ConnectData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows one order: store the field, OR its bit under the lock, notify with the
     * same id that l() maps, then call k().
     */
    @Override
    public final void setButtonModel(ViewClickListener buttonModel) {
        this.buttonModel = buttonModel;
        synchronized (this) {
                dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        k();
    }

    /**
     * Also moves local field 1 onto the new object so j() receives its changes; bit 0x2 makes b()
     * reread email, code and the validity observable.
     */
    @Override
    public final void setConnectData(ConnectData connectData) {
        updateRegistration(1, connectData);
        this.connectData = connectData;
        synchronized (this) {
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        k();
    }

    @Override
    public final void setStateModel(Resource stateModel) {
        this.stateModel = stateModel;
        synchronized (this) {
                dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(98);
        k();
    }

    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
                dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        k();
    }

    @Override
    public final void setServerName(String serverName) {
        this.serverName = serverName;
        synchronized (this) {
                dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(113);
        k();
    }

    // local field 0 is the validity flag of the connect data, local field 1 the connect data itself
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeValidData((ObservableBoolean) object, fieldId);
            case 1 : {
                ConnectData connectData = (ConnectData) object;
                return onChangeConnectData(fieldId);
            }
        }
        return false;
    }
    /**
     * Only field id 0 counts; it sets 0x1 so b() recomputes the button's enabled state without
     * rewriting the text fields.
     */
    private boolean onChangeValidData(ObservableBoolean ValidData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks the whole object dirty with 0x2, which rewrites both text fields, while
     * field id 71 sets only 0x1 and refreshes the enabled state alone; other ids return false.
     */
    public final boolean onChangeConnectData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void b() {
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read once into locals, so the whole pass works from one snapshot even if a
        // setter runs meanwhile.
        boolean loading = this.loading;
        ViewClickListener buttonModel = this.buttonModel;
        String serverName = this.serverName;
        Resource stateModel = this.stateModel;
        ConnectData connectData = this.connectData;
        String buttonString0 = null;
        boolean invalid = false;
        String code = null;
        String email = null;
        boolean useDefaultGreeting = false;
        String greeting = null;
        String greetingText = null;

        // Loading picks 0x400 or 0x200 in the local copy; 0x200 marks the not-loading case, in
        // which a null serverName forces the default greeting below.
        if ((dirtyFlags & 0x54L) != 0) {
            if ((dirtyFlags & 0x54L) != 0) {
                    if (loading) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                    if (loading) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }
            // The label is R.string.connect while loading and R.string.send_connect_pin otherwise.
            if ((dirtyFlags & 0x44L) != 0) {
                buttonString0 = ((loading)
                        ? (e.getResources().getString(R.string.connect))
                        : (e.getResources().getString(R.string.send_connect_pin)));
            }
        }

        // Validity is recomputed on a connect-data bit, a validity bit or a full rebind.
        if ((dirtyFlags & 0x43L) != 0) {
            ObservableBoolean valid1 = null;
            if (connectData != null) {
                valid1 = connectData.getIsValid();
            }
            // Registers local field 0 on the validity observable of the present object, or on null
            // when connectData is null, so j() follows the current one.
            updateRegistration(0, valid1);

            // A null connectData or a null observable counts as not valid, which makes invalid
            // true.
            invalid = !(valid1 != null ? valid1.get() : false);
            if ((dirtyFlags & 0x42L) != 0) {
                if (connectData != null) {
                    email = connectData.getEmail();
                    code = connectData.getCode();
                }
            }
        }

        // Example: with loading false and serverName null, 0x200 is set, useDefaultGreeting
        // becomes true and 0x100 is set, giving lets_connect_account. With serverName "Main", 0x80
        // is set instead and the greeting formats lets_get_you_started_with_X with "Main". Loading
        // true always gives the default.
        if ((dirtyFlags & 0x200L) != 0) {
            if (serverName == null) {
                useDefaultGreeting = true;
            }
        }
        if ((dirtyFlags & 0x54L) != 0) {
            if (loading) {
                useDefaultGreeting = true;
            }

            if ((dirtyFlags & 0x54L) != 0) {
                    if (useDefaultGreeting) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }
        }
        else {
            // In this case greetingText stays null, but it is applied only under the same 0x54
            // mask, so the greeting view is left as it is.
            useDefaultGreeting = false;
        }

        if ((dirtyFlags & 0x80L) != 0) {
            greeting = greetingView.getResources().getString(R.string.lets_get_you_started_with_X, serverName);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            greetingText = ((useDefaultGreeting)
                    ? (greetingView.getResources().getString(R.string.lets_connect_account))
                    : (greeting));
        }

        // Text is pushed into the fields only on a connect-data change or a full rebind, not on a
        // validity-only change, so a field-71 change leaves what the user is typing alone.
        if ((dirtyFlags & 0x42L) != 0) {
            TextBindingAdapter.setText(this.emailField, email);
            TextBindingAdapter.setText(this.passwordField, code);
        }
        // Watchers attach only on the 0x40 full-rebind bit, which only g() sets.
        if ((dirtyFlags & 0x40L) != 0) {
            TextBindingAdapter.setTextWatcher(this.emailField, emailListener);
            TextBindingAdapter.setTextWatcher(this.passwordField, codeListener);
        }
        // The error label, the button text and the code layout all follow loading, with visibility
        // set through ViewBindings.setVisible.
        if ((dirtyFlags & 0x44L) != 0) {
            ViewBindings.setVisible(this.errorLabel, loading);
            this.progressButton.setText(buttonString0);
            ViewBindings.setVisible(this.codeInputLayout, loading);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.progressButton.setHandler(buttonModel);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.progressButton.setEnabled(invalid);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.progressButton.setState(stateModel);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextBindingAdapter.setText(this.greetingView, greetingText);
        }
        // progressButton.c() runs last, after its text, handler, enabled flag and state have been
        // pushed.
        this.progressButton.c();
    }
}
