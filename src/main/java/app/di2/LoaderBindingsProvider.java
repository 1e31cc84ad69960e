/*
 * get() constructs a fresh LoaderBindings inside the stored AppComponent each time it is called.
 */
package app.di2;

import javax.inject.Provider;

public final class LoaderBindingsProvider implements Provider {
  public final AppComponent component;

  public LoaderBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new LoaderBindings();  
}
}
