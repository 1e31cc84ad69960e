/*
 * get() constructs a fresh GenericInjector within the held TourSubcomponent each time, keeping no
 * reference to it.
 */
package app.di2;

import javax.inject.Provider;

public final class GenericInjectorProvider implements Provider {
  public final AppComponent.TourSubcomponent component;

  public GenericInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new GenericInjector();  
}
}
