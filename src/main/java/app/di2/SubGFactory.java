/*
 * Raw Provider whose get() builds a new MainRewardDetailsSubcomponent.GSubcomponent on each call;
 * a null subcomponents field makes get() throw NullPointerException.
 */
package app.di2;

import javax.inject.Provider;

public final class SubGFactory implements Provider {

    public final AppComponent.MainRewardDetailsSubcomponent subcomponents;

    public SubGFactory(AppComponent.MainRewardDetailsSubcomponent subcomponents) {
        this.subcomponents = subcomponents;
    }

    @Override
    public Object get() {
        return subcomponents.new GSubcomponent();
    }
}
