/*
 * Abstract Dagger AndroidInjector builder for EditProfileFragment, with no members.
 */
package app.di;

import profile.EditProfileFragment;

public abstract class EditProfileFragmentBuilder extends dagger.android.AndroidInjector.Builder<EditProfileFragment> {}
