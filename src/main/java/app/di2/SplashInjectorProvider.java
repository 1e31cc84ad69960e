/*
 * get() builds a fresh SplashInjector as an inner instance of the stored MainActivitySubcomponent
 * on every call.
 */
package app.di2;

import javax.inject.Provider;

public final class SplashInjectorProvider implements Provider {
  public final AppComponent.MainActivitySubcomponent component;

  public SplashInjectorProvider(AppComponent.MainActivitySubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new SplashInjector();  
}
}
