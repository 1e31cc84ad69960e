/*
 * Raw Provider whose get() builds a new SettingsSubcomponent.ASubcomponent on each call, with
 * modules as the enclosing instance.
 */
package app.di2;

import javax.inject.Provider;

public final class ModAFactory implements Provider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModAFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new ASubcomponent();
    }
}
