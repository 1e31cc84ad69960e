/*
 * Returns a new ProviderBindings, bound to the stored AppComponent, every time get() is called.
 */
package app.di2;

import javax.inject.Provider;

public final class ProviderBindingsProvider implements Provider {
  public final AppComponent component;

  public ProviderBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ProviderBindings();  
}
}
