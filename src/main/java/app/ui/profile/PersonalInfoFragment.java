/*
 * Edits the user's first name, last name and email, then saves them locally and on the server. On
 * creation it reads the next-button flag, inflates the form and watches its three inputs. It then
 * fills the form from the stored user through the activity-scoped UserProfileViewModel. The
 * toolbar shows either a Next or a Save item, whose enabled state follows isFormValid. Choosing it
 * writes the fields into the user, saves it locally, starts updateUser and hands the result to a
 * ResultDispatcher.
 */
package app.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;


import util.AppInjector;
import app.databinding2.ConnectFormBindingBase;
import app.callbacks.ResultDispatcher;
import app.settings.ToolbarFragment;
import app.ui.base.RestoreStateListener;
import app.util.ViewUtils;
import logging.Logger;

public final class PersonalInfoFragment extends ToolbarFragment {
  public static final int NO_ID = 0;

  /**
   * One watcher instance is shared by all three inputs, so it can be removed from each in
   * onDestroyView.
   */
  public final PersonalInfoTextWatcher textWatcher = new PersonalInfoTextWatcher();
  public boolean hasNextButton;
  public RestoreStateListener listener;
  public MenuItem menuItem;
  public ViewModelProvider.Factory factory;

  public UserProfileViewModel viewModel;

  public ConnectFormBindingBase binding;

  @Override public final String getScreenName() {
    return "user/personal info";
  }

  /**
   * Valid means code and pin are non-blank after trimming and hint passes the email check. For
   * example, code "  " with a valid email is still invalid.
   */
  public final boolean isFormValid() {
    String code = binding.code;
    String pin = binding.pin;
    return (code != null && !TextUtils.isEmpty(code.trim()) &&
        pin != null && !TextUtils.isEmpty(pin.trim())) &&
        AppInjector.isValidEmail(binding.hint);
  }

  @Override public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The model is scoped to the activity, so other fragments of that activity share the same
    // UserProfileViewModel.
    viewModel = ViewModelProviders.of(getActivity(), factory).get(UserProfileViewModel.class);
    // getUser throws if no user is stored, so this screen needs one.
    User user = viewModel.getUser();
    binding.setCode(user.getFirstName());
    binding.setPin(user.getLastName());
    binding.setEmail(user.getEmail());
    binding.setValid(true);
  }

  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof RestoreStateListener) {
      listener = (RestoreStateListener) context;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arg = getArguments();
    if (arg != null) {
      // Without arguments, hasNextButton stays false and the Save menu is used.
      hasNextButton = arg.getBoolean("SharedPersonalInfoFragment.hasNextButton");
    }
  }

  @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    if (hasNextButton) {
      inflater.inflate(R.menu.tour_fragment_next, menu);
      menuItem = menu.findItem(R.id.next);
    } else {
      inflater.inflate(R.menu.tour_fragment_save, menu);
      menuItem = menu.findItem(R.id.save);
    }
    // menuItem is set in both branches, so the watcher can use it after this point.
    menuItem.setEnabled(isFormValid());
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
    setHasOptionsMenu(true);
    binding = (ConnectFormBindingBase) DataBindingUtil.inflate(inflater,
        R.layout.shared_fragment_personal_info, parent, false, null);
    // The watcher reads menuItem, which stays null until the options menu is created; it logs an
    // error until then.
    binding.codeInput.addTextChangedListener(textWatcher);
    binding.pinInput.addTextChangedListener(textWatcher);
    binding.emailInput.addTextChangedListener(textWatcher);
    return binding.getRoot();
  }

  @Override
  public final void onDestroyView() {
    // Listeners are removed before super so the watcher does not run against a view being torn
    // down.
    binding.codeInput.removeTextChangedListener(textWatcher);
    binding.pinInput.removeTextChangedListener(textWatcher);
    binding.emailInput.removeTextChangedListener(textWatcher);
    super.onDestroyView();
  }

  @Override public final void onDetach() {
    if (listener != null) listener = null;
    super.onDetach();
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    switch (itemId) {
      case R.id.save:
      case R.id.next:
        // The email is checked again here, because the menu item's state does not block selection.
        if (!AppInjector.isValidEmail(binding.hint)) {
          showSnackbar(getString(R.string.error_email_not_valid));
        } else {
          showProgress();
          // Clears the valid flag on the binding while the save is in progress.
          binding.setValid(false);
          User user = viewModel.getUser();
          user.setFirstName(binding.code);
          user.setLastName(binding.pin);
          user.setEmail(binding.hint);
          // The user is saved locally before the network update, so local data holds the edits
          // even if the update fails.
          viewModel.userStore.saveUser(user);
          viewModel.updateUser()
              .observe(this, new ResultDispatcher(12, this));
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  public final class PersonalInfoTextWatcher implements TextWatcher {
    public void afterTextChanged(Editable editable) {
      if (menuItem == null) {
        Logger.error("Menu item is null");
        return;
      }
      boolean isValid = isFormValid();
      // Tinting runs only when validity differs from the item's current enabled state, not on
      // every keystroke.
      if (isValid != menuItem.isEnabled()) ViewUtils.tintMenuItem(getContext(), menuItem, isValid);
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
  }
}
