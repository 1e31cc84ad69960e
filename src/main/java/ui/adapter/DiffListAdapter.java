/*
 * Keeps a list of items for a RecyclerView and applies each new list either by swapping it in
 * whole or by running a DiffUtil diff in a background AsyncTask and replaying the result.
 * Subclasses supply view creation, binding, and the identity and content checks that
 * ListDiffCallback feeds to DiffUtil. The diff is dispatched back to the adapter itself as a
 * ListUpdateCallback, whose callbacks forward through Notifier to RecyclerView's notifications. A
 * generation counter shared by submitList and the task's completion lets a diff that finishes late
 * be dropped.
 */
package ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.BindingViewHolder;

import java.util.List;

/**
 * T is the item type and V the data-binding type each BindingViewHolder carries.
 */
public abstract class DiffListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<V>> implements ListUpdateCallback {

    public final Context context;

    public final LayoutInflater inflater;

    /**
     * Null means no list; e() and getItem treat it as empty.
     */
    public List<T> items;

    /**
     * Raised by every submitList call, forced and null ones included, so any diff still running
     * from an earlier call is discarded.
     */
    public int generation;

    /**
     * The adapters reach RecyclerView.Adapter's change notifications through this, under the
     * compiled short names their calls use: a() all changed, b moved, c range changed, d range
     * inserted, e range removed.
     */
    public final Notifier a = new Notifier();

    public final class Notifier {
        public void a() { notifyDataSetChanged(); }
        public void b(int fromPosition, int toPosition) { notifyItemMoved(fromPosition, toPosition); }
        public void c(int position, int count, Object payload) { notifyItemRangeChanged(position, count, payload); }
        public void d(int position, int count) { notifyItemRangeInserted(position, count); }
        public void e(int position, int count) { notifyItemRangeRemoved(position, count); }
    }

    public DiffListAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public void onRemoved(int position, int count) {
        a.e(position, count);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        a.b(fromPosition, toPosition);
    }

    @Override
    public void onInserted(int position, int count) {
        a.d(position, count);
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        a.c(position, count, payload);
    }

    // item count
    public int e() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemCount() {
        return e();
    }

    @Override
    public BindingViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is cast to RecyclerView, and the binding to V without a check, so
        // createBinding must return a V.
        return new BindingViewHolder<>((V) createBinding((RecyclerView) parent));
    }

    final public T getItem(int position) {
        // Out-of-range positions and a missing list give null; with 3 items, position 3 returns
        // null.
        if (items != null && position >= 0 && position < e()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Submit a new list to be diffed, and displayed.
     */
    @SuppressLint("StaticFieldLeak")
    public void submitList(final List<T> newItems, boolean force) {
        // Incremented before any branch so that even the early-return paths invalidate diffs
        // already in flight.
        final int newGeneration = ++generation;

        if (force) {
            this.items = newItems;
            a.a();
            return;
        }
        if (items == null) {
            if (newItems == null) {
                return; // nothing to do
            }

            // fast simple first insert
            items = newItems;
            a.a();
            return;
        }

        // Clearing reports every old row as removed, so 5 items give e(0, 5).
        if (newItems == null) {
            int countRemoved = items.size();
            items = null;
            a.e(0, countRemoved);
            return;
        }

        // Captured so the background diff compares against the list shown at submit time even if
        // items is reassigned meanwhile.
        final List<T> oldItems = items;
        new AsyncTask<Void, Void, DiffUtil.DiffResult>() {
            @Override
            public DiffUtil.DiffResult doInBackground(Void... voids) {
                // This runs off the main thread, so the subclass comparison methods are called
                // there too.
                return DiffUtil.calculateDiff(new ListDiffCallback(oldItems, newItems));
            }

            @Override
            public void onPostExecute(DiffUtil.DiffResult diffResult) {
                // AsyncTask runs this on the UI thread. If A is submitted (generation 1) and then
                // B (generation 2) before A's diff ends, A sees 1 != 2 and drops its result, and
                // only B's diff is applied.
                if (newGeneration == generation) {
                    // Assigned before dispatching so that rebinds triggered by the notifications
                    // read the new list.
                    items = newItems;
                    // replay the diff onto this adapter, batching consecutive updates
                    diffResult.dispatchUpdatesTo((ListUpdateCallback) DiffListAdapter.this);
                }
            }
        }.execute();
    }

    public abstract void onBindViewHolder(final BindingViewHolder<V> holder, int position);

    public abstract ViewDataBinding createBinding(final RecyclerView parent);

    public abstract boolean areItemsTheSame(final T oldItem, final T newItem);

    public abstract boolean areContentsTheSame(final T oldItem, final T newItem);

    /**
     * Adapts DiffUtil's position-based callbacks to the adapter's item-based comparisons by
     * looking each position up in the two lists.
     */
    public final class ListDiffCallback extends DiffUtil.Callback {
        public final List<T> oldList;
        public final List<T> newList;

        public ListDiffCallback(List<T> oldList, List<T> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        // identity check used while searching the diff
        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            T oldItem = oldList.get(oldItemPosition);
            T newItem = newList.get(newItemPosition);

            return DiffListAdapter.this.areItemsTheSame(oldItem, newItem);
        }

        // content check
        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            T oldItem = oldList.get(oldItemPosition);
            T newItem = newList.get(newItemPosition);

            return DiffListAdapter.this.areContentsTheSame(oldItem, newItem);
        }
    }

}
