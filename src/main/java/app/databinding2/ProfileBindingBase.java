/*
 * Declares the variables of a profile layout and holds its nine views: five IconButtons, an
 * EditText and three TextViews. The variables are a click handler, names, email, phone, address,
 * avatar URL, weight, a Resource state, and editing, saving and verified flags. Most variables
 * have an abstract setter, which a concrete binding implements.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.ui.button.IconButton;

import app.ui.base.ViewClickListener;
import app.remote.Resource;

public abstract class ProfileBindingBase extends BindingBase {

	public static final int LAYOUT_VERSION = 0;
	public ViewClickListener handler;
	public String firstName;
	public String lastName;
	public String email;
	public boolean editing;
	public String phone;
	public Double weight;
	public String address;
	public String avatarUrl;
	public Resource state;
	public boolean saving;
	public boolean verified;
	public final IconButton editButton;
	public final IconButton saveButton;
	public final IconButton cancelButton;
	public final IconButton clearButton;
	public final IconButton backButton;
	public final EditText inputField;
	public final TextView errorText;
	public final TextView nameText;
	public final TextView emailText;

	/**
	 * Stores the view references unchanged. The variables keep Java defaults until set: null for
	 * the strings, weight and state, and false for the flags.
	 */
	public ProfileBindingBase(Object bindingComponent, View root, IconButton editButton, IconButton saveButton, IconButton cancelButton, IconButton clearButton, IconButton backButton, EditText inputField, TextView errorText, TextView nameText, TextView emailText) {
		super(0, root, bindingComponent);
		this.editButton = editButton;
		this.saveButton = saveButton;
		this.cancelButton = cancelButton;
		this.clearButton = clearButton;
		this.backButton = backButton;
		this.inputField = inputField;
		this.errorText = errorText;
		this.nameText = nameText;
		this.emailText = emailText;
	}

	public abstract void setHandler(ViewClickListener handler);

	public abstract void setFirstName(String firstName);

	public abstract void setLastName(String lastName);

	public abstract void setEmail(String email);

	public abstract void setEditing(boolean editing);

	public abstract void setPhone(String phone);

	public abstract void setAddress(String address);

	public abstract void setAvatarUrl(String avatarUrl);

	public abstract void setState(Resource state);

	public abstract void setSaving(boolean saving);

	public abstract void setVerified(boolean verified);

}
