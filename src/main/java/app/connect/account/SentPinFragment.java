/*
 * Sign-up screen shown after a PIN has been sent: it inflates its layout through data binding and
 * hands every click to a ViewClickDispatcher of kind 0, which asks the presenter to show the
 * connect-account step.
 */
package app.connect.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ButtonBinding;

import com.melraria.astro.R;

import app.navigation.ConnectNavigator;

import app.ui.BaseFragment;

public final class SentPinFragment extends BaseFragment {
   public ConnectNavigator presenter;

   @Override
   public final String getScreenName() {
      // Screen name reported for analytics under the onboarding group.
      return "onboarding/sent pin";
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ButtonBinding binding = (ButtonBinding) DataBindingUtil.inflate(inflater, R.layout.connect_fragment_sent_pin, container, false, null);
      // Kind 0 makes the dispatcher cast this fragment back and call presenter.showConnectAccount,
      // so presenter must be set before any click.
      binding.setActionHandler(new ViewClickDispatcher(this, 0));
      return binding.getRoot();
   }
}
