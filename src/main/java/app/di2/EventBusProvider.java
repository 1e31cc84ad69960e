package app.di2;

import dagger.internal.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;

public final class EventBusProvider implements Factory {
  public static final EventBusProvider INSTANCE = new EventBusProvider();

  /**
   * Each call builds a new bus; the component keeps one, so a second application in the same
   * process (as in tests) gets its own bus instead of failing on the process-wide default.
   */
  @Override public final Object get() {
    EventBusBuilder config = EventBus.builder();
    EventBus created = config.build();
    if (created == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return 
        created;  
}
}
