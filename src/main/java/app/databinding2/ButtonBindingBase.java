/*
 * Declares the variables of a button layout (a click handler, its text, a Resource state, and
 * loading, enabled and visible flags) as public fields with abstract setters, and keeps the Button
 * view. ProgressButtonBinding implements these setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;
import app.remote.Resource;

public abstract class ButtonBindingBase extends BindingBase {

	public ViewClickListener handler;
	public String text;
	public Resource state;
	public boolean loading;
	public boolean enabled;
	public boolean visible;
	public final Button button;

	public ButtonBindingBase(Object bindingComponent, View root, Button button) {
		super(0, root, bindingComponent);
		this.button = button;
	}

	public abstract void setHandler(ViewClickListener handler);

	public abstract void setText(String text);

	public abstract void setState(Resource state);

	public abstract void setLoading(boolean loading);

	public abstract void setEnabled(boolean enabled);

	public abstract void setVisible(boolean visible);

}
