/*
 * Abstract binding that holds an email link text and a message text, plus name, email, sender,
 * enabled and action values that subclasses receive through the abstract setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;

import com.melraria.astro.infra.ui.text.LinkTextView;

public abstract class ContactInfoBinding extends BindingBase {

  public String name;
  public String email;
  public String sender;
  public boolean enabled;
  public ViewClickListener action;
  public final LinkTextView contactEmailText;
  public final TextView messageText;

  public ContactInfoBinding(Object _bindingComponent, View _root, LinkTextView contactEmailText,
        TextView messageText) {
    super(0, _root, _bindingComponent);
    this.contactEmailText = contactEmailText;
    this.messageText = messageText;
  }

  /**
   * In RedemptionBinding each setter stores its field and sets a dirty bit, so assigning a public
   * field directly sets no bit.
   */
  public abstract void setSender(String sender);

  public abstract void setName(String name);

  public abstract void setEnabled(boolean enabled);

  public abstract void setEmail(String email);

  public abstract void setAction(ViewClickListener action);
}
