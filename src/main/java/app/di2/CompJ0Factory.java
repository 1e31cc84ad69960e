package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new J0Subcomponent on the same component; nothing is cached.
 */
public final class CompJ0Factory implements InjectProvider {

    public final AppComponent component;

    public CompJ0Factory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new J0Subcomponent();
    }
}
