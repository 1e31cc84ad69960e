/*
 * get() returns a newly built ReceiverBindings instance tied to the stored AppComponent on each
 * call.
 */
package app.di2;

import javax.inject.Provider;

public final class ReceiverBindingsProvider implements Provider {
  public final AppComponent component;

  public ReceiverBindingsProvider(AppComponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new ReceiverBindings();  
}
}
