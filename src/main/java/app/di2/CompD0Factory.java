package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new D0Subcomponent on the same component; nothing is cached.
 */
public final class CompD0Factory implements InjectProvider {

    public final AppComponent component;

    public CompD0Factory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new D0Subcomponent();
    }
}
