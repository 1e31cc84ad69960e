/*
 * Raw Provider whose get() builds a new AppComponent.ZSubcomponent on every call, with the stored
 * component as its enclosing instance.
 */
package app.di2;

import javax.inject.Provider;

public final class CompZFactory implements Provider {

    public final AppComponent component;

    public CompZFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ZSubcomponent();
    }
}
