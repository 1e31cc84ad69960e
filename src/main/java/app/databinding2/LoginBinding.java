/*
 * Abstract binding for a login form: it holds the email and password fields and an error label,
 * plus five bindable values (a loading flag, ConnectData, a server name, a state model and a click
 * model), each with an abstract setter for a concrete subclass to implement.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.melraria.astro.infra.model.connect.ConnectData;

import app.remote.Resource;
import app.ui.base.ViewClickListener;

public abstract class LoginBinding extends BindingBase
{
  public static final int inputVariant;
  public boolean loading;
  public ConnectData connectData;
  public String serverName;
  public Resource stateModel;
  public ViewClickListener buttonModel;
  /**
   * The three views are final and set once in the constructor, while the five values above can be
   * replaced at any time.
   */
  public final TextInputEditText emailField;
  public final TextInputEditText passwordField;
  public final TextView errorLabel;

  public LoginBinding(Object paramObject, View paramView, TextInputEditText paramTextInputEditText1, TextInputEditText paramTextInputEditText2, TextView paramTextView)
  {
    super(2, paramView, paramObject);
    emailField = paramTextInputEditText1;
    passwordField = paramTextInputEditText2;
    errorLabel = paramTextView;
  }

  public abstract void setButtonModel(ViewClickListener paramViewClickListener);

  public abstract void setConnectData(ConnectData paramConnectData);

  public abstract void setStateModel(Resource paramResource);

  public abstract void setLoading(boolean paramBoolean);

  public abstract void setServerName(String paramString);

  static
  {
    inputVariant = 0;
  }
}
