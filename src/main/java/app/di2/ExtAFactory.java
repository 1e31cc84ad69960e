package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new ASubcomponent on the connect subcomponent; nothing is cached.
 */
public final class ExtAFactory implements InjectProvider {

    public final AppComponent.ConnectSubcomponent extensions;

    public ExtAFactory(AppComponent.ConnectSubcomponent extensions) {
        this.extensions = extensions;
    }

    @Override
    public Object get() {
        return extensions.new ASubcomponent();
    }
}
