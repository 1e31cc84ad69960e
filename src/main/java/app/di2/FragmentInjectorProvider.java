/*
 * Creates a new FragmentInjector, an inner instance of the stored MainActivitySubcomponent, on
 * every get() call.
 */
package app.di2;

import javax.inject.Provider;

public final class FragmentInjectorProvider implements Provider {
  public final AppComponent.MainActivitySubcomponent component;

  public FragmentInjectorProvider(AppComponent.MainActivitySubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new FragmentInjector();  
}
}
