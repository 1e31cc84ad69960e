package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new LSubcomponent on the same component; nothing is cached.
 */
public final class CompLFactory implements InjectProvider {

    public final AppComponent component;

    public CompLFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new LSubcomponent();
    }
}
