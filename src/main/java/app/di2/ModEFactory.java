/*
 * Raw Provider whose get() builds a new SettingsSubcomponent.ESubcomponent on each call, with
 * modules as the enclosing instance.
 */
package app.di2;

import javax.inject.Provider;

public final class ModEFactory implements Provider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModEFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new ESubcomponent();
    }
}
