/*
 * Raw Provider whose get() builds a new SettingsSubcomponent.OSubcomponent on each call, with
 * modules as the enclosing instance.
 */
package app.di2;

import javax.inject.Provider;

public final class ModOFactory implements Provider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModOFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new OSubcomponent();
    }
}
