package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new KSubcomponent on the settings subcomponent; nothing is cached.
 */
public final class ModKFactory implements InjectProvider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModKFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new KSubcomponent();
    }
}
