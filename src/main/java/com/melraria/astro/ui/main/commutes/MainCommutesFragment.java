/*
 * Shows one commute status's commutes in a paged list with swipe-to-refresh, a multi-select action
 * mode and an empty or error view. The status comes from the fragment arguments in onCreate, the
 * adapter is built there, the binding in onCreateView and the view model in onActivityCreated, so
 * loadCommutes only works after all three. loadCommutes sets up the shared CommuteRepository and
 * observes its result with a CommutesObserver, which writes the state and rows back into this
 * fragment's binding and adapter. commutesToUpdateIndices holds adapter positions picked by a card
 * tap or by the action mode. The sticky confirm and remove events read those positions later to
 * change or drop rows.
 */
package com.melraria.astro.ui.main.commutes;

import util.AppInjector;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.commutes.listeners.CommuteConfirmClickListener;
import app.commutes.listeners.CommuteListAdapter;
import app.commutes.listeners.CommuteLongClickHandler;
import app.commutes.listeners.DialogActionListener;
import app.commutes.listeners.ItemClickDispatcher;
import app.commutes.listeners.StatFactory;
import app.connect.account.ClickHandler;
import app.databinding2.RefreshableListBinding;
import app.loader2.CommuteRepository;
import app.loader2.CommuteSourceLoader;
import logging.Logger;
import app.messages.NullMessages;
import app.navigation.MainNavigator;
import app.remote.Resource;
import session.SessionState;
import app.settings.BaseMenuFragment;
import app.ui.base.ModelWrapper;
import app.ui.base.PagingListener;
import app.model.ActionModel;
import app.model.ItemModel;
import app.util.DialogUtils;
import app.util.ViewUtils;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.CloseActionModeEvent;
import com.melraria.astro.infra.event.commutes.CommuteStatusBaseEvent;
import com.melraria.astro.infra.event.commutes.CommutesSelectionChangedEvent;
import com.melraria.astro.infra.event.commutes.ConfirmSelectedCommutesEvent;
import com.melraria.astro.infra.event.commutes.RefreshCommutesEvent;
import com.melraria.astro.infra.event.commutes.RemoveSelectedCommutesEvent;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteSource;
import com.melraria.astro.infra.model.commute.CommuteStatus;
import com.melraria.astro.ui.main.commutes.detail.MainCommuteDetailsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's paging listener and as the swipe layout's refresh listener, so both kinds
 * of reload end in loadCommutes.
 */
