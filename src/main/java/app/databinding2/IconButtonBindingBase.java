/*
 * Declares the variables of a layout holding one IconButton: a click handler, a label and a
 * selected flag. Each has a public field and an abstract setter that a concrete binding
 * implements.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.ui.button.IconButton;

import app.ui.base.ViewClickListener;

public abstract class IconButtonBindingBase extends BindingBase {

	public static final int LAYOUT_VERSION = 0;
	public ViewClickListener handler;
	public String label;
	public boolean selected;
	public final IconButton iconButton;

	public IconButtonBindingBase(Object bindingComponent, View root, IconButton iconButton) {
		super(0, root, bindingComponent);
		this.iconButton = iconButton;
	}

	public abstract void setHandler(ViewClickListener handler);

	public abstract void setLabel(String label);

	public abstract void setSelected(boolean selected);

}
