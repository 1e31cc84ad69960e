/*
 * Comparator whose order, chosen at construction, compares MotionTrace timestamps (0),
 * PendingCommuteSummary id counts (1) or Trace timestamps (any other value). It negates every
 * result, so sorts run in descending order. TraceSaveTask uses order 0 for motion traces.
 */
package app.loader2;

import com.melraria.astro.infra.model.commute.PendingCommuteSummary;
import com.melraria.astro.infra.model.location.BaseTrace;
import com.melraria.astro.infra.model.location.MotionTrace;
import com.melraria.astro.infra.model.location.Trace;

import java.util.Comparator;

public final class TraceComparator implements Comparator {
  public final int order;

  public TraceComparator(int order)
  {
    this.order = order;
  }

  @Override
  public final int compare(Object object, Object object2)
  {
    int compare = 0;
    switch (order){
      case 0:
        MotionTrace one = (MotionTrace) object;
        MotionTrace two = (MotionTrace) object2;
        compare = one.getTimestamp().compareTo(two.getTimestamp());
        break;
      case 1:
        PendingCommuteSummary commuteOne = (PendingCommuteSummary) object;
        PendingCommuteSummary commuteTwo = (PendingCommuteSummary) object2;
        // A null summary counts as zero ids. For example, 3 ids against 5 gives -2, which is
        // negated to 2, so the 5-id summary sorts first.
        int oneIdsCount = (commuteOne != null) ? commuteOne.getIds().size() : 0;
        // comparator used to sort descending
        compare = oneIdsCount - ((commuteTwo != null) ? commuteTwo.getIds().size() : 0);
        break;
      default:
        BaseTrace traceOne = (Trace) object;
        BaseTrace traceTwo = (Trace) object2;
        compare = traceOne.getTimestamp().compareTo(traceTwo.getTimestamp());
        break;
    }
    return compare * -1;
  }
}
