package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new CSubcomponent on the connect subcomponent; nothing is cached.
 */
public final class ExtCFactory implements InjectProvider {

    public final AppComponent.ConnectSubcomponent extensions;

    public ExtCFactory(AppComponent.ConnectSubcomponent extensions) {
        this.extensions = extensions;
    }

    @Override
    public Object get() {
        return extensions.new CSubcomponent();
    }
}
