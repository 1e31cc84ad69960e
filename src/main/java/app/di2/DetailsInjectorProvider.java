/*
 * get() builds a new DetailsInjector inside the stored TourSubcomponent on every call, without
 * keeping the result.
 */
package app.di2;

import javax.inject.Provider;

public final class DetailsInjectorProvider implements Provider {
  public final AppComponent.TourSubcomponent component;

  public DetailsInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new DetailsInjector();  
}
}
