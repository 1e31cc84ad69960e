/*
 * Binds a label, a click listener, a Resource view model and an integer count onto an IconButton
 * and a TextView. Each setter, and the id dispatch in l, stores its value, sets one dirty bit (0x1
 * label, 0x2 actions, 0x4 view model, 0x8 iconRes) and calls k(). b then takes and clears the bits
 * under the lock and writes only the views whose inputs changed. The constructor calls g() so the
 * first pass treats every input as dirty.
 */
package app.databinding2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;
import com.melraria.astro.infra.ui.button.IconButton;

import app.remote.Resource;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.base.ViewClickListener;

public final class OverwriteTripsBinding extends IconButtonBinding  {

  /**
   * Reused across passes so the button keeps one ClickHandler instance, and only its actions field
   * changes.
   */
  public ClickHandler viewModelActionsClick;
  // dirty flag
  public long dirtyFlags = -1L;

  public OverwriteTripsBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings fills three slots: 0 is the root ConstraintLayout, 1 the label TextView and 2
    // the IconButton.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }
  private OverwriteTripsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (IconButton) bindings[2]
        , (TextView) bindings[1]
        );
    this.iconButton.setTag(null);
    this.labelView.setTag(null);
    ConstraintLayout root_constraintLayout = (ConstraintLayout) bindings[0];
    root_constraintLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    g();
  }
  @Override
  public final void g() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x10 is the full-bind bit. Every mask that b tests
        // (0x11, 0x12, 0x14, 0x18) includes it, so every view is refreshed.
        dirtyFlags = 0x10L;
    }
    k();
  }

  @Override
  public final boolean e() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean l(int variableId, Object variable)  {
    boolean variableSet = true;
      if (12 == variableId) {
        setLabel((String) variable);
      }
      else if (9 == variableId) {
        setActions((ViewClickListener) variable);
      }
      else if (98 == variableId) {
        // There is no setter for the view model, so this branch sets bit 0x4 and notifies id 98
        // inline.
        this.viewModel = (Resource) variable;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        k();
      }
      else if (17 == variableId) {
        setIconRes((Integer) variable);
      }
      else {
        variableSet = false;
        }
    return variableSet;
    }

  @Override
  public final void setActions(ViewClickListener actions) {
    this.actions = actions;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    k();
  }
  @Override
  public final void setLabel(String label) {
    this.label = label;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    k();
  }
  @Override
  public final void setIconRes(Integer iconRes) {
    this.iconRes = iconRes;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(17);
    k();
  }

  @Override
  public final boolean j(int localFieldId, int index, Object object) {
    return false;
  }

  @Override
  public final void b() {
    // The flags are copied and zeroed under the lock, so setter calls made during this pass set
    // fresh bits for the next pass.
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    String label = this.label;
    ViewClickListener actions = this.actions;
    Resource viewModel = this.viewModel;
    Integer iconRes = this.iconRes;
    boolean enabled = false;

    boolean hasLabel;
    if ((dirtyFlags & 0x11L) != 0) {
        hasLabel = !TextUtils.isEmpty(label);
        if ((dirtyFlags & 0x11L) != 0) {
            dirtyFlags |= hasLabel ? 0x40L : 0x20L;
        }
    } else {
        hasLabel = false;
    }
    ClickHandler clickHandler;
    // A null actions value yields a null handler, which clears the button's click listener.
    if (((dirtyFlags & 0x12L) != 0) && (actions != null)) {
        clickHandler = this.viewModelActionsClick;
        if (clickHandler == null) {
            clickHandler = new ClickHandler();
            this.viewModelActionsClick = clickHandler;
        }
        clickHandler.actions = actions;
    } else {
        clickHandler = null;
    }
    boolean viewModelIsNull;
    // In the local copy, 0x80 marks a non-null view model and 0x100 a null one, and the notLoading
    // step reads 0x80.
    if ((dirtyFlags & 0x14L) != 0) {
        viewModelIsNull = viewModel == null;
        if ((dirtyFlags & 0x14L) != 0) {
            if (viewModelIsNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
    } else {
        viewModelIsNull = false;
    }
    String quantityString;
    // iconRes is both the plural count and the format argument, so it must be non-null whenever
    // 0x8 or 0x10 is set, or intValue() throws.
    if ((dirtyFlags & 0x18L) != 0) {
        labelView.getResources().getQuantityString(R.plurals.overwrite_trips_X_with_commute_mode, iconRes.intValue(), iconRes);
        quantityString = labelView.getResources()
                .getQuantityString(R.plurals.overwrite_trips_X_with_commute_mode, iconRes.intValue(), iconRes);
    } else {
        quantityString = null;
    }
    if ((dirtyFlags & 0x11L) != 0) {
        // an empty label falls back to the default button text
        if (!hasLabel) {
            label = iconButton.getResources().getString(R.string.select_mode);
        }
    } else {
        label = null;
    }
    // For example, a non-null view model whose isLoading() is true gives notLoading false, which
    // disables the button. A null view model takes the true branch below and leaves the button
    // enabled.
    boolean notLoading = (dirtyFlags & 0x80L) != 0 ? !(viewModel != null ? viewModel.isLoading() : false) : false;
    if ((dirtyFlags & 0x14L) != 0) {
        enabled = viewModelIsNull ? true : notLoading;
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.iconButton.setEnabled(enabled);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        this.iconButton.setOnClickListener(clickHandler);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        TextViewBindingAdapter.setText(this.iconButton, label);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        TextViewBindingAdapter.setText(this.labelView, quantityString);
    }
  }
  // Listener Stub Implementations
  public static final class ClickHandler implements View.OnClickListener {
    public ViewClickListener actions;
    @Override
    public final void onClick(View view) {
      // actions is non-null whenever this handler is installed, because b creates or reuses it
      // only for non-null actions.
      this.actions.onViewClick(view);
    }
  }
}
