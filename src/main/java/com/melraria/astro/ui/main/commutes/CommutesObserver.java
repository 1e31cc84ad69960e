package com.melraria.astro.ui.main.commutes;

import util.AppInjector;
import app.remote.Resource;
import app.ui.base.ModelWrapper;

import com.melraria.astro.infra.model.commute.Commute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.Observer;

import ui.adapter.SelectableAdapter;

/**
 * Receives the load states of one loadCommutes call. replace is true for the first page, which
 * replaces the list; other pages are appended.
 */
public final class CommutesObserver implements Observer {

  public final MainCommutesFragment fragment;
  public final boolean replace;

  public CommutesObserver(MainCommutesFragment fragment, boolean replace) {
    this.fragment = fragment;
    this.replace = replace;
  }

  @Override
  public final void onChanged(Object data) {
    Resource<List<Commute>> state = (Resource<List<Commute>>) data;
    if (state == null) {
      // A null state clears the bound state model and leaves the list untouched.
      Resource<List<Commute>> resource = null;
      fragment.binding.setStateModel(resource);
      return;
    }

    final List<Commute> commutes = state.data;
    // A finished first page replaces the rows, so its state keeps what came back (the empty view).
    if (AppInjector.isEmpty(commutes) && (!replace || state.isLoading())) {
      // Keep the commutes already shown in the state
      final ArrayList<Commute> shownCommutes;
      if (fragment.adapter.items == null) {
        shownCommutes = null;
      } else {
        shownCommutes = new ArrayList<>(fragment.adapter.items.size());
        for (ModelWrapper<Commute> item : fragment.adapter.items) {
          shownCommutes.add(item.model);
        }
      }
      // Only the state shown by the binding gets the substitute; commutes still holds the received
      // data for the adapter.
      state.data = shownCommutes;
    }

    // Extra checking on swipe layout
    if (fragment.binding.refreshLayout.isRefreshing()) {
      if (!state.isLoading()) {
        // Stop refresh layout from animating
        fragment.binding.refreshLayout.setRefreshing(false);
      } else if (state.isEmpty2()) {
        // Show empty view on refresh
        state = Resource.success(null);
      }
    }
    fragment.binding.setStateModel(state);

    if (state.isError()) {
      state.getErrorMessage();

      // Show error when empty, or when a failed first page clears the rows below
      if (replace || fragment.adapter.getItemCount() <= 0) {
        fragment.showEmptyView(MainCommutesFragment.EmptyViewType.Error);
        fragment.binding.setStateModel(Resource.success(null));
      }
    }

    // The adapter changes only once loading has finished.
    if (!state.isLoading()) {
      if (!AppInjector.isEmpty(commutes)) {
        // Sorts the received list in place by the natural order of Commute.
        Collections.sort(commutes);
      }

      if (replace) {
        fragment.adapter.submitList(
            commutes != null ? SelectableAdapter.wrap(commutes) : null,
            false);
      } else {
        fragment.adapter.addItems(SelectableAdapter.wrap(commutes));
      }
    }

    // Show hide select item
    boolean enableSelect = fragment.adapter.getItemCount() >= 1 || !AppInjector.isEmpty(commutes);
    if (fragment.selectItem != null) {
      fragment.setMenuItemEnabled(fragment.selectItem, enableSelect);
    }
  }

}
