/*
 * Abstract binding for a card row with an icon, title, subtitle and CardView, plus one bindable
 * state model; no setter is declared, so CardItemBindingImpl assigns the model through its
 * variable-id handler.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.remote.Resource;

public abstract class CardItemBinding extends BindingBase
{
  public static final int defaultVariant;
  public Resource stateModel;
  public final ImageView icon;
  public final TextView title;
  public final CardView card;
  public final TextView subtitle;

  public CardItemBinding(Object paramObject, View paramView, ImageView paramImageView, TextView paramTextView1, CardView paramCardView, TextView paramTextView2)
  {
    super(0, paramView, paramObject);
    icon = paramImageView;
    title = paramTextView1;
    card = paramCardView;
    subtitle = paramTextView2;
  }

  static
  {
    defaultVariant = 0;
  }
}
