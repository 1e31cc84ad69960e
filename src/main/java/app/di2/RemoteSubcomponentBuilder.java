/*
 * Abstract AndroidInjector.Builder for SinglePaneActivity that adds no members of its own.
 */
package app.di2;

import app.ui.profile.SinglePaneActivity;

import dagger.android.AndroidInjector;

public abstract class RemoteSubcomponentBuilder extends AndroidInjector.Builder<SinglePaneActivity> {
}
