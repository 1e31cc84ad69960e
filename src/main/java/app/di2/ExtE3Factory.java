package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new E3Subcomponent on the connect subcomponent; nothing is cached.
 */
public final class ExtE3Factory implements InjectProvider {

    public final AppComponent.ConnectSubcomponent extensions;

    public ExtE3Factory(AppComponent.ConnectSubcomponent extensions) {
        this.extensions = extensions;
    }

    @Override
    public Object get() {
        return extensions.new E3Subcomponent();
    }
}
