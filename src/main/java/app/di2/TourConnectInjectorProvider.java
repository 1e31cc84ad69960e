package app.di2;

import inject.InjectProvider;

/**
 * Each get() creates a new TourConnectInjector bound to the given TourSubcomponent.
 */
public final class TourConnectInjectorProvider implements InjectProvider {
  public final AppComponent.TourSubcomponent component;

  public TourConnectInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new TourConnectInjector();  
}
}
