package ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;

import androidx.databinding.m_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l;

import diff.BatchingUpdateListener;
import diff.ListUpdateListener;
import app.viewholder.BindingViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shows a list of T through data-binding view holders and moves from one list to the next by
 * diffing off the main thread. Subclasses decide identity and content equality.
 */
public abstract class DiffListAdapter<T, V extends m_2> extends RecyclerView.e_2<BindingViewHolder<V>> implements ListUpdateListener {

    public final Context context;

    public final LayoutInflater inflater;

    public List<T> items;

    /**
     * Counts submitList calls. A background diff applies its result only if no later submission
     * has happened.
     */
    public int generation;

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
    @Override
    public int e() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns null, not an exception, when the list is null or the position is out of range.
     */
    final public T getItem(int position) {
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
        // Every call bumps the generation, including forced and null submissions, so any diff
        // still running is dropped when it finishes.
        final int newGeneration = ++generation;

        // A forced submit replaces the list without diffing.
        if (force) {
            this.items = newItems;
            a.a();
            return;
        }
        // With no current list there is nothing to diff against, so a non-null list is shown in
        // one step.
        if (items == null) {
            if (newItems == null) {
                return; // nothing to do
            }

            // fast simple first insert
            items = newItems;
            a.a();
            return;
        }

        // Clearing reports one removal over the whole old range, e.g. 7 items gives a removal at 0
        // with count 7.
        if (newItems == null) {
            int countRemoved = items.size();
            items = null;
            a.e(0, countRemoved);
            return;
        }

        // Until the diff finishes, items keeps the old list. Neither list may change during the
        // diff, or the search below can throw.
        final List<T> oldItems = items;
        new AsyncTask<Void, Void, l.c_2>() {
            @Override
            public l.c_2 doInBackground(Void... voids) {
                ListDiffCallback callback = new ListDiffCallback(oldItems, newItems);
                int oldSize = oldItems.size();
                int newSize = newItems.size();
                List<l.f> snakes = new ArrayList<>();
                // ranges that still have to be searched
                List<l.e_2> stack = new ArrayList<>();
                stack.add(new l.e_2(oldSize, newSize));
                // The arrays are indexed as offset plus a diagonal. Backward indexes are also
                // shifted by delta, so the offset covers both. For 3 old and 5 new items, offset
                // is 2 + 8 = 10 and each array holds 20.
                int offset = Math.abs(oldSize - newSize) + (oldSize + newSize);
                int length = offset * 2;
                int[] forward = new int[length];
                int[] backward = new int[length];
                // finished ranges, reused for later splits
                List<l.e_2> rangePool = new ArrayList<>();
                // Ranges are taken from the end of the stack, so the most recently pushed range is
                // handled first.
                while (!stack.isEmpty()) {
                    l.e_2 range = stack.remove(stack.size() - 1);
                    int oldStart = range.a;
                    int oldEnd = range.b;
                    int newStart = range.c;
                    int newEnd = range.d;
                    int oldLength = oldEnd - oldStart;
                    int newLength = newEnd - newStart;
                    l.f snake;
                    // walk forward and backward paths until they overlap in a middle snake
                    search: {
                        // An empty side cannot hold a matching run, so such a range produces no
                        // snake.
                        if (oldLength >= 1 && newLength >= 1) {
                            int delta = oldLength - newLength;
                            // Rounding up means dLimit steps from both ends reach each other. For
                            // 3 and 5, dLimit is 4, so forward is cleared over 5 to 15 and
                            // backward over 3 to 13.
                            int dLimit = (oldLength + newLength + 1) / 2;
                            int fromIndex = offset - dLimit - 1;
                            int toIndex = offset + dLimit + 1;
                            Arrays.fill(forward, fromIndex, toIndex, 0);
                            Arrays.fill(backward, fromIndex + delta, toIndex + delta, oldLength);
                            // When delta is odd the paths can only meet on a forward step; when it
                            // is even, only on a backward step.
                            boolean checkInForward = delta % 2 != 0;
                            for (int d = 0; d <= dLimit; d++) {
                                int minusD = -d;
                                for (int k = minusD; k <= d; k += 2) {
                                    int x;
                                    boolean removal;
                                    // At k equal to -d the only neighbour is k+1, which is an
                                    // insertion. At k equal to d the only neighbour is k-1, which
                                    // is a removal. Otherwise the neighbour that reaches farther
                                    // along the old list is extended.
                                    if (k != minusD) {
                                        if (k != d) {
                                            int center = offset + k;
                                            if (forward[center - 1] < forward[center + 1]) {
                                                x = forward[offset + k + 1];
                                                removal = false;
                                            } else {
                                                x = forward[offset + k - 1] + 1;
                                                removal = true;
                                            }
                                        } else {
                                            x = forward[offset + k - 1] + 1;
                                            removal = true;
                                        }
                                    } else {
                                        x = forward[offset + k + 1];
                                        removal = false;
                                    }
                                    int y = x - k;
                                    // follow the diagonal while items match
                                    for (; x < oldLength && y < newLength && callback.b(oldStart + x, newStart + y); x++, y++) {}
                                    int index = offset + k;
                                    forward[index] = x;
                                    // The overlap is tested only on diagonals the backward pass
                                    // has already reached at this depth.
                                    if (checkInForward && k >= delta - d + 1 && k <= delta + d - 1 && x >= backward[index]) {
                                        snake = new l.f();
                                        int start = backward[index];
                                        snake.a = start;
                                        snake.b = start - k;
                                        snake.c = forward[index] - start;
                                        snake.d = removal;
                                        snake.e = false;
                                        break search;
                                    }
                                }
                                for (int k = minusD; k <= d; k += 2) {
                                    // The backward diagonals are centred on delta, the diagonal
                                    // through both range ends, rather than on 0.
                                    int backwardK = k + delta;
                                    int x;
                                    boolean removal;
                                    if (backwardK != d + delta) {
                                        if (backwardK != minusD + delta) {
                                            int center = offset + backwardK;
                                            if (backward[center - 1] < backward[center + 1]) {
                                                x = backward[offset + backwardK - 1];
                                                removal = false;
                                            } else {
                                                x = backward[offset + backwardK + 1] - 1;
                                                removal = true;
                                            }
                                        } else {
                                            x = backward[offset + backwardK + 1] - 1;
                                            removal = true;
                                        }
                                    } else {
                                        x = backward[offset + backwardK - 1];
                                        removal = false;
                                    }
                                    int y = x - backwardK;
                                    // follow the diagonal backwards while items match
                                    for (; x > 0 && y > 0 && callback.b(oldStart + x - 1, newStart + y - 1); x--, y--) {}
                                    int index = offset + backwardK;
                                    backward[index] = x;
                                    // Here the overlap is tested for diagonals between -d and d,
                                    // which the forward pass has filled.
                                    if (!checkInForward && backwardK >= minusD && backwardK <= d && forward[index] >= x) {
                                        snake = new l.f();
                                        int start = backward[index];
                                        snake.a = start;
                                        snake.b = start - backwardK;
                                        snake.c = forward[index] - start;
                                        snake.d = removal;
                                        snake.e = true;
                                        break search;
                                    }
                                }
                            }
                            // Reached only if the two searches never met within dLimit steps.
                            // Consistent comparisons over unchanging lists always meet.
                            throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
                        }
                        snake = null;
                    }
                    if (snake != null) {
                        // A zero-length match is not recorded, but it still splits the range.
                        if (snake.c > 0) {
                            snakes.add(snake);
                        }
                        // This changes the object already in snakes, so the stored snake also ends
                        // up in whole-list coordinates.
                        snake.a += range.a;
                        snake.b += range.c;
                        // the part before the snake
                        l.e_2 left;
                        // Finished ranges are reused to avoid an allocation for each split.
                        if (rangePool.isEmpty()) {
                            left = new l.e_2();
                        } else {
                            left = rangePool.remove(rangePool.size() - 1);
                        }
                        left.a = range.a;
                        left.c = range.c;
                        // A snake found going forward is preceded by its single edit step. The
                        // left part therefore ends one item earlier in old for a removal, or in
                        // new for an insertion. A snake found going backward is followed by its
                        // edit, which the right part skips instead.
                        if (snake.e) {
                            left.b = snake.a;
                            left.d = snake.b;
                        } else if (snake.d) {
                            left.b = snake.a - 1;
                            left.d = snake.b;
                        } else {
                            left.b = snake.a;
                            left.d = snake.b - 1;
                        }
                        stack.add(left);
                        // the current range becomes the part after the snake
                        if (snake.e) {
                            if (snake.d) {
                                int snakeStart = snake.a;
                                int snakeSize = snake.c;
                                range.a = snakeStart + snakeSize + 1;
                                range.c = snake.b + snakeSize;
                            } else {
                                int snakeStart = snake.a;
                                int snakeSize = snake.c;
                                range.a = snakeStart + snakeSize;
                                range.c = snake.b + snakeSize + 1;
                            }
                        } else {
                            int snakeStart = snake.a;
                            int snakeSize = snake.c;
                            range.a = snakeStart + snakeSize;
                            range.c = snake.b + snakeSize;
                        }
                        // The right part is pushed last, so it is searched before the left one.
                        // The order does not change the outcome, because snakes are sorted before
                        // the result is built.
                        stack.add(range);
                    } else {
                        // A range with no snake has nothing left to search.
                        rangePool.add(range);
                    }
                }
                Collections.sort(snakes, l.a);
                return new l.c_2(callback, snakes, forward, backward);
            }

            @Override
            public void onPostExecute(l.c_2 diffResult) {
                // A newer submission exists, so this diff is stale and is discarded.
                if (newGeneration == generation) {
                    items = newItems;
                    // replay the diff onto this adapter, batching consecutive updates
                    BatchingUpdateListener batching;
                    if ((Object) DiffListAdapter.this instanceof BatchingUpdateListener) {
                        batching = (BatchingUpdateListener) (Object) DiffListAdapter.this;
                    } else {
                        batching = new BatchingUpdateListener(DiffListAdapter.this);
                    }
                    List<l.d_2> postponedUpdates = new ArrayList<>();
                    List<l.f> snakes = diffResult.a;
                    int posOld = diffResult.e;
                    int posNew = diffResult.f;
                    // Snakes are replayed from last to first, and edits are made after each snake
                    // before moving back. Positions before the current one therefore stay valid
                    // while later ones change.
                    for (int i = snakes.size() - 1; i >= 0; i--) {
                        l.f snake = snakes.get(i);
                        int snakeSize = snake.c;
                        int endOld = snake.a + snakeSize;
                        int endNew = snake.b + snakeSize;
                        int[] oldStatuses = diffResult.b;
                        boolean detectMoves = diffResult.g;
                        // Old items between this snake's end and the previous snake's start were
                        // not matched in place.
                        if (endOld < posOld) {
                            int count = posOld - endOld;
                            if (!detectMoves) {
                                batching.onRemoved(endOld, count);
                            } else {
                                // Counting down removes the highest position first, so the lower
                                // positions still point at the same items.
                                count--;
                                for (; count >= 0; count--) {
                                    int pos = endOld + count;
                                    int status = oldStatuses[pos];
                                    // low five bits hold the flag, the rest the matching position
                                    int flag = status & 0x1f;
                                    if (flag != 0) {
                                        if (flag != 4 && flag != 8) {
                                            if (flag != 16) {
                                                throw new IllegalStateException("unknown flag for pos " + pos + " "
                                                        + Long.toBinaryString(flag));
                                            }
                                            // Flag 16 defers the item by recording it in
                                            // postponedUpdates.
                                            postponedUpdates.add(new l.d_2(pos, true, pos));
                                        } else {
                                            // Flags 4 and 8 resolve against postponedUpdates using
                                            // the position in the upper bits. Only flag 4 also
                                            // reports a change.
                                            l.d_2 update = l.c_2.b(postponedUpdates, false, status >> 5);
                                            batching.onMoved(pos, update.b - 1);
                                            if (flag == 4) {
                                                int changedPos = update.b - 1;
                                                batching.onChanged(changedPos, 1, null);
                                            }
                                        }
                                    } else {
                                        batching.onRemoved(pos, 1);
                                        // A removal shifts every postponed position down by one so
                                        // they keep tracking their items.
                                        for (l.d_2 postponed : postponedUpdates) {
                                            postponed.b--;
                                        }
                                    }
                                }
                            }
                        }
                        if (endNew < posNew) {
                            int count = posNew - endNew;
                            if (!detectMoves) {
                                // Inserts land at endOld because positions after it have already
                                // been rewritten for this snake.
                                batching.onInserted(endOld, count);
                            } else {
                                while (--count >= 0) {
                                    int pos = endNew + count;
                                    int status = diffResult.c[pos];
                                    int flag = status & 0x1f;
                                    if (flag != 0) {
                                        if (flag != 4 && flag != 8) {
                                            if (flag != 16) {
                                                throw new IllegalStateException("unknown flag for pos " + pos + " "
                                                        + Long.toBinaryString(flag));
                                            }
                                            postponedUpdates.add(new l.d_2(pos, false, endOld));
                                            continue;
                                        }
                                        batching.onMoved(l.c_2.b(postponedUpdates, true, status >> 5).b, endOld);
                                        if (flag == 4) {
                                            batching.onChanged(endOld, 1, null);
                                        }
                                        continue;
                                    }
                                    // An insert shifts every postponed position up by one.
                                    batching.onInserted(endOld, 1);
                                    for (l.d_2 postponed : postponedUpdates) {
                                        postponed.b++;
                                    }
                                }
                            }
                        }
                        // Inside a snake, flag 2 marks an item that kept its place but whose
                        // content changed.
                        for (int j = snakeSize - 1; j >= 0; j--) {
                            int pos = snake.a + j;
                            if ((oldStatuses[pos] & 0x1f) == 2) {
                                batching.onChanged(pos, 1, null);
                            }
                        }
                        posOld = snake.a;
                        posNew = snake.b;
                    }
                    // Flushes the last batched update, which might otherwise never reach the
                    // adapter.
                    batching.dispatchLastEvent();
                }
            }
        }.execute();
    }

    public abstract void bindViewHolder(final BindingViewHolder<V> holder, int position);

    public abstract m_2 createBinding(final RecyclerView parent);

    public abstract boolean areItemsTheSame(final T oldItem, final T newItem);

    public abstract boolean areContentsTheSame(final T oldItem, final T newItem);

    public final class ListDiffCallback extends l.b_2 {
        public final List<T> oldList;
        public final List<T> newList;

        public ListDiffCallback(List<T> oldList, List<T> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        // identity check used while searching the diff
        @Override
        public final boolean b(int oldItemPosition, int newItemPosition) {
            T oldItem = oldList.get(oldItemPosition);
            T newItem = newList.get(newItemPosition);

            return DiffListAdapter.this.areItemsTheSame(oldItem, newItem);
        }

        // content check
        @Override
        public final boolean a(int oldItemPosition, int newItemPosition) {
            T oldItem = oldList.get(oldItemPosition);
            T newItem = newList.get(newItemPosition);

            return DiffListAdapter.this.areContentsTheSame(oldItem, newItem);
        }
    }

}
