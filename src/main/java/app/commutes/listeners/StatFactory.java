/*
 * A ViewModel holding the six loaders passed to its constructor; commuteRepository and
 * commuteSourceLoader are set to the same objects as unitsRepository and speedRepository. It also
 * offers a static helper that builds a totals Stat.
 */
package app.commutes.listeners;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.stat.Stat;

import app.loader2.CommuteModeLoader;
import app.loader2.CommuteRepository;
import app.loader2.CommuteSourceLoader;
import app.loader2.CommuteTimeLoader;
import app.loader2.ConfigLoader;
import app.loader2.UserLoader;

public final class StatFactory extends ViewModel {

    public final UserLoader settings;
    public final CommuteRepository unitsRepository;
    public final CommuteModeLoader distanceRepository;
    public final CommuteTimeLoader durationRepository;
    public final CommuteSourceLoader speedRepository;
    public final ConfigLoader totalsRepository;
    /**
     * The same loaders as unitsRepository and speedRepository, under the names the commute lists
     * read them by.
     */
    public final CommuteRepository commuteRepository;
    public final CommuteSourceLoader commuteSourceLoader;

    public StatFactory(UserLoader settings, CommuteRepository units, CommuteModeLoader distance, CommuteTimeLoader duration, CommuteSourceLoader speed, ConfigLoader totals) {
        this.settings = settings;
        this.unitsRepository = units;
        this.distanceRepository = distance;
        this.durationRepository = duration;
        this.speedRepository = speed;
        this.totalsRepository = totals;
        this.commuteRepository = units;
        this.commuteSourceLoader = speed;
    }

    public static Stat createStat(Context context, Config.UnitSystem system, String name, Double value) {
        // A null value becomes 0.0. For example, createStat(context, system, name, null) builds a
        // Stat with "total" as its second argument and 0.0 as its value.
        return new Stat(context, "total", name, system, value != null ? value : 0.0);
    }

}
