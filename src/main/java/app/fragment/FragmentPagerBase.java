/*
 * Abstract base for a fragment pager whose subclasses report pages, detach fragments and finish
 * updates.
 */
package app.fragment;

import android.database.DataSetObservable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class FragmentPagerBase {
  public final DataSetObservable observable = new DataSetObservable();

  public abstract int getPageCount();
  public abstract void detachFragment(Fragment fragment);

  public abstract void finishUpdate(ViewGroup container);

  /**
   * Blocks until no other thread holds this object's lock.
   */
  public final void awaitUpdates() {
    synchronized (this) {
    }
  }
}
