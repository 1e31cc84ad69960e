package app.ui.profile;

import com.melraria.astro.infra.model.User;

import app.remote.Resource;

/**
 * Turns one user-update result into an error or success resource for the mediator.
 */
public final class UserUpdateObserver implements q0.l {
  public final UserProfileViewModel viewModel;
  public final q0.i_2 result;
  public final androidx.lifecycle.g_2 lifecycleOwner;

  public UserUpdateObserver(UserProfileViewModel userProfileViewModel,
      q0.i_2 result, q0.k_2 source) {
    this.viewModel = userProfileViewModel;
    this.result = result;
    this.lifecycleOwner = source;
  }

  @Override
  public final void a(Object value) {
    Resource<User> userUpdate = (Resource<User>) value;
    UserProfileViewModel userProfileViewModel = viewModel;
    // Loading values are ignored; only a finished result is handled.
    if (!userUpdate.isLoading()) {
      androidx.lifecycle.g_2 source = lifecycleOwner;
      q0.i_2 mediator = result;
      mediator.k(source);
      User user = userUpdate.data;
      // A success with no user data is reported as an error.
      if (userUpdate.isError() || user == null) {
        mediator.h(Resource.error(userUpdate.throwable));
      } else {
        // The user is stored before success is published, so the store already holds it when
        // observers react.
        userProfileViewModel.userStore.saveUser(user);
        mediator.h(Resource.success(user));
      }
    }
  }
}
