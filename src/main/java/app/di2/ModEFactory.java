package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new ESubcomponent on the settings subcomponent; nothing is cached.
 */
public final class ModEFactory implements InjectProvider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModEFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new ESubcomponent();
    }
}
