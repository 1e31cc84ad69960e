/*
 * Abstract binding for a form with a title TextView, an error TextView, an EditText and an
 * included ButtonBindingBase, all fixed when the binding is built. It carries progress, title,
 * hint, validator and listener values. Subclasses supply a setter for each value, plus
 * argument-less methods for resetting error and input and for max and value.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;
import app.remote.Resource;

public abstract class FormBinding extends BindingBase {
  public float progress;

  @Nullable
  public String title;

  @Nullable
  public String hint;

  @Nullable
  public Resource validator;

  @Nullable
  public ViewClickListener listener;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ButtonBindingBase progressBinding;

  public FormBinding(Object bindingComponent, View root, TextView titleView, TextView errorView,
      EditText inputField, ButtonBindingBase progressBinding) {
    // Passes 1 with the root view and component to BindingBase, then keeps the four views, the
    // last being the included progress binding.
    super(1, root, bindingComponent);
    this.titleView = titleView;
    this.errorView = errorView;
    this.inputField = inputField;
    this.progressBinding = progressBinding;
  }

  public abstract void setListener(ViewClickListener viewClickListener);

  public abstract void resetError();

  public abstract void resetInput();

  /** The form's max and value variables, which no view of the redeem layout binds. */
  public abstract void setMax();

  public abstract void setValue();

  public abstract void setTitle(String title);

  public abstract void setProgress(float progress);

  public abstract void setHint(String hint);

  public abstract void setValidator(Resource resource);
}
