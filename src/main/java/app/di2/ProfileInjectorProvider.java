/*
 * Each get() builds a new ProfileInjector as an inner instance of the held
 * MainActivitySubcomponent, never caching it.
 */
package app.di2;

import javax.inject.Provider;

public final class ProfileInjectorProvider implements Provider {
  public final AppComponent.MainActivitySubcomponent component;

  public ProfileInjectorProvider(AppComponent.MainActivitySubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ProfileInjector();  
}
}
