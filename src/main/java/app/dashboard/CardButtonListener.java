/*
 * Forwards a card button click to the adapter's item listener: kind 0 passes no item, and any
 * other kind passes the adapter's current pending summaries.
 */
package app.dashboard;

import android.view.View;

import app.ui.base.ViewClickListener;

public final class CardButtonListener implements ViewClickListener {
  public final int kind;

  public final CommuteCardAdapter owner;

  public CardButtonListener(CommuteCardAdapter owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onViewClick(View view) {
    switch (kind) {
      case 0:
        owner.listener.onItemClick(view, null);
        break;
      default:
        owner.listener.onItemClick(view, owner.pendingSummaries);
        break;
    }
  }
}
