/*
 * Factory that builds a Moshi instance with JSON adapters registered for Date and for Time.
 */
package app.di2;

import com.melraria.astro.infra.model.adapter.Time;
import com.melraria.astro.infra.model.adapter.TimeAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import dagger.internal.Factory;

import java.util.Date;

public final class MoshiProvider implements Factory {

    /**
     * The shared instance holds no state, but each get() call still builds and returns a new
     * Moshi.
     */
    public static final MoshiProvider INSTANCE = new MoshiProvider();

    @Override
    public Object get() {
        Moshi.Builder builder = new Moshi.Builder();
        // nullSafe() maps JSON null to a Java null, and back again, before the wrapped adapter is
        // called.
        builder.add(Date.class, new Rfc3339DateJsonAdapter().nullSafe());
        builder.add(Time.class, new TimeAdapter().nullSafe());

        return builder.build();
    }

}
