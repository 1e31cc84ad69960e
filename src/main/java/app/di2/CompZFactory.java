package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new ZSubcomponent on the same component; nothing is cached.
 */
public final class CompZFactory implements InjectProvider {

    public final AppComponent component;

    public CompZFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ZSubcomponent();
    }
}
