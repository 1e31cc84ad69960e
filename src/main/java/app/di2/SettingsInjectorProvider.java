/*
 * Each get() returns a new SettingsInjector created inside the held MainActivitySubcomponent,
 * without caching.
 */
package app.di2;

import javax.inject.Provider;

public final class SettingsInjectorProvider implements Provider {
  public final AppComponent.MainActivitySubcomponent component;

  public SettingsInjectorProvider(AppComponent.MainActivitySubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new SettingsInjector();  
}
}
