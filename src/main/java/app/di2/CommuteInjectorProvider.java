/*
 * Every get() creates a fresh CommuteInjector bound to the held MainCommuteDetailsSubcomponent, so
 * all injectors it returns share that subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public final class CommuteInjectorProvider implements Provider {
  public final AppComponent.MainCommuteDetailsSubcomponent component;

  public CommuteInjectorProvider(AppComponent.MainCommuteDetailsSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new CommuteInjector();  
}
}
