/*
 * Orders traces newest first by negating the timestamp comparison; kind 0 casts both arguments to
 * BaseTrace, any other kind to Trace, so a wrong element class throws ClassCastException.
 */
package app.callbacks;

import com.melraria.astro.infra.model.location.BaseTrace;
import com.melraria.astro.infra.model.location.Trace;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    public final int kind;

    public TimestampComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            default:
                return ((Trace) o1).getTimestamp().compareTo(((Trace) o2).getTimestamp()) * -1;

            case 0:
                return ((BaseTrace) o1).getTimestamp().compareTo(((BaseTrace) o2).getTimestamp()) * -1;
        }
    }
}
