/*
 * Shows a paged list of commute cards in a RecyclerView and adds one placeholder row at the end
 * while more pages may follow. Binding a row can ask the paging listener for the next page. It
 * enables a card only when its date falls on a different day from the row above, and attaches
 * check, click and long-click handlers. Checked items are tracked as per-status lists of
 * positions, which updateSelection keeps in step with each wrapper's consumed flag and announces
 * on the event bus. hasMore is recomputed from the size of each submitted or added list against
 * pageSize, and it decides both getItemCount and which row is the placeholder.
 */
package app.commutes.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.commutes.CommutesSelectionChangedEvent;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteSource;
import com.melraria.astro.infra.model.commute.CommuteStatus;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import util.AppInjector;
import app.databinding2.CommuteCardBinding;
import logging.Logger;
import app.ui.base.ModelWrapper;
import app.ui.base.PagingListener;
import app.ui.base.ViewItemListener;
import app.ui.base.ViewLongClickListener;
import app.util.CommuteHelper;
import app.viewholder.BindingViewHolder;
import ui.adapter.SelectableAdapter;
import com.bumptech.glide.request.RequestOptions;

public final class CommuteListAdapter extends SelectableAdapter<Commute, CommuteCardBinding> {

    /**
     * getItem2 returns this one shared wrapper for the extra last row instead of reading the list.
     */
    public static final ModelWrapper<Commute> PLACEHOLDER_COMMUTE = new ModelWrapper<>(
            new Commute(String.valueOf(0), null, CommuteStatus.Missing));

    public final EventBus eventBus;
    /**
     * initStatusLists fills only the Missing, Pending and Confirmed keys. For any other status
     * updateSelection finds no list, logs a warning and does nothing.
     */
    public final HashMap<CommuteStatus, List<Integer>> statusPositions = new HashMap<>(3);

    public final ViewItemListener commuteCache;
    public final ViewLongClickListener commuteFactory;

    public List<CommuteSource> commuteSources;
    public PagingListener loadMoreListener;
    /**
     * Positions already requested from the paging listener. It grows by pageSize per request and
     * drops by one per removed item, never below zero.
     */
    public int pagedCount;
    /**
     * Must be at least 1 for paging to trigger. updateHasMore also compares list sizes against it.
     */
    public int pageSize;
    /**
     * While true and the list is not empty, getItemCount reports one extra row for the
     * placeholder.
     */
    public boolean hasMore = true;
    public boolean selectionMode;
    /**
     * The same map as statusPositions, under the name the fragment clears it by.
     */
    public final HashMap<CommuteStatus, List<Integer>> selection = statusPositions;
    /**
     * Cleared when paging starts over; paging itself goes by pagedCount and hasMore.
     */
    public boolean loading;

    public CommuteListAdapter(Context context, EventBus bus,
                              ViewItemListener commuteCache,
                              ViewLongClickListener commuteFactory) {
        super(context);
        // The status lists must exist before the first bind, or updateSelection would find none.
        initStatusLists();
        commuteSources = new ArrayList<>();
        eventBus = bus;
        this.commuteCache = commuteCache;
        this.commuteFactory = commuteFactory;
    }

    @Override
    public void onRemoved(int position, int count) {
        a.e(position, count);
        // Moving pagedCount back by one makes the next page request trigger one row earlier,
        // matching the shorter list.
        if (pagedCount > 0) {
            pagedCount--;
        }
        int lastIndex = getItemCount() - 1;
        if (lastIndex >= position) {
            a.c(position, 1, null);
        }
    }

    @Override
    public void onInserted(int fromPosition, int toPosition) {
        super.onInserted(fromPosition, toPosition);
        int lastIndex = getItemCount() - 1;
        // The follow-up call is skipped when fromPosition + toPosition lies past the last reported
        // row. For example, 10 items with hasMore give 11 rows, so index 11 is skipped.
        int index = fromPosition + toPosition;
        if (lastIndex < index) {
            return;
        }

        a.c(index, 1, null);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // For example, 20 items with hasMore report 21 rows. An empty list stays at 0, so a
        // placeholder never shows alone.
        return hasMore && count > 0 ? count + 1 : count;
    }

