package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new VSubcomponent on the same component; nothing is cached.
 */
public final class CompVFactory implements InjectProvider {

    public final AppComponent component;

    public CompVFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new VSubcomponent();
    }
}
