package app.di2;

import inject.InjectProvider;

/**
 * Each get() creates a new GenericInjector bound to the given TourSubcomponent.
 */
public final class GenericInjectorProvider implements InjectProvider {
  public final AppComponent.TourSubcomponent component;

  public GenericInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new GenericInjector();  
}
}
