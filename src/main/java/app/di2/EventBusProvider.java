package app.di2;

import events.EventBusConfig;
import factory.ObjectProvider;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public final class EventBusProvider implements ObjectProvider {
  public static final EventBusProvider INSTANCE = new EventBusProvider();

  /**
   * Only the first call can succeed. Any later call throws EventBusException, so this binding must
   * be resolved at most once.
   */
  @Override public final Object get() {
    EventBus current = EventBus.q;
    EventBusConfig config = new EventBusConfig();
    EventBus created;
    // Installs the default instance; it may only be set once
    synchronized (EventBus.class) {
      if (EventBus.q != null) {
        throw new EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
      }
      EventBus.q = new EventBus(config);
      // Read inside the lock, so the returned bus is the one this call installed.
      created = EventBus.q;
    }
    if (created == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return 
        created;  
}
}
