package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new ASubcomponent on the same component; nothing is cached.
 */
public final class CompAFactory implements InjectProvider {

    public final AppComponent component;

    public CompAFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ASubcomponent();
    }
}
