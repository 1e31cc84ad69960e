package app.di;

import app.profile.edit.EditProfileFragment;

/**
 * Adds no members; only fixes the type argument to EditProfileFragment.
 */
public abstract class EditProfileFragmentBuilder extends dagger.android.a_2.a_3<EditProfileFragment> {}
