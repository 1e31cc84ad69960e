package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new CSubcomponent on the settings subcomponent; nothing is cached.
 */
public final class ModCFactory implements InjectProvider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModCFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new CSubcomponent();
    }
}