    @Override
    public boolean areContentsTheSame(ModelWrapper<Commute> t0, ModelWrapper<Commute> t1) {
        // What counts as unchanged content rests entirely on ModelWrapper's equals.
        return Objects.equals(t0, t1);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // Request the next page when the middle of a page is bound
        if (loadMoreListener != null) {
            final int todo = pageSize;
            // A page size below 1 turns paging off and also keeps the modulo below from dividing
            // by zero.
            if (todo >= 1) {
                // With pageSize 20 and pagedCount 0, binding position 10 matches (10 % 20 == 10).
                // pagedCount becomes 20 and loadCommutes(20) is called. Binding position 10 again
                // no longer passes position >= pagedCount, and the next request waits for position
                // 30.
                final boolean load = hasMore && position >= pagedCount &&
                        position % todo == todo / 2;
                if (load) {
                    // pagedCount is raised before the call so the same page is not requested
                    // twice. loadMoreListener must be a MainCommutesFragment here, or the cast
                    // throws.
                    pagedCount += todo;
                    ((MainCommutesFragment) loadMoreListener).loadCommutes(pagedCount);
                }
            }
        }

        final CommuteCardBinding binding2 = (CommuteCardBinding) holder.binding;
        final ModelWrapper<Commute> commute = getItem2(position);
        binding2.setCommute(commute.model);

        // The extra last row is a placeholder while more pages may follow
        final boolean placeholder = hasMore && position == getItemCount() - 1;
        binding2.setState(placeholder);

        // Placeholder rows stop here and get no handlers, selection state or icon.
        if (placeholder) {
            return;
        }

        final ModelWrapper<Commute> before = getItem2(position - 1);
        final Commute beforeCommute = before != null ? before.model : null;

        final Commute commute2 = commute.model;
        boolean enabled = true;
        // The first row, and a row whose previous wrapper has no commute, stay enabled.
        if (beforeCommute != null) {
            final Date beforeDate = beforeCommute.getDate();
            final Date date = commute2.getDate();
            boolean sameDay = false;
            // A missing date on either side counts as a different day. Otherwise both day of year
            // and year must match.
            if (beforeDate != null && date != null) {
                final Calendar beforeCalendar = AppInjector.toCalendar(beforeDate);
                final Calendar calendar = AppInjector.toCalendar(date);
                sameDay = beforeCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
                        && beforeCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
            }
            enabled = !sameDay;
        }
        binding2.setEnabled(enabled);

        final CommuteCardBinding binding = (CommuteCardBinding) holder.binding;
        binding.setExpanded(selectionMode);

        final CheckBox check = binding.checkBox;
        // The old listener is removed first so restoring a recycled row's checked state cannot
        // fire a listener bound to another row.
        check.setOnCheckedChangeListener(null);

        // Adds or removes this position in statusPositions to match consumed, posting an event if
        // that changed.
        updateSelection(commute, position, true);

        if (commute.consumed) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }

        // Outside selection mode the checkbox skips its animation. In selection mode the listener
        // is attached only after the state is set.
        if (!selectionMode) {
            check.jumpDrawablesToCurrentState();
        } else {
            check.setOnCheckedChangeListener(new CommuteItemCheckedListener(this, holder));
        }

        binding2.setListener(new CommuteItemClickHandler(this, holder));
        binding2.setLongListener(new CommuteItemLongClickHandler(this, holder));

        final CommuteSource source = CommuteHelper.findSourceByUuid(commute2.getSourceType(), commuteSources);
        binding2.setSources(commuteSources);

