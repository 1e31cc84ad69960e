/*
 * Raw Provider whose get() builds a new AppComponent.TSubcomponent on every call, with the stored
 * component as its enclosing instance.
 */
package app.di2;

import javax.inject.Provider;

public final class CompTFactory implements Provider {

    public final AppComponent component;

    public CompTFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TSubcomponent();
    }
}
