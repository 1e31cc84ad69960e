package app.di2;

import inject.InjectProvider;

/**
 * Each get() creates a new ScreenInjector bound to the given TourSubcomponent.
 */
public final class ScreenInjectorProvider implements InjectProvider {
  public final AppComponent.TourSubcomponent component;

  public ScreenInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ScreenInjector();  
}
}
