/*
 * Each get() call returns a new GeofenceReceiverInjectorFactory created as an inner instance of
 * the stored AppComponent.
 */
package app.di2;

import javax.inject.Provider;

public final class GeofenceReceiverInjectorFactoryProvider implements Provider {
  public final AppComponent component;

  public GeofenceReceiverInjectorFactoryProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new GeofenceReceiverInjectorFactory();  
}
}
