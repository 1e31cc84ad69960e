/*
 * Abstract binding for a trip summary view. It keeps a spacer, an IconButton, a Group and three
 * text views, and holds public fields for label, status, two click actions, description, title,
 * amount and subtitle. Subclasses implement the abstract setters that fill those fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import app.remote.Resource;
import app.ui.base.ViewClickListener;

import com.melraria.astro.infra.ui.button.IconButton;

public abstract class TripSummaryBinding extends BindingBase {

  public String label;
  public boolean groupVisible;
  public Resource status;
  public ViewClickListener primaryAction;
  public ViewClickListener secondaryAction;
  public String description;
  public String title;
  /**
   * Amount is a boxed Double, so it can be null.
   */
  public Double amount;
  public String subtitle;
  public final Space spacer;
  public final IconButton iconButton;
  public final Group group;
  public final TextView labelText;
  public final TextView subtitleText;
  public final TextView valueText;

  public TripSummaryBinding(Object _bindingComponent, View _root, Space spacer,
        IconButton iconButton, Group group, TextView labelText, TextView subtitleText,
        TextView valueText) {
    super(0, _root, _bindingComponent);
    this.spacer = spacer;
    this.iconButton = iconButton;
    this.group = group;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  /**
   * Every field has a setter except groupVisible, which can only be written by direct assignment.
   */
  public abstract void setPrimaryAction(ViewClickListener primaryAction);

  public abstract void setDescription(String description);

  public abstract void setTitle(String title);

  public abstract void setSecondaryAction(ViewClickListener secondaryAction);

  public abstract void setStatus(Resource status);

  public abstract void setSubtitle(String subtitle);

  public abstract void setAmount(Double amount);

  public abstract void setLabel(String label);
}
