package app.di2;

import inject.InjectProvider;

/**
 * Each get() creates a new FragmentBindings bound to the given AppComponent.
 */
public final class FragmentBindingsProvider implements InjectProvider {
  public final AppComponent component;

  public FragmentBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new FragmentBindings();  
}
}
