/*
 * Binds a button layout made of a FrameLayout root, a Button and an included progress-spinner
 * binding. Six setters each store a value, set one dirty bit under the lock, notify the property
 * and call k(). b() snapshots and clears the bits, then updates only the view properties whose
 * mask matches; bit 0x40 matches every mask. The Resource state is passed on to the spinner
 * binding. The spinner's g(), e() and c() are called from this binding's g(), e() and b().
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;

import app.ui.base.ViewClickListener;
import app.remote.Resource;
import text.TextBindingAdapter;
import ui.adapter.ViewBindings;

public final class ProgressButtonBinding extends ButtonBindingBase {

	/**
	 * Declares one include for the root in slot 0: the shared_include_progress_spinner layout,
	 * whose binding mapBindings places in slot 2 of the three-slot array.
	 */
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);

	static {
		String[] layouts = {"shared_include_progress_spinner"};
		INCLUDES.setIncludes(0, layouts, new int[]{2}, new int[]{R.layout.shared_include_progress_spinner});
	}

	public ClickHandler clickHandler;

	// Dirty bits: 0x1 loading, 0x2 visible, 0x4 handler, 0x8 enabled, 0x10 state, 0x20 text, 0x40 full rebind.
	public long dirtyFlags = -1L;
	public final FrameLayout button2;
	public final StatefulBinding spinner;

	public ProgressButtonBinding(View root, DataBindingComponent bindingComponent) {
		// The views are mapped once and handed to the constructor below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, null));
	}

	private ProgressButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(
				bindingComponent, 
				root, 
				(Button) bindings[1]
		);
		this.button2 = (FrameLayout) bindings[0];
		this.button2.setTag(null);
		// The spinner binding is registered as a contained binding when present.
		this.spinner = (StatefulBinding) bindings[2];
		if (this.spinner != null) {
			setContainedBinding(this.spinner);
		}
		this.button.setTag(null);
		root.setTag(R.id.dataBinding, this);
		g();
	}

	@Override
	public final void g() {
		synchronized(this) {
			dirtyFlags = 0x40L;
		}
		spinner.g();
		k();
	}

	@Override
	public final boolean e() {
		synchronized(this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		if (spinner.e()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean j(int localFieldId, int fieldId, Object object) {
		return false;
	}

	@Override
	public final boolean l(int variableId, Object variable) {
		boolean variableSet = true;
		if (45 == variableId) {
			setLoading((Boolean) variable);
		}
		else if (68 == variableId) {
			setVisible((Boolean) variable);
		}
		else if (9 == variableId) {
			setHandler((ViewClickListener) variable);
		}
		else if (27 == variableId) {
			setEnabled((Boolean) variable);
		}
		else if (98 == variableId) {
			setState((Resource) variable);
		}
		else if (122 == variableId) {
			setText((String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setHandler(ViewClickListener handler) {
		this.handler = handler;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(9);
		k();
	}

	@Override
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(27);
		k();
	}

	@Override
	public final void setLoading(boolean loading) {
		// Bit 0x1 is matched only by mask 0x41, so a loading change touches just the root's
		// visibility.
		this.loading = loading;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(45);
		k();
	}

	@Override
	public final void setVisible(boolean visible) {
		this.visible = visible;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(68);
		k();
	}

	@Override
	public final void setState(Resource state) {
		// Bit 0x10 is matched by masks 0x58 and 0x50, so a state change recomputes the button's
		// enabled state and passes the state to the spinner.
		this.state = state;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(98);
		k();
	}

	@Override
	public final void setText(String text) {
		this.text = text;
		synchronized(this) {
			dirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(122);
		k();
	}

	@Override
	public final void b() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		boolean loading = this.loading;
		boolean visible = this.visible;
		ViewClickListener handler = this.handler;
		boolean enabled = this.enabled;
		Resource state = this.state;
		String text = this.text;
		float buttonHeight = 0.0f;
		ClickHandler handlerListener = null;

		// Visible true picks R.dimen.button_height_small and false picks
		// R.dimen.button_height_default. getDimension returns a float in pixels, and the int cast
		// below truncates any fraction.
		if ((dirtyFlags & 0x42L) != 0L) {
			if (visible) {
				dirtyFlags |= 0x100L;
			}
			else {
				dirtyFlags |= 0x80L;
			}
			buttonHeight = visible ? button.getResources().getDimension(R.dimen.button_height_small) : button.getResources().getDimension(R.dimen.button_height_default);
		}

		if ((dirtyFlags & 0x44L) != 0L && handler != null) {
			handlerListener = clickHandler;
			if (handlerListener == null) {
				handlerListener = new ClickHandler();
				clickHandler = handlerListener;
			}
			handlerListener.handler = handler;
		}

		boolean stateAllowsClick = true;
		boolean disabled = false;
		if ((dirtyFlags & 0x58L) != 0L) {
			disabled = !enabled;
			if (disabled) {
				dirtyFlags |= 0x400L;
			}
			else {
				dirtyFlags |= 0x200L;
			}
		}

		boolean stateIsNull = false;
		if ((dirtyFlags & 0x400L) != 0L) {
			stateIsNull = state == null;
			if (stateIsNull) {
				dirtyFlags |= 0x1000L;
			}
			else {
				dirtyFlags |= 0x800L;
			}
		}

		boolean stateNotLoading = (dirtyFlags & 0x800L) != 0L ? !(state != null ? state.isLoading() : false) : false;
		// Traced cases: enabled false with a null state sets disabled, leaves stateAllowsClick
		// true and enables the button. Enabled false with a loading state gives false. Enabled
		// true gives false whatever the state. When 0x58 did not match, the result is not applied.
		if ((dirtyFlags & 0x400L) != 0L) {
			if (!stateIsNull) {
				stateAllowsClick = stateNotLoading;
			}
		}
		else {
			stateAllowsClick = false;
		}

		// The button is clickable only while the flag is off and the state is not loading.
		boolean buttonEnabled = (dirtyFlags & 0x58L) != 0L ? (disabled ? stateAllowsClick : false) : false;

		if ((dirtyFlags & 0x41L) != 0L) {
			ViewBindings.setGone(this.button2, loading);
		}
		if ((dirtyFlags & 0x50L) != 0L) {
			this.spinner.setStateModel(state);
		}
		if ((dirtyFlags & 0x42L) != 0L) {
			this.button.getLayoutParams().height = (int) buttonHeight;
		}
		if ((dirtyFlags & 0x58L) != 0L) {
			this.button.setEnabled(buttonEnabled);
		}
		if ((dirtyFlags & 0x44L) != 0L) {
			this.button.setOnClickListener(handlerListener);
		}
		if ((dirtyFlags & 0x60L) != 0L) {
			TextBindingAdapter.setText(this.button, text);
		}
		// spinner.c() is called on every pass, whatever bits matched.
		this.spinner.c();
	}

	public static final class ClickHandler implements View.OnClickListener {
		public ViewClickListener handler;

		@Override
		public final void onClick(View view) {
			this.handler.onViewClick(view);
		}
	}
}
