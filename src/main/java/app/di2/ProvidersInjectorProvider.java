/*
 * Every get() creates a fresh ProvidersInjector inside the held TourSubcomponent, so nothing is
 * shared between calls.
 */
package app.di2;

import javax.inject.Provider;

public final class ProvidersInjectorProvider implements Provider {
  public final AppComponent.TourSubcomponent component;

  public ProvidersInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ProvidersInjector();  
}
}
