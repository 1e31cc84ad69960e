package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new ISubcomponent on the settings subcomponent; nothing is cached.
 */
public final class ModIFactory implements InjectProvider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModIFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new ISubcomponent();
    }
}
