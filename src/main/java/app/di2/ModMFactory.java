package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new MSubcomponent on the settings subcomponent; nothing is cached.
 */
public final class ModMFactory implements InjectProvider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModMFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new MSubcomponent();
    }
}
