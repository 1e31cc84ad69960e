/*
 * Shows the first tour layout and gives the binding's ride summary variable a click handler built
 * on this fragment; the submit, user-saved and progress hooks of the tour base do nothing here.
 */
package app.ui.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;

import app.connect.account.ClickHandler;
import app.databinding2.ButtonsBindingBase;
import app.profile.TourBaseFragment;

/**
 * First tour screen: "let's go" starts the tour, logout leaves it. Both buttons go to the
 * ClickHandler's WelcomeFragment branch.
 */
public final class WelcomeFragment extends TourBaseFragment {

    public ButtonsBindingBase binding;

    @Override public final void submit() {
    }

    @Override public final void onUserSaved(User user) {
    }

    @Override public final void showProgress(boolean show) {
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; the root is returned for the fragment to
        // add.
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_fragment_lets_go, container, false);
        binding.setRideSummary(new ClickHandler(this, 12));
        return binding.getRoot();
    }
}