public final class MainCommutesFragment extends BaseMenuFragment implements
    PagingListener, SwipeRefreshLayout.OnRefreshListener {

  /**
   * Request codes are built from this base: 2 when the status is ToReview and 1 otherwise.
   */
  public static final int DEFAULT_REQUEST_CODE = 0;

  /**
   * Must be set before onActivityCreated, which passes it to ViewModelProviders to get the
   * StatFactory.
   */
  public ViewModelProvider.Factory viewModelFactory;

  /**
   * Null until onActivityCreated; loadCommutes reads settings and commuteRepository from it.
   */
  public StatFactory viewModel;
  public MainNavigator mainRouter;

  /**
   * Inflated in onCreateView; showEmptyView, reloadIfNeeded and CommutesObserver all read or write
   * its state model and item model.
   */
  public RefreshableListBinding binding;
  /**
   * reloadIfNeeded forces a first-page reload while needsRefresh is set, then clears the flag.
   */
  public SessionState refreshState;

  /**
   * Filter passed to the repository and matched against event status lists; it stays null when no
   * argument is given, and matchesStatus treats null as a status of its own.
   */
  public CommuteStatus status;
  /**
   * Adapter positions that a later confirm or remove acts on; kept across recreation through
   * onSaveInstanceState, and reversed in place by removeSelectedCommutes.
   */
  public ArrayList<Integer> commutesToUpdateIndices;

  public CommuteListAdapter adapter;

  /**
   * Non-null only while the selection action mode is shown; finishActionMode and the
   * selection-changed handler use null to mean no selection is active.
   */
  public ActionMode actionMode;
  public MenuItem addItem;
  /**
   * Also enabled or disabled by CommutesObserver after each load, depending on whether any rows
   * exist.
   */
  public MenuItem selectItem;
  /**
   * These three are set in onCreateActionMode and cleared in destroyActionMode; the update methods
   * skip them while they are null.
   */
  public MenuItem selectAllItem;
  public MenuItem deleteItem;
  public MenuItem confirmItem;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this the options menu callbacks below are not called for this fragment.
    setHasOptionsMenu(true);

    final Bundle arguments = getArguments();
    // With no arguments, status stays null.
    if (!AppInjector.isNullOrEmpty(arguments)) {
      final Serializable statusArg = arguments.getSerializable(Arguments.commuteStatus);
      status = statusArg == null ? null : (CommuteStatus) statusArg;
    }

    adapter = new CommuteListAdapter(
        getContext(),
        eventBus,
        new ItemClickDispatcher(this, 0),
        new CommuteLongClickHandler(this));
    // Same page size as the limit that loadCommutes asks the repository for.
    adapter.pageSize = 40;
    adapter.loadMoreListener = this;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_commutes, container, false);
    binding
        .recyclerView
        .setHasFixedSize(true);
    binding
        .recyclerView
        .setLayoutManager(new LinearLayoutManager(getContext()));
    binding
        .recyclerView
        .setAdapter(adapter);

    binding.refreshLayout.setColorSchemeResources(R.color.app_primary, R.color.app_primary_dark);
    // A swipe gesture calls onRefresh.
    binding.refreshLayout.setOnRefreshListener(this);

    return binding.getRoot();
  }

  @Override
  public void onStop() {
    // Ends selection before stopping, so the adapter leaves selection mode and the menu references
    // are cleared.
    finishActionMode();
    super.onStop();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads when a refresh was flagged or when the list is still empty.
    reloadIfNeeded();
  }

  @Override
  public final void onRefresh() {
    Logger.debug("Refresh");
    // Paging counters are reset before loading offset 0 so the adapter starts paging again from
    // the first page; ending the action mode first drops any selection that would refer to
    // replaced rows.
    resetEndlessLoading();
    finishActionMode();
    loadCommutes(0);
    // Also asks the other status list to reload, so both lists stay in step after a
    // pull-to-refresh.
    refreshOtherStatus();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Get view model
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(StatFactory.class);

    if (savedInstanceState != null) {
      // Restored so a sticky confirm or remove event arriving after recreation can still find its
      // rows.
      commutesToUpdateIndices =
          savedInstanceState.getIntegerArrayList(SavedState.commutesToUpdateIndices);
    }

    // Read commute sources locally
    CommuteSourceLoader sourceLoader = viewModel.commuteSourceLoader;
    Logger.debug("Get commute sources from store");
    // Reads the stored commute sources; when nothing is stored the adapter keeps the sources it
    // already has.
    List<CommuteSource> commuteSources =
        sourceLoader.store.getList("DataStore.commuteSources", CommuteSource.class);
    if (commuteSources != null) adapter.commuteSources = commuteSources;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putIntegerArrayList(SavedState.commutesToUpdateIndices, commutesToUpdateIndices);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.main_fragment_commutes, menu);

    // Keep references to menu items
    addItem = menu.findItem(R.id.add);
    selectItem = menu.findItem(R.id.select);

    // Only show add item for status all
    if (status == CommuteStatus.All) {
      setMenuItemEnabled(addItem, true);
      addItem.setVisible(true);
    }

    // Enable or disable select menu item based on available items
    setMenuItemEnabled(selectItem, adapter.getItemCount() >= 1);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();

    if (itemId == R.id.add) {
      // Opens the details screen with a null commute.
      showCommuteDetails(null);
      return true;
    } else if (itemId == R.id.select) {
      showSelectActionMode();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Taps outside a card only matter for the empty view link and mode image, which retry loading; a
   * card tap records its position and opens its details.
   */
  public final void onItemClicked(View view, ModelWrapper<Commute> commuteWrapper) {
    int id = view.getId();
    if (id != R.id.card) {
      if (id == R.id.emptyLink || id == R.id.modeImage) {
        Logger.debug("On empty view link click");
        reloadIfNeeded();
      }
      return;
    }

    // Keep track of commutes to update
    final List<ModelWrapper<Commute>> items = adapter.items;
    // indexOf gives -1 when items is null or the wrapper is not found, and no details are opened
    // then.
    final int index = items != null ? items.indexOf(commuteWrapper) : -1;
    if (index < 0) {
      Logger.warn("Commute index is negative");
    } else {
      // Replaces any earlier list with this single position, so a following confirm or remove
      // event acts on just this row.
      commutesToUpdateIndices = new ArrayList<>(1);
      commutesToUpdateIndices.add(index);

      showCommuteDetails(commuteWrapper.model);
    }
  }

  // Subscribers
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onConfirmSelectedCommutesEvent(ConfirmSelectedCommutesEvent event) {
    // Sticky events reach every list; each fragment handles only those naming its status.
    if (!matchesStatus(event)) return;

    Logger.debug("Confirm selected commutes for status: %s", status);
    // With no remembered positions it returns here, and the sticky event is kept.
    if (AppInjector.isEmpty(commutesToUpdateIndices)) {
      Logger.warn("Commutes to confirm indices is empty");
      return;
    }

    // Map update positions to commute models
    List<Commute> commutesToUpdateModels =
            new ArrayList<>(commutesToUpdateIndices.size());
    for (int position : commutesToUpdateIndices) {
      // Positions past the end of the current items give null and are skipped, e.g. position 5
      // when only 3 rows remain.
      Commute commuteToUpdate = position > adapter.items.size() - 1
          ? null
          : adapter.items.get(position).model;
      if (commuteToUpdate == null) {
        Logger.warn("Commute to confirm at position '%d/%d' is null", position, adapter.getItemCount());
        continue;
      }

      commutesToUpdateModels.add(commuteToUpdate);
    }

    // Try to confirm selected commutes locally
    confirmSelectedLocally(event.getCommuteMode(), commutesToUpdateModels);
    // Dropped only after the local update, and only once every status in the event is handled.
    removeStickyEvent(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCommutesSelectionChangedEvent(CommutesSelectionChangedEvent event) {
    // Menu items exist only while the action mode is shown.
    if (actionMode == null) return;

    // Update menu items
    updateDeleteMenuItem();
    updateConfirmMenuItem();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onRemoveSelectedCommutesEvent(RemoveSelectedCommutesEvent event) {
    if (!matchesStatus(event)) return;

    Logger.warn("Remove selected commutes for status: %s", status);
    // Removes the rows at the remembered positions.
    removeSelectedCommutes();
    removeStickyEvent(event);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onRefreshCommutesEvent(RefreshCommutesEvent event) {
    if (!matchesStatus(event)) return;

    Logger.debug("Refresh commutes for status: %s", status);

    // Refresh commutes
    resetEndlessLoading();
    // Reloads this list from its first page.
    loadCommutes(0);

    // Remove sticky event as it's now handled
    removeStickyEvent(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCloseActionModeEvent(CloseActionModeEvent event) {
    Logger.debug("Close action mode");
    // Ends the selection action mode, if one is showing.
    finishActionMode();
  }


  public final void showCommuteDetails(Commute commute) {
    Logger.debug("Show commute details");

    // Request code depends on whether the current status is ToReview
    final int requestCode = CommuteStatus.ToReview.equals(status)
            ? DEFAULT_REQUEST_CODE + 2
            : DEFAULT_REQUEST_CODE + 1;

    Logger.debug("Show details activity");

    final FragmentActivity activity = getActivity();
    if (activity == null) {
      Logger.warn(NullMessages.activityLabel);
    } else {
      Intent intent = new Intent(activity, MainCommuteDetailsActivity.class);
      intent.putExtra("MainCommuteDetailsActivity.commute", commute);
      // The commute extra may be null when the add item was used.
      activity.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * A null entry in the event list matches only when this fragment's status is null; otherwise
   * statuses are compared with equals. For [null, ToReview] a ToReview list matches and an All
   * list does not; an empty list never matches.
   */
  public final boolean matchesStatus(CommuteStatusBaseEvent event) {
    final List<CommuteStatus> commuteStatusList = event.getCommuteStatusList();

    for (final CommuteStatus commuteStatus : commuteStatusList) {
      boolean statusIsNull = commuteStatus == null;

      if (statusIsNull && status == null) {
        // Match if both status are null
        return true;
      } else if (status == null || statusIsNull) {
        // Continue to next status if only one of them is null
        continue;
      }

      if (commuteStatus.equals(status)) {
        return true;
      }
    }

    return false;
  }

  public final void removeStickyEvent(CommuteStatusBaseEvent event) {
    // Remove previous sticky event when all different statuses are processed
    final List<CommuteStatus> commuteStatusList = event.getCommuteStatusList();
    // Mutates the event's own list, so every fragment that handles it removes its status. An event
    // for [All, ToReview] stays sticky until both lists have handled it.
    commuteStatusList.remove(status);

    if (AppInjector.isEmpty(commuteStatusList)) {
      Logger.debug("Remove sticky event '%s'", event);
      eventBus.removeStickyEvent(event);
    }
  }

  /**
   * Error gets a retry button; Empty gets no button, and its text depends on whether the status is
   * ToReview.
   */
  public final void showEmptyView(EmptyViewType type) {
    @DrawableRes final int iconId;
    @StringRes final int titleId;
    @StringRes final int messageId;
    @StringRes Integer buttonId = null;
    switch (type) {
      case Error:
        iconId = R.drawable.ic_empty_dog_sad_small;
        titleId = R.string.error_title_default;
        messageId = R.string.error_default;
        buttonId = R.string.retry;
        break;
      case Empty:
      default:
        if (CommuteStatus.ToReview.equals(status)) {
          iconId = R.drawable.ic_empty_commutes_review;
          titleId = R.string.youre_up_to_date;
          messageId = R.string.keep_commuting_until_next_time;
        } else {
          iconId = R.drawable.ic_empty_commutes_all;
          titleId = R.string.lets_track_your_first_commute;
          messageId = R.string.detecting_your_next_commute;
        }
        break;
    }

    Drawable icon = getResources().getDrawable(iconId);
    final String title = getString(titleId);
    final String message = getString(messageId);
    final String buttonTitle = buttonId != null ? getString(buttonId) : null;
    // A button model is built only when there is button text, so only the Error view gets one.
    final ActionModel buttonModel = !TextUtils.isEmpty(buttonTitle) ? new ActionModel(buttonTitle, new ClickHandler(this, 3)) : null;
    final ItemModel itemModel = new ItemModel(icon, title, message, buttonModel);
    binding.setItemModel(itemModel);
  }

  /**
   * Enabled when the adapter reports any positions for Missing, Pending or Confirmed; with no
   * adapter it is disabled.
   */
  public final void updateDeleteMenuItem() {
    if (deleteItem == null) return;

    boolean confirmedCommutesSelected = adapter != null
        ?
        !AppInjector.isEmpty(adapter.getPositionsForStatus(CommuteStatus.Missing))
            || !AppInjector.isEmpty(adapter.getPositionsForStatus(CommuteStatus.Pending))
            || !AppInjector.isEmpty(adapter.getPositionsForStatus(CommuteStatus.Confirmed))
        : false;
    setMenuItemEnabled(deleteItem, confirmedCommutesSelected);
  }

  /**
   * Only Missing or Pending can be confirmed, so a selection of only confirmed commutes leaves
   * this disabled.
   */
  public final void updateConfirmMenuItem() {
    if (confirmItem == null) return;

    // Confirm menu item is only available for pending or missing commutes
    boolean canBeConfirmed = adapter != null
        ? !AppInjector.isEmpty(adapter.getPositionsForStatus(CommuteStatus.Missing))
            || !AppInjector.isEmpty(adapter.getPositionsForStatus(CommuteStatus.Pending))
        : false;
    setMenuItemEnabled(confirmItem, canBeConfirmed);
  }

  public final void showSelectActionMode() {
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity == null) {
      Logger.warn(NullMessages.activityLabel);
      return;
    }

    Logger.debug("Show select action mode");
    ActionMode.Callback modeCallback = new ActionMode.Callback() {
      @Override
      public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Without a context the mode starts with no menu, and the three item fields stay null.
        if (getContext() == null) return true;

        mode.getMenuInflater().inflate(R.menu.main_fragment_commutes_action_mode, menu);

        selectAllItem = menu.findItem(R.id.select_all);
        deleteItem = menu.findItem(R.id.delete);
        confirmItem = menu.findItem(R.id.confirm);

        // Enable select all, update the others
        setMenuItemEnabled(selectAllItem, true);
        updateDeleteMenuItem();
        updateConfirmMenuItem();

        return true;
      }

      @Override
      public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        final boolean handled;

        int itemId = item.getItemId();
        if (itemId == R.id.confirm) {
          Logger.debug("On confirm selected commutes click");
          // Positions are stored before the dialog opens so the confirm event that follows can map
          // them back to rows.
          commutesToUpdateIndices = adapter.getSelectedPositions();

          // Collect selected commutes that are yet to be confirmed
          ArrayList<Commute> commutes = adapter.getSelectedItems();
          // Already confirmed commutes are left out, so the dialog count only covers the others;
          // e.g. 3 selected with 1 confirmed asks about 2 trips.
          ArrayList<Commute> notYetConfirmedCommutes = new ArrayList<>(commutes.size());
          for (Commute commute : commutes) {
            if (commute.isConfirmed()) continue;

            notYetConfirmedCommutes.add(commute);
          }

          // Confirm
          Logger.debug("Show confirm selected commutes dialog");
          Context context = getContext();
          int commutesSize = notYetConfirmedCommutes.size();
          DialogActionListener modeDialogListener =
              new DialogActionListener(0, MainCommutesFragment.this, notYetConfirmedCommutes);
          CommuteConfirmClickListener confirmDialogListener =
              new CommuteConfirmClickListener(MainCommutesFragment.this,
                  notYetConfirmedCommutes, 1);
          // The change-mode button goes to modeDialogListener and the confirm button to
          // confirmDialogListener.
          DialogUtils.showDialog(context,
              DialogUtils.getStringOrNull(context, R.string.confirm_trips),
              context.getResources().getQuantityString(R.plurals.question_confirm_X_trips,
                  commutesSize, commutesSize),
              true,
              DialogUtils.getStringOrNull(context, R.string.change_mode),
              modeDialogListener,
              DialogUtils.getStringOrNull(context, R.string.confirm),
              confirmDialogListener,
              null,
              null);

          session.trackScreenView(getActivity(), "batch confirm");
          handled = true;
        } else if (itemId == R.id.delete) {
          Logger.debug("Show delete selected commutes dialog");
          // Keep references of commutes selected for deletion
          commutesToUpdateIndices = adapter.getSelectedPositions();
          ArrayList<Commute> selectedCommutes = adapter.getSelectedItems();

          // Show confirm dialog
          Context context = getContext();
          int commutesSize = selectedCommutes.size();
          CommuteConfirmClickListener confirmDialogListener =
              new CommuteConfirmClickListener(MainCommutesFragment.this,
                  selectedCommutes, 0);
          // Cancel has no listener; only the delete button, passed in the last pair, acts.
          DialogUtils.showDialog(context,
              DialogUtils.getStringOrNull(context, R.string.delete_trips),
              context.getResources().getQuantityString(R.plurals.question_delete_X_trips,
                  commutesSize, commutesSize),
              true,
              DialogUtils.getStringOrNull(context, R.string.cancel),
              null,
              null,
              null,
              DialogUtils.getStringOrNull(context, R.string.delete),
              confirmDialogListener);

          handled = true;
        } else if (itemId == R.id.select_all) {
          // Select all unless all are selected; a last item with uuid "0" counts as selected
          int selectedCount = adapter.getSelectedPositions().size();
          int lastPosition = adapter.getItemCount() - 1;
          boolean lastIsZeroUuid = lastPosition >= 0
              && ((Commute) adapter.getWrappedItem(lastPosition).model).getUuid()
                  .equals(String.valueOf(0));
          // For 5 rows with 4 selected, a last row with uuid "0" makes the count 5, so all rows
          // get deselected; without it 4 < 5 selects all.
          if ((lastIsZeroUuid ? selectedCount + 1 : selectedCount) < adapter.getItemCount()) {
            Logger.debug("Select all items and notify: %b", Boolean.TRUE);
            adapter.setAllSelected(true, true);
          } else {
            Logger.debug("Deselect all items: %b", Boolean.TRUE);
            adapter.setAllSelected(false, true);
            // Deselecting also clears the selection set and reports the change, the same steps
            // destroyActionMode takes.
            adapter.selection.clear();
            adapter.onSelectionChanged();
          }
          handled = true;
        } else {
          Logger.warn("Cannot handle click for item '%d'", itemId);
          handled = false;
        }

        return handled;
      }

      @Override
      public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Change adapter state to selection mode
        adapter.setSelectionMode(true);
        // Entering the action mode switches the adapter into selection mode; false reports that
        // the menu was not changed.
        return false;
      }

      @Override
      public void onDestroyActionMode(ActionMode mode) {
        // Closing the mode from the action bar runs the same cleanup as finishActionMode.
        destroyActionMode();
      }
    };
    actionMode = activity.getDelegate().startSupportActionMode(modeCallback);
  }

  public final void finishActionMode() {
    // Does nothing when no action mode is active.
    if (actionMode == null) return;

    Logger.warn("Finish action mode");
    destroyActionMode();
  }

  /**
   * Clears the selection, leaves selection mode and drops the action-mode menu references, then
   * finishes the mode if it is still held.
   */
  public final void destroyActionMode() {
    Logger.debug("Destroy action mode");

    // Deselect all items
    Logger.debug("Deselect all items: %b", Boolean.FALSE);
    adapter.setAllSelected(false, false);
    adapter.selection.clear();
    adapter.onSelectionChanged();

    adapter.setSelectionMode(false);

    // Cleanup references
    selectAllItem = null;
    deleteItem = null;
    confirmItem = null;

    // Finish action mode
    if (actionMode != null) {
      actionMode.finish();
    }

    // Cleanup
    actionMode = null;
  }

  public final void resetEndlessLoading() {
    Logger.debug("Reset endless loading");
    // Clears the selection and resets the adapter's paging fields (not loading, no pages counted,
    // more available) so the next load starts over.
    if (adapter == null) return;

    adapter.selection.clear();
    adapter.onSelectionChanged();
    adapter.loading = false;
    adapter.pagedCount = 0;
    adapter.hasMore = true;
  }

  public final void reloadIfNeeded() {
    // A flagged refresh always reloads; otherwise the list reloads only when it is empty and no
    // load is running, so resuming with rows already shown does nothing.
    if (refreshState.needsRefresh) {
      resetEndlessLoading();
      loadCommutes(0);
      refreshState.needsRefresh = false;
      return;
    }

    final boolean loading =
        binding.stateModel != null && binding.stateModel.isLoading();
    if (adapter.getItemCount() <= 0 && !loading) {
      resetEndlessLoading();
      loadCommutes(0);
    }
  }

  /**
   * Sets the shared repository's query fields and observes load() with a new CommutesObserver
   * bound to this fragment's lifecycle; offset 0 replaces the rows, any other offset appends to
   * them.
   */
  public final void loadCommutes(int offset) {
    Logger.debug("Pre-load commutes");
    // Sets up the Empty content before each load so an empty result has something to show;
    // CommutesObserver switches to Error on failure.
    showEmptyView(EmptyViewType.Empty);
    // The first page replaces the current items
    final boolean replace = offset == 0;
    final Integer limit = 40;

    final User user = viewModel.settings.loadUserFromStore();
    Logger.debug("Get commutes for user '%s'", user.getUuid());
    final String uuid = user.getUuid();

    final CommuteRepository repository = viewModel.commuteRepository;
    Logger.debug("Get commutes: user='%s', status='%s', offset=%d, limit=%d",
        uuid, status, offset, limit);
    repository.commuteUuid = uuid;
    repository.status = status;
    repository.page = offset;
    repository.pageSize = limit;
    // No date filter for this list.
    repository.date = null;
    repository
        .load()
        .observe(this, new CommutesObserver(this, replace));
  }

  public final void removeSelectedCommutes() {
    // Remove found indices
    if (AppInjector.isEmpty(commutesToUpdateIndices) || adapter == null
        || adapter.getItemCount() < 1) {
      Logger.warn("Commutes to update indices empty");
      return;
    }

    Logger.warn("Remove selected commutes '%s' for status: %s", commutesToUpdateIndices, status);
    // Remove from the last index so earlier positions stay valid
    Collections.reverse(commutesToUpdateIndices);
    for (Integer index : commutesToUpdateIndices) {
      if (index == null) continue;
      adapter.removeItem(index);
    }

    // Check if there are any commutes left
    boolean hasCommutes = adapter.getItemCount() >= 1;
    if (selectItem != null) {
      setMenuItemEnabled(selectItem, hasCommutes);
    }

    // A success state with no data lets the binding show the Empty view set just above.
    if (adapter.getItemCount() <= 0) {
      Logger.debug("Show empty view");
      showEmptyView(EmptyViewType.Empty);
      binding.setStateModel(Resource.success(null));
    }
  }

  public final void confirmSelectedLocally(String commuteMode, List<Commute> commutesToConfirm) {
    Logger.debug("Locally confirm selected commutes");
    // Needs remembered positions, because rows are redrawn by position below and not by model.
    if (AppInjector.isEmpty(commutesToUpdateIndices)) {
      Logger.warn("Commutes to confirm indices is empty");
      return;
    }

    for (Commute commute : commutesToConfirm) {
      commute.setStatus(CommuteStatus.Confirmed);
      // The mode is changed only when one was given; the status is always set to Confirmed.
      if (!TextUtils.isEmpty(commuteMode)) {
        commute.setMode(commuteMode);
      }
    }
    // Notify adapter
    for (Integer index : commutesToUpdateIndices) {
      // The models were changed in place, so each stored position only needs redrawing.
      adapter.notifyItemChanged(index);
    }
  }

  public final void setMenuItemEnabled(MenuItem item, boolean enabled) {
    // A null item is ignored, so callers may pass items before the menu exists.
    if (item == null) return;
    ViewUtils.tintMenuItem(getContext(), item, enabled);
  }

  public final void refreshOtherStatus() {
    // Ask the list of the other status to refresh as well
    final CommuteStatus toReview = CommuteStatus.ToReview;
    // ToReview asks the All list to reload; every other status asks the ToReview list.
    if (toReview.equals(status)) {
      eventBus.post(new RefreshCommutesEvent(CommuteStatus.All));
    } else {
      eventBus.post(new RefreshCommutesEvent(toReview));
    }
  }

  private class SavedState {
    /**
     * Bundle key for commutesToUpdateIndices across recreation.
     */
    public static final String commutesToUpdateIndices =
        "MainCommutesFragment.commutesToUpdateIndices";
  }

  public class Arguments {
    /**
     * Argument key read in onCreate for the list's CommuteStatus.
     */
    public static final String commuteStatus = "MainCommutesFragment.commuteStatus";
  }

  /**
   * Chooses which content showEmptyView builds: Empty for no data, Error with a retry button.
   */
  public enum EmptyViewType {
    Empty,
    Error
  }

}
