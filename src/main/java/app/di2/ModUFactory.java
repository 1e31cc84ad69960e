package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new USubcomponent on the settings subcomponent; nothing is cached.
 */
public final class ModUFactory implements InjectProvider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModUFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new USubcomponent();
    }
}
