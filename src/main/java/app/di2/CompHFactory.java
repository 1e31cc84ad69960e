package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new HSubcomponent on the same component; nothing is cached.
 */
public final class CompHFactory implements InjectProvider {

    public final AppComponent component;

    public CompHFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new HSubcomponent();
    }
}
