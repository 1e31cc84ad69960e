/*
 * Raw Provider whose get() builds a new AppComponent.B0Subcomponent on every call, with the stored
 * component as its enclosing instance.
 */
package app.di2;

import javax.inject.Provider;

public final class CompB0Factory implements Provider {

    public final AppComponent component;

    public CompB0Factory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new B0Subcomponent();
    }
}
