/*
 * Abstract Dagger AndroidInjector builder for HomeWorkSelectFragment, with no members.
 */
package app.di;

import app.homework.HomeWorkSelectFragment;

public abstract class HomeWorkSelectFragmentBuilder extends dagger.android.AndroidInjector.Builder<HomeWorkSelectFragment> {}
