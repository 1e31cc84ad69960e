package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new GSubcomponent on the settings subcomponent; nothing is cached.
 */
public final class ModGFactory implements InjectProvider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModGFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new GSubcomponent();
    }
}
