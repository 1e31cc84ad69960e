package app.di2;

import inject.InjectProvider;

/**
 * Each get() creates a new RewardInjector bound to the given MainCommuteDetailsSubcomponent.
 */
public final class RewardInjectorProvider implements InjectProvider {
  public final AppComponent.MainCommuteDetailsSubcomponent component;

  public RewardInjectorProvider(AppComponent.MainCommuteDetailsSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new RewardInjector();  
}
}
