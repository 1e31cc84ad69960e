/*
 * Each get() constructs a new RewardInjector as an inner instance of the held
 * MainCommuteDetailsSubcomponent, without reuse.
 */
package app.di2;

import javax.inject.Provider;

public final class RewardInjectorProvider implements Provider {
  public final AppComponent.MainCommuteDetailsSubcomponent component;

  public RewardInjectorProvider(AppComponent.MainCommuteDetailsSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new RewardInjector();  
}
}
