package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new ASubcomponent on the settings subcomponent; nothing is cached.
 */
public final class ModAFactory implements InjectProvider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModAFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new ASubcomponent();
    }
}
