/*
 * Declares a form binding that holds email, code and pin inputs, plus public variable fields for
 * validity, hint, pin and code. The constructor stores the views a concrete subclass passes in,
 * and the four abstract setters leave storing values and updating views to that subclass.
 */
package app.databinding2;

public abstract class ConnectFormBindingBase extends BindingBase {
    public static final int NO_HINT = 0;

    // variables
    public boolean valid;
    public String hint;
    public String pin;
    public String code;

    // views
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    public final com.google.android.material.textfield.TextInputEditText codeInput;
    public final com.google.android.material.textfield.TextInputEditText pinInput;
public ConnectFormBindingBase(Object bindingComponent, android.view.View root,com.google.android.material.textfield.TextInputEditText emailInput ,com.google.android.material.textfield.TextInputEditText codeInput ,com.google.android.material.textfield.TextInputEditText pinInput ) {
        super(0, root, bindingComponent);
this.emailInput = emailInput;
this.codeInput = codeInput;
this.pinInput = pinInput;
    }
    public abstract void setValid(boolean valid);
    public abstract void setCode(String code);
    public abstract void setEmail(String email);
    public abstract void setPin(String pin);
}
