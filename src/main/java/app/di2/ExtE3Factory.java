/*
 * Raw Provider whose get() builds a new ConnectSubcomponent.E3Subcomponent on each call; if the
 * extensions field is null, get() throws NullPointerException.
 */
package app.di2;

import javax.inject.Provider;

public final class ExtE3Factory implements Provider {

    public final AppComponent.ConnectSubcomponent extensions;

    public ExtE3Factory(AppComponent.ConnectSubcomponent extensions) {
        this.extensions = extensions;
    }

    @Override
    public Object get() {
        return extensions.new E3Subcomponent();
    }
}
