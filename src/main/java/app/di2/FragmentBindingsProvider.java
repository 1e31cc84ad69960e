/*
 * Each get() returns a new FragmentBindings instance tied to the held AppComponent; no instance is
 * reused.
 */
package app.di2;

import javax.inject.Provider;

public final class FragmentBindingsProvider implements Provider {
  public final AppComponent component;

  public FragmentBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new FragmentBindings();  
}
}
