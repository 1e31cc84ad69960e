/*
 * Waits for a user update to finish and then publishes one final result on a MediatorLiveData.
 * Loading values are ignored. The first finished value detaches the source held in lifecycleOwner
 * from the mediator, so later values from that source are not seen. Success saves the returned
 * user locally before publishing it.
 */
package app.ui.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.melraria.astro.infra.model.User;

import app.remote.Resource;

public final class UserUpdateObserver implements Observer {
  public final UserProfileViewModel viewModel;
  public final MediatorLiveData result;
  public final LiveData lifecycleOwner;

  public UserUpdateObserver(UserProfileViewModel userProfileViewModel,
      MediatorLiveData result, LiveData source) {
    this.viewModel = userProfileViewModel;
    this.result = result;
    this.lifecycleOwner = source;
  }

  @Override
  public final void onChanged(Object value) {
    Resource<User> userUpdate = (Resource<User>) value;
    UserProfileViewModel userProfileViewModel = viewModel;
    if (!userUpdate.isLoading()) {
      LiveData source = lifecycleOwner;
      MediatorLiveData mediator = result;
      mediator.removeSource(source);
      User user = userUpdate.data;
      // A finished update with no user data counts as an error even if it is not flagged as one.
      if (userUpdate.isError() || user == null) {
        mediator.setValue(Resource.error(userUpdate.throwable));
      } else {
        // Saving comes before setValue, so observers of the success see the store already updated.
        userProfileViewModel.userStore.saveUser(user);
        mediator.setValue(Resource.success(user));
      }
    }
  }
}
