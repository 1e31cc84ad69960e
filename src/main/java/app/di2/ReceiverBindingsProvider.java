package app.di2;

import inject.InjectProvider;

/**
 * Each get() creates a new ReceiverBindings bound to the given AppComponent.
 */
public final class ReceiverBindingsProvider implements InjectProvider {
  public final AppComponent component;

  public ReceiverBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ReceiverBindings();  
}
}
