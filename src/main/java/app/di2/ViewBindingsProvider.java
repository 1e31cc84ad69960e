package app.di2;

import inject.InjectProvider;

/**
 * Each get() creates a new ViewBindings bound to the given AppComponent.
 */
public final class ViewBindingsProvider implements InjectProvider {
  public final AppComponent component;

  public ViewBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ViewBindings();  
}
}