        final ImageView chevron = binding2.chevronImage;
        final boolean sourceExists = source != null &&
                !TextUtils.isEmpty(source.getUrl(context));
        // The icon loads only when a source matches and has a non-empty URL for this context.
        // Otherwise the image is cleared so a recycled view shows no old icon.
        if (sourceExists) {
            AppInjector.loadImage(source.getUrl(context), chevron, new RequestOptions().centerInside());
        } else {
            chevron.setImageDrawable(null);
        }
    }

    @Override
    public ViewDataBinding createBinding(RecyclerView parent) {
        // Inflated with attach set to false, because the RecyclerView adds the view itself.
        return (CommuteCardBinding) DataBindingUtil.inflate(inflater, R.layout.main_item_commute, parent, false, null);
    }

    @Override
    public void submitList(List<ModelWrapper<Commute>> list, boolean update) {
        super.submitList(list, update);
        // The list must be an ArrayList, or this cast throws.
        updateHasMore((ArrayList<ModelWrapper<Commute>>) list);
    }

    public void addItems(ArrayList<ModelWrapper<Commute>> items) {
        // The new page is appended to a copy of the current items and the combined list is
        // submitted.
        if (!AppInjector.isEmpty(items)) {
            if (this.items != null) {
                final ArrayList<ModelWrapper<Commute>> list = new ArrayList<>(this.items);
                list.addAll(items);
                submitList(list, false);
            } else {
                submitList(items, false);
            }
        }

        // This second call overrides the one inside submitList, so hasMore follows the new page
        // alone. With pageSize 20, adding 5 items to 35 first gives hasMore true (40 >= 20), then
        // false (5 < 20).
        updateHasMore(items);
    }

    /**
     * Starts the cleared selection over with empty lists for each status.
     */
    public void onSelectionChanged() {
        initStatusLists();
    }

    public ModelWrapper<Commute> getWrappedItem(int position) {
        return getItem2(position);
    }

    public List<Integer> getPositionsForStatus(CommuteStatus status) {
        return statusPositions.get(status);
    }

    public ModelWrapper<Commute> getItem2(int position) {
        final int totalCount = getItemCount() - 1;
        // For example, with 10 items and hasMore the count is 11, so position 10 yields
        // PLACEHOLDER_COMMUTE.
        final boolean placeholder = hasMore && position == totalCount;
        return placeholder ? PLACEHOLDER_COMMUTE : getItem(position);
    }

    public void removeItem(int index) {
        final ModelWrapper<Commute> commute = getItem2(index);
        if (commute != null) {
            // The item is unchecked and dropped from its status list without posting an event.
            // After that it leaves items, or a warning is logged when the index is out of range.
            commute.consumed = false;
            updateSelection(commute, index, false);
        }

        if (items != null) {
            if (index >= items.size()) {
                Logger.warn("Commute to remove index out of bounds");
            } else {
                items.remove(index);
                a.e(index, 1);
            }
        }

        if (pagedCount > 0) {
            pagedCount--;
        }
        final int totalCount = getItemCount() - 1;
        if (totalCount >= index) {
            a.c(index, 1, null);
        }
    }

    public void setSelectionMode(boolean mode) {
        Logger.debug("Show check boxes: %s", mode);
        selectionMode = mode;
        a.a();
    }

    /**
     * Each key gets a new empty list, so lists handed out earlier by getPositionsForStatus stop
     * receiving updates.
     */
    public void initStatusLists() {
        statusPositions.put(CommuteStatus.Missing, new ArrayList<>());
        statusPositions.put(CommuteStatus.Pending, new ArrayList<>());
        statusPositions.put(CommuteStatus.Confirmed, new ArrayList<>());
    }

    public void updateSelection(ModelWrapper<Commute> commute, int position, boolean publish) {
        final CommuteStatus status = commute.model.getStatus();
        final List<Integer> checked = getPositionsForStatus(status);
        if (checked == null) {
            Logger.warn("Checked positions are null");
            return;
        }

        final boolean in = checked.contains(position);
        boolean changed = false;
        if (commute.consumed) {
            if (!in) {
                checked.add(position);
                changed = true;
            }
        } else {
            if (in) {
                // The Integer cast removes by value, not by index.
                checked.remove((Integer) position);
                changed = true;
            }
        }
        // An event is posted only when publish is true and the list actually changed, so repeated
        // binds of an unchanged row stay silent.
        if (publish && changed) {
            final CommutesSelectionChangedEvent event = new CommutesSelectionChangedEvent(status);
            eventBus.post(event);
        }
    }

    // A page shorter than the page size means no more items follow
    public void updateHasMore(ArrayList<ModelWrapper<Commute>> list) {
        // Read before hasMore changes. If hasMore was true, the count still includes the
        // placeholder, and totalCount - 1 is that row.
        final int totalCount = getItemCount();
        final int listSize = list != null ? list.size() : 0;
        // With pageSize 20, a list of 19 sets hasMore to false and a list of 20 keeps it true.
        // With pageSize 0 it is always true.
        hasMore = listSize >= pageSize;
        if (totalCount > 0 && !hasMore) {
            a.e(totalCount - 1, 1);
        }
    }

}
