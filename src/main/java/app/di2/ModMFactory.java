/*
 * Raw Provider whose get() builds a new SettingsSubcomponent.MSubcomponent on each call, with
 * modules as the enclosing instance.
 */
package app.di2;

import javax.inject.Provider;

public final class ModMFactory implements Provider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModMFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new MSubcomponent();
    }
}
