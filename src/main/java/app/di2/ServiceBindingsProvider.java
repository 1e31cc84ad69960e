/*
 * Each get() returns a new ServiceBindings instance tied to the held AppComponent; none is reused.
 */
package app.di2;

import javax.inject.Provider;

public final class ServiceBindingsProvider implements Provider {
  public final AppComponent component;

  public ServiceBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ServiceBindings();  
}
}
