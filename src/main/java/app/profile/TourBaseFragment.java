/*
 * Abstract base for tour screens that turns toolbar actions and user-update results into
 * navigation. The done, next and save menu items all call the subclass's submit. onUserUpdated
 * dispatches on the resource status to progress, saved-user and goBack calls. onAttach keeps the
 * host as a RestoreStateListener when it implements that interface, and onDetach clears it.
 * onCreate reads hasNextButton from the arguments, and goBack uses both to decide whether to hand
 * the state to the listener or to leave the screen.
 */
package app.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.ui.tour.TourActivity;

import app.remote.Resource;

import app.settings.ToolbarFragment;

import app.ui.base.RestoreStateListener;
import logging.Logger;

public abstract class TourBaseFragment extends ToolbarFragment {
	public static final int CLASS_INIT = 0;

	public boolean hasNextButton;
	public RestoreStateListener listener;

	public abstract void onUserSaved(User user);
	public abstract void showProgress(boolean visible);
	public abstract void submit();

	public final void hideKeyboard() {
		View currentFocus = getActivity() == null ? null : getActivity().getCurrentFocus();
		if (currentFocus != null) {
			InputMethodManager inputManager =
					(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Passing 0 as the flags hides the keyboard for the focused view's window with no
			// extra conditions.
			inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	public final TourActivity getTourActivity() {
		TourActivity activity = (TourActivity) getActivity();
		if (activity == null) {
			// Throws when the fragment is detached; a host that is not a TourActivity fails
			// earlier, at the cast.
			throw new RuntimeException("Tour activity is null");
		}
		return activity;
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof RestoreStateListener) {
			this.listener = (RestoreStateListener) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// Bundle.getBoolean returns false for a missing key, and with no arguments at all
			// hasNextButton keeps its default of false.
			this.hasNextButton = arguments.getBoolean(
					"TourBaseFragment.hasNextButton");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without this call, onOptionsItemSelected would not receive the done, next and save
		// items.
		setHasOptionsMenu(true);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public final void goBack(Bundle args) {
		if (hasNextButton) {
			if (listener != null) {
				listener.onRestoreState(args);
				return;
			}
		}
		// More than one back-stack entry means there is another screen to return to; otherwise
		// leaving finishes the hosting activity.
		if (getFragmentManager().getBackStackEntryCount() > 1) {
			getFragmentManager().popBackStack();
		} else {
			getActivity().finish();
		}
	}

	@Override
	public final void onDetach() {
		if (listener != null) {
			listener = null;
		}
		super.onDetach();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.done:
			case R.id.next:
			case R.id.save:
				submit();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	public final void onUserUpdated(Resource<User> resource) {
		if (resource == null) {
			Logger.error("Resource is null");
			return;
		}
		switch (resource.status) {
			case 0:
				User user = resource.data;
				Logger.debug("Updated user");
				showProgress(true);
				hideProgress();
				onUserSaved(user);
				goBack(null);
				return;
			case 1:
				Logger.error(resource.getErrorMessage());
				showProgress(true);
				hideProgress();
				return;
			case 2:
				Logger.debug("Updating user...");
				return;
			case 3:
				hideProgress();
				return;
			default:
		}
	}
}
