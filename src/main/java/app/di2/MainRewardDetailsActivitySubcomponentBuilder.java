/*
 * Abstract AndroidInjector.Builder for MainRewardDetailsActivity that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.ui.main.rewards.detail.MainRewardDetailsActivity;

import dagger.android.AndroidInjector;

public abstract class MainRewardDetailsActivitySubcomponentBuilder extends AndroidInjector.Builder<MainRewardDetailsActivity> {
}
