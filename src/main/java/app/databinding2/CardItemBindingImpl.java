/*
 * Drives a card's icon, title and subtitle from one state model. l() accepts only variable id 98,
 * stores the model, sets bit 1 and calls k(); g(), run by the constructor, sets bit 2. b() runs
 * its work for either bit and derives whether icon and title are shown and which subtitle string
 * to use. Cases: no model hides icon and title with the confirmed text, a loading model shows them
 * with the commute summary, and an idle model hides them with the confirmed text.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.melraria.astro.R;

import text.TextBindingAdapter;
import app.remote.Resource;
import ui.adapter.ViewBindings;

public final class CardItemBindingImpl extends CardItemBinding
{
  public long dirtyFlags = -1L;

  public CardItemBindingImpl(View view, DataBindingComponent bindingComponent)
  {
    this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
  }

  private CardItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(bindingComponent, view, (ImageView)bindings[2], (TextView)bindings[3], (CardView)bindings[0], (TextView)bindings[1]);
    icon.setTag(null);
    title.setTag(null);
    card.setTag(null);
    subtitle.setTag(null);
    view.setTag(R.id.dataBinding, this);
    g();
  }

  @Override
  public final void b()
  {
    long dirty;
    synchronized (this)
    {
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }

    Resource stateModel = this.stateModel;
    String subtitleText = null;
    boolean confirmed = true;
    boolean detailsShown = false;
    boolean isNull = false;
    boolean hasValue = false;

    // Bits 0x10 to 0x80 go only into the local copy, recording which way each null test went; they
    // never reach dirtyFlags.
    if ((3 & dirty) != 0L)
    {
      isNull = stateModel == null;
      hasValue = stateModel != null;
      if ((dirty & 0x3L) != 0L)
        if (isNull)
          dirty |= 0x80L;
        else
          dirty |= 0x40L;
      if ((dirty & 0x3L) != 0L)
        if (hasValue)
          dirty |= 0x20L;
        else
          dirty |= 0x10L;
    }

    boolean loading = false;
    // Mask 0x60 joins the two non-null branch bits, so isLoading() is called only when a model
    // exists.
    if (((dirty & 0x60L) != 0L) && (stateModel != null))
      loading = stateModel.isLoading();

    boolean valid = false;
    if ((dirty & 0x40L) != 0L)
      valid = !loading;

    if ((3 & dirty) != 0L)
    {
      if (hasValue)
        detailsShown = loading;
      // Without a state model the summary falls back to the confirmed text
      if (!isNull)
        confirmed = valid;
      if ((3 & dirty) != 0L)
        if (confirmed)
          dirty |= 0x8L;
        else
          dirty |= 0x4L;
      subtitleText = subtitle.getResources().getString(confirmed ? R.string.all_your_trips_are_confirmed : R.string.commute_summary);
    }
    if ((dirty & 0x3L) != 0L)
    {
      ViewBindings.setShown(icon, detailsShown);
      ViewBindings.setShown(title, detailsShown);
      TextBindingAdapter.setText(subtitle, subtitleText);
    }
  }

  @Override
  public final boolean e()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0L)
        return true;
    }
    return false;
  }

  @Override
  public final void g()
  {
    synchronized (this)
    {
      dirtyFlags = 2L;
    }
    k();
  }

  @Override
  public final boolean j(int localFieldId, int bindingComponent, Object paramObject)
  {
    // Ignores field change callbacks and reports no change.
    return false;
  }

  @Override
  public final boolean l(int variableId, Object value)
  {
    boolean variableSet = true;
    if (variableId != 98)
      return false;
    // No setter exists for this variable, so the field is set here; a value that is not a Resource
    // throws ClassCastException.
    stateModel = ((Resource)value);
    synchronized (this)
    {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(98);
    k();
    return variableSet;
  }
}
