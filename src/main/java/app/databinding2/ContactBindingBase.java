package app.databinding2;

import android.view.View;

import androidx.databinding.m_2;

import app.ui.base.ViewClickListener;

/**
 * Base for a contact layout built from seven included text-button bindings. The included bindings
 * are final and fixed at construction, while the variables are plain fields and their setters are
 * left abstract.
 */
public abstract class ContactBindingBase extends m_2 {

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
	public final IncludeTextButtonBinding contactGroup;
	public final IncludeTextButtonBinding contactEmailGroup;
	public final IncludeTextButtonBinding contactNameView;
	public final IncludeTextButtonBinding descriptionView;
	public final IncludeTextButtonBinding rankingView;
	public final IncludeTextButtonBinding emptyView;
	public final IncludeTextButtonBinding ctaView;

	/**
	 * Every included binding is stored as given, with no null check.
	 */
	public ContactBindingBase(Object bindingComponent, View root, IncludeTextButtonBinding contactGroup, IncludeTextButtonBinding contactEmailGroup, IncludeTextButtonBinding contactNameView, IncludeTextButtonBinding descriptionView, IncludeTextButtonBinding rankingView, IncludeTextButtonBinding emptyView, IncludeTextButtonBinding ctaView) {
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
