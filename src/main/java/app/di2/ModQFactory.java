/*
 * Raw Provider whose get() builds a new SettingsSubcomponent.QSubcomponent on each call, with
 * modules as the enclosing instance.
 */
package app.di2;

import javax.inject.Provider;

public final class ModQFactory implements Provider {

    public final AppComponent.SettingsSubcomponent modules;

    public ModQFactory(AppComponent.SettingsSubcomponent modules) {
        this.modules = modules;
    }

    @Override
    public Object get() {
        return modules.new QSubcomponent();
    }
}
