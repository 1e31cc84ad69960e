package app.di2;

import inject.InjectProvider;

/**
 * Each get() creates a new FragmentInjector bound to the given MainActivitySubcomponent.
 */
public final class FragmentInjectorProvider implements InjectProvider {
  public final AppComponent.MainActivitySubcomponent component;

  public FragmentInjectorProvider(AppComponent.MainActivitySubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new FragmentInjector();  
}
}
