/*
 * Raw Provider whose get() builds a new ConnectSubcomponent.ASubcomponent on each call; if the
 * extensions field is null, get() throws NullPointerException.
 */
package app.di2;

import javax.inject.Provider;

public final class ExtAFactory implements Provider {

    public final AppComponent.ConnectSubcomponent extensions;

    public ExtAFactory(AppComponent.ConnectSubcomponent extensions) {
        this.extensions = extensions;
    }

    @Override
    public Object get() {
        return extensions.new ASubcomponent();
    }
}
