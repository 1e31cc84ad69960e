package app.di2;

import inject.InjectProvider;

/**
 * Each get() creates a new ProviderBindings bound to the given AppComponent.
 */
public final class ProviderBindingsProvider implements InjectProvider {
  public final AppComponent component;

  public ProviderBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ProviderBindings();  
}
}
