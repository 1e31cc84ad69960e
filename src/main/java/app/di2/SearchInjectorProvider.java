/*
 * get() creates a new SearchInjector within the held TourSubcomponent on every call, keeping none.
 */
package app.di2;

import javax.inject.Provider;

public final class SearchInjectorProvider implements Provider {
  public final AppComponent.TourSubcomponent component;

  public SearchInjectorProvider(AppComponent.TourSubcomponent component) {
     this.component = component; 
  }
  @Override public final Object get() {
    return 
        component.new SearchInjector();  
}
}
