/*
 * Declares the variables of a contact layout: a click handler, a hasContact flag, and seven
 * strings for title, subtitle, email, contact name, contact email, phone and an end-date text. It
 * also holds seven ToggleTextBinding children passed in at construction. Each variable has a
 * public field and an abstract setter for a concrete binding to implement.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;

public abstract class ContactBindingBase extends BindingBase {

	public static final int LAYOUT_VERSION = 0;
	public ViewClickListener handler;
	public boolean hasContact;
	public String contactEmail;
	public String subtitle;
	public String title;
	public String email;
	public String contactName;
	public String contactPhone;
	public String endDateText;
	public final ToggleTextBinding contactGroup;
	public final ToggleTextBinding contactEmailGroup;
	public final ToggleTextBinding contactNameView;
	public final ToggleTextBinding descriptionView;
	public final ToggleTextBinding rankingView;
	public final ToggleTextBinding emptyView;
	public final ToggleTextBinding ctaView;

	/**
	 * Only stores the child binding references. The variable fields keep their Java defaults, null
	 * strings and a false hasContact, until a setter runs.
	 */
	public ContactBindingBase(Object bindingComponent, View root, ToggleTextBinding contactGroup, ToggleTextBinding contactEmailGroup, ToggleTextBinding contactNameView, ToggleTextBinding descriptionView, ToggleTextBinding rankingView, ToggleTextBinding emptyView, ToggleTextBinding ctaView) {
		super(7, root, bindingComponent);
		this.contactGroup = contactGroup;
		this.contactEmailGroup = contactEmailGroup;
		this.contactNameView = contactNameView;
		this.descriptionView = descriptionView;
		this.rankingView = rankingView;
		this.emptyView = emptyView;
		this.ctaView = ctaView;
	}

	public abstract void setHandler(ViewClickListener handler);

	public abstract void setHasContact(boolean hasContact);

	public abstract void setContactEmail(String contactEmail);

	public abstract void setSubtitle(String subtitle);

	public abstract void setTitle(String title);

	public abstract void setEmail(String email);

	public abstract void setContactName(String contactName);

	public abstract void setContactPhone(String contactPhone);

	public abstract void setEndDateText(String endDateText);

}
