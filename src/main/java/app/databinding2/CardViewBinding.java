/*
 * Abstract binding that holds a CardView and passes the binding component and root view to
 * BindingBase with 0 as its first argument.
 */
package app.databinding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardViewBinding extends BindingBase {

  public static final int DEFAULT_FLAGS;
  public final CardView cardView;

  static {
    DEFAULT_FLAGS = 0;
  }

  public CardViewBinding(Object _bindingComponent, View _root, CardView cardView) {
    super(0, _root, _bindingComponent);
    this.cardView = cardView;
  }
}
