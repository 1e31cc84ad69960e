/*
 * Raw Provider whose get() builds a new ConnectSubcomponent.GSubcomponent on each call; if the
 * extensions field is null, get() throws NullPointerException.
 */
package app.di2;

import javax.inject.Provider;

public final class ExtGFactory implements Provider {

    public final AppComponent.ConnectSubcomponent extensions;

    public ExtGFactory(AppComponent.ConnectSubcomponent extensions) {
        this.extensions = extensions;
    }

    @Override
    public Object get() {
        return extensions.new GSubcomponent();
    }
}
