package app.di2;

import inject.InjectProvider;

/**
 * Each get() creates a new DetailsInjector bound to the given TourSubcomponent.
 */
public final class DetailsInjectorProvider implements InjectProvider {
  public final AppComponent.TourSubcomponent component;

  public DetailsInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new DetailsInjector();  
}
}
