package profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.connect.account.ClickHandler;
import app.databinding2.MainFragmentSettingsEditProfileBinding;
import app.navigation.SettingsNavigator;
import app.ui.BaseActivity;
import app.ui.BaseFragment;

import com.melraria.astro.R;

/**
 * The edit profile menu of the settings: personal info, home and work addresses, preferred mode,
 * schedule, days and times. Its clicks go to ClickHandler kind 9.
 */
public class EditProfileFragment extends BaseFragment {

    public MainFragmentSettingsEditProfileBinding binding;
    public SettingsNavigator navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_settings_edit_profile, container, false);
        binding.setHandler(new ClickHandler(this, 9));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigator = (SettingsNavigator) ((BaseActivity) getActivity()).getComponent();
    }
}
