/*
 * Supplies the dashboard's summary cards, one for each card type held in cardTypes. Type 0 is
 * present from construction, and addCard and removeCard insert or drop other types, then call
 * notifyDataSetChanged so the list redraws. Type 2 renders the pending summaries set through
 * addCard, and the card buttons route back through CardButtonListener to the fragment's action
 * listener.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.PendingCommuteSummary;

import app.databinding2.CardButtonBinding;
import app.databinding2.CardItemBinding;
import app.databinding2.IncentiveCardBindingBase;
import util.AppInjector;
import app.loader2.TraceComparator;
import logging.Logger;
import app.ui.base.ViewItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CommuteCardAdapter extends BaseAdapter {

  public static final int DEFAULT_TYPE = 0;

  /**
   * Holds each card type at most once in ascending order, so a card's type also serves as its
   * stable item id.
   */
  public final ArrayList cardTypes;
  public final ViewItemListener listener;
  public final LayoutInflater inflater;

  public List<PendingCommuteSummary> pendingSummaries;

  public CardItemBinding emptyBinding;

  /**
   * Built on the first getView for type 2 and reused afterwards until removeCard(2) clears it.
   */
  public IncentiveCardBindingBase confirmBinding;

  public CommuteCardAdapter(Context context, CommuteCardActionListener listener) {
    this.listener = listener;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    cardTypes = new ArrayList(3);
    cardTypes.add(DEFAULT_TYPE);
  }

  public void addCard(int type, List<PendingCommuteSummary> summaries) {
    final ArrayList types = this.cardTypes;
    if (!types.contains(type)) {
      types.add(type);
      // Sorting keeps cards in type order regardless of the order they were added.
      Collections.sort(types);
    }
    if (type == 2) {
      pendingSummaries = summaries;
    }

    notifyDataSetChanged();
  }

  public void removeCard(int type) {
    if (type == 2) {
      pendingSummaries = null;
      confirmBinding = null;
    }

    final ArrayList types = this.cardTypes;
    if (types.contains(type)) {
      // The Object cast selects removal by value; without it the int would be taken as an index.
      types.remove((Object) type);
    }

    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return cardTypes.size();
  }

  @Override
  public Object getItem(int position) {
    return cardTypes.get(position);
  }

  @Override
  public long getItemId(int position) {
    return (Integer) cardTypes.get(position);
  }

  @Override
  public boolean hasStableIds() {
    // Ids are the card types, which are unique within cardTypes, so they stay stable across
    // inserts and removals.
    return true;
  }

  @SuppressLint("ViewHolder")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final int type = (Integer) cardTypes.get(position);
    final LayoutInflater inflater = this.inflater;
    final View view;
    switch (type) {
      case 0:
        if (emptyBinding == null) {
          final CardItemBinding binding =
              DataBindingUtil.inflate(inflater, R.layout.main_include_card_summary_empty, parent, false, null);
          binding.executePendingBindings();
          emptyBinding = binding;
          view = binding.getRoot();
        } else {
          view = emptyBinding.getRoot();
        }
        break;
      // This card is inflated fresh on every call rather than cached.
      case 1:
        final CardButtonBinding showBinding =
            DataBindingUtil.inflate(inflater, R.layout.main_include_card_summary_review_show, parent, false, null);
        showBinding.setRideSummary(new CardButtonListener(this, 0));
        view = showBinding.getRoot();
        break;
      case 2:
        if (confirmBinding == null) {
          final IncentiveCardBindingBase binding =
              DataBindingUtil.inflate(inflater, R.layout.main_include_card_summary_review_confirm, parent,
                  false, null);

          int count = 0;

          if (!AppInjector.isEmpty(pendingSummaries)) {
            // Sorts the shared list in place, so later click handling sees the same order.
            Collections.sort(pendingSummaries, new TraceComparator(1));

            for (PendingCommuteSummary summary : pendingSummaries) {
              String mode = summary.getMode();
              if (TextUtils.isEmpty(mode)) {
                continue;
              }
              List<String> ids = summary.getIds();
              if (AppInjector.isEmpty(ids)) {
                Logger.warn("Pending summary commute ids are empty");
                continue;
              }
              // The count sums ids across all usable summaries, while only the first two fill
              // title and subtitle; for example, id counts 2, 3 and 1 give the first mode as title
              // with 2, the second as subtitle with badge 3, and a count of 6.
              count += ids.size();
              if (TextUtils.isEmpty(binding.title)) {
                binding.setTitle(mode);
                binding.setTitleColor(ids.size());
              } else if (TextUtils.isEmpty(binding.subtitle)) {
                binding.setSubtitle(mode);
                binding.setBadgeCount(ids.size());
              }
            }
          } else {
            Logger.warn("Commute summaries to confirm are empty");
          }

          binding.setCount(count);
          binding.setRideSummary(new CardButtonListener(this, 1));
          // Applies the bindings now so the returned view is complete before the list measures it.
          binding.executePendingBindings();
          confirmBinding = binding;
          view = binding.getRoot();
        } else {
          view = confirmBinding.getRoot();
        }
        break;
      default:
        throw new IllegalStateException("Card type not defined");
    }

    return view;
  }

}
