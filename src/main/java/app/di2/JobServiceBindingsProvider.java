/*
 * Returns a new JobServiceBindings instance, bound to the held AppComponent, from every get()
 * call.
 */
package app.di2;

import javax.inject.Provider;

public final class JobServiceBindingsProvider implements Provider {
  public final AppComponent component;

  public JobServiceBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new JobServiceBindings();  
}
}
