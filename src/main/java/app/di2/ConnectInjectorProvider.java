/*
 * Returns a new ConnectInjector, an inner instance of the held MainActivitySubcomponent, each time
 * get() is called.
 */
package app.di2;

import javax.inject.Provider;

public final class ConnectInjectorProvider implements Provider {
  public final AppComponent.MainActivitySubcomponent component;

  public ConnectInjectorProvider(AppComponent.MainActivitySubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ConnectInjector();  
}
}
