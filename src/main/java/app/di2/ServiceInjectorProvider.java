/*
 * Every get() call builds a fresh ServiceInjector as an inner instance of the stored
 * MainActivitySubcomponent, never cached.
 */
package app.di2;

import javax.inject.Provider;

public final class ServiceInjectorProvider implements Provider {
  public final AppComponent.MainActivitySubcomponent component;

  public ServiceInjectorProvider(AppComponent.MainActivitySubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ServiceInjector();  
}
}
