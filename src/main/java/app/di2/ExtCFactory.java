/*
 * Raw Provider whose get() builds a new ConnectSubcomponent.CSubcomponent on each call; if the
 * extensions field is null, get() throws NullPointerException.
 */
package app.di2;

import javax.inject.Provider;

public final class ExtCFactory implements Provider {

    public final AppComponent.ConnectSubcomponent extensions;

    public ExtCFactory(AppComponent.ConnectSubcomponent extensions) {
        this.extensions = extensions;
    }

    @Override
    public Object get() {
        return extensions.new CSubcomponent();
    }
}
