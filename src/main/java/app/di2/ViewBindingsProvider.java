/*
 * Returns a new ViewBindings instance, tied to the stored AppComponent, on each get() call.
 */
package app.di2;

import javax.inject.Provider;

public final class ViewBindingsProvider implements Provider {
  public final AppComponent component;

  public ViewBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ViewBindings();  
}
}
