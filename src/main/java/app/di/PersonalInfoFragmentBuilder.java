/*
 * Abstract Dagger AndroidInjector builder for PersonalInfoFragment, with no members.
 */
package app.di;

import app.ui.profile.PersonalInfoFragment;

public abstract class PersonalInfoFragmentBuilder extends dagger.android.AndroidInjector.Builder<PersonalInfoFragment> {}
