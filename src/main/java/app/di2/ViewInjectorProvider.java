/*
 * Each get() call creates a fresh ViewInjector as an inner instance of the held
 * MainActivitySubcomponent, never cached.
 */
package app.di2;

import javax.inject.Provider;

public final class ViewInjectorProvider implements Provider {
  public final AppComponent.MainActivitySubcomponent component;

  public ViewInjectorProvider(AppComponent.MainActivitySubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ViewInjector();  
}
}
