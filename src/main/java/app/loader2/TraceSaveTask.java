/*
 * RxJava Action that marks a batch of traces as sent and merges them into the list kept in the
 * UserLoader's PreferencesStore. Mode 0 handles Trace objects under "DataStore.traces", sorted by
 * TimestampComparator. Any other mode handles MotionTrace objects under "DataStore.motionTraces",
 * newest first. Both modes remove duplicates through a HashSet and store a capped list.
 */
package app.loader2;

import com.melraria.astro.infra.model.location.MotionTrace;
import com.melraria.astro.infra.model.location.Trace;

import app.callbacks.TimestampComparator;
import app.injection.PreferencesStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class TraceSaveTask implements io.reactivex.functions.Action
{
  public final List traces;
  public final UserLoader userLoader;
  public final int mode;

  public TraceSaveTask(UserLoader userLoader, ArrayList traces, int mode){
    this.mode = mode;
    this.userLoader = userLoader;
    this.traces = traces;
  }

  @Override
  public final void run()
  {
    List traces = this.traces;
    UserLoader userLoader = this.userLoader;
    switch (mode){
      case 0: {
        Iterator iterator = traces.iterator();
        // The flag is set on the caller's own objects before the merge, so the stored copies are
        // saved as sent.
        while (iterator.hasNext()) {
          ((Trace) iterator.next()).isSent = true;
        }
        PreferencesStore store = userLoader.store;
        List stored = store.getList("DataStore.traces", Trace.class);
        if (stored == null) {
          // When nothing is stored yet, a copy of the batch becomes the list.
          stored = new ArrayList<>(traces);
        } else {
          stored.addAll(traces);
        }
        // merge with the stored traces without duplicates, newest first, capped
        List sorted = new ArrayList(new HashSet(stored));
        Collections.sort(sorted, new TimestampComparator(1));
        ArrayList kept = new ArrayList<>();
        for (Trace trace : (List<Trace>) sorted) {
          // The size check runs before each add, so at most 201 traces are kept. For example, 250
          // merged traces leave the first 201 after sorting.
          if (kept.size() > 200) {
            break;
          }
          kept.add(trace);
        }
        store.putList("DataStore.traces", kept);
        break;
      }
      default: {
        Iterator iterator = traces.iterator();
        while (iterator.hasNext()) {
          ((MotionTrace) iterator.next()).isSent = true;
        }
        PreferencesStore store = userLoader.store;
        List stored = store.getList("DataStore.motionTraces", MotionTrace.class);
        if (stored == null) {
          stored = new ArrayList<>(traces);
        } else {
          stored.addAll(traces);
        }
        // merge with the stored traces without duplicates, newest first, capped
        List sorted = new ArrayList(new HashSet(stored));
        // TraceComparator order 0 negates the timestamp comparison, so the newest motion traces
        // survive the cap.
        Collections.sort(sorted, new TraceComparator(0));
        ArrayList kept = new ArrayList<>();
        for (MotionTrace trace : (List<MotionTrace>) sorted) {
          if (kept.size() > 200) {
            break;
          }
          kept.add(trace);
        }
        store.putList("DataStore.motionTraces", kept);
        break;
      }
    }
  }
}
