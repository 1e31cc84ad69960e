package app.di2;

import inject.InjectProvider;

/**
 * Every get() creates a new WSubcomponent on the settings subcomponent; nothing is cached.
 */
public final class ModWFactory implements InjectProvider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModWFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new WSubcomponent();
    }
}
