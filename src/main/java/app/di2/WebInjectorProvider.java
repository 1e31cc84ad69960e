/*
 * get() builds a new WebInjector inside the stored TourSubcomponent every time it is called.
 */
package app.di2;

import javax.inject.Provider;

public final class WebInjectorProvider implements Provider {
  public final AppComponent.TourSubcomponent component;

  public WebInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new WebInjector();  
}
}
