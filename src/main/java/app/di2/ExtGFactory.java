package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new GSubcomponent on the connect subcomponent; nothing is cached.
 */
public final class ExtGFactory implements InjectProvider {

    public final AppComponent.ConnectSubcomponent extensions;

    public ExtGFactory(AppComponent.ConnectSubcomponent extensions) {
        this.extensions = extensions;
    }

    @Override
    public Object get() {
        return extensions.new GSubcomponent();
    }
}
