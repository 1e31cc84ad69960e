/*
 * Returns a fresh ScreenInjector built inside the stored TourSubcomponent each time get() is
 * called.
 */
package app.di2;

import javax.inject.Provider;

public final class ScreenInjectorProvider implements Provider {
  public final AppComponent.TourSubcomponent component;

  public ScreenInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ScreenInjector();  
}
}
