/*
 * Each get() call constructs a new ActivityInjector as an inner instance of the stored
 * MainActivitySubcomponent; nothing is cached.
 */
package app.di2;

import javax.inject.Provider;

public final class ActivityInjectorProvider implements Provider {
  public final AppComponent.MainActivitySubcomponent component;

  public ActivityInjectorProvider(AppComponent.MainActivitySubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ActivityInjector();  
}
}
