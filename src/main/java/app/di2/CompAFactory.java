/*
 * Raw Provider whose get() builds a new AppComponent.ASubcomponent on every call, with the stored
 * component as its enclosing instance.
 */
package app.di2;

import javax.inject.Provider;

public final class CompAFactory implements Provider {

    public final AppComponent component;

    public CompAFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ASubcomponent();
    }
}
