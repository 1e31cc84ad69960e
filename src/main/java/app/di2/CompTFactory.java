package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new TSubcomponent on the same component; nothing is cached.
 */
public final class CompTFactory implements InjectProvider {

    public final AppComponent component;

    public CompTFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TSubcomponent();
    }
}
