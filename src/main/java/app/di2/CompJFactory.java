package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new JSubcomponent on the same component; nothing is cached.
 */
public final class CompJFactory implements InjectProvider {

    public final AppComponent component;

    public CompJFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new JSubcomponent();
    }
}
