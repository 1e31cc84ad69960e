/*
 * Concrete binding for a layout whose one mapped view is a CardView; it has no variables, so its
 * update pass only clears the dirty flag.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.melraria.astro.R;

public final class CardBinding extends CardViewBinding {

  public long mDirtyFlags = -1L;

  public CardBinding(@NonNull View root, @Nullable DataBindingComponent component) {
    // One view is mapped with no include table or id table, and slot 0 is the card.
    super(component, root, (CardView) mapBindings(component, root, 1, null, null)[0]);
    this.cardView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    g();
  }

  @Override
  public final void g() {
    synchronized (this) {
      // Bit 1 is the only dirty bit used; e() reports pending work until b() sets the flags back
      // to 0.
      this.mDirtyFlags = 0x1L;
    }
    k();
  }

  @Override
  public final boolean e() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Claims every variable id as handled, though nothing is stored.
    return true;
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void b() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
