/*
 * Every get() constructs a new TourConnectInjector within the held TourSubcomponent, so no
 * instance is reused.
 */
package app.di2;

import javax.inject.Provider;

public final class TourConnectInjectorProvider implements Provider {
  public final AppComponent.TourSubcomponent component;

  public TourConnectInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new TourConnectInjector();  
}
}
