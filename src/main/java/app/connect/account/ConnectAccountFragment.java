/*
 * Runs the account sign-in screen in two modes chosen by fragment arguments: a PIN mode with a
 * password field, and an email-only mode. onCreate reads the mode and the PIN. onCreateView
 * inflates the binding and wires the password field, the error link and the button handler.
 * onActivityCreated then builds the view model and fills its shared ConnectData for the layout.
 * The typed email is written to persistent storage on pause and read back the next time the screen
 * is set up.
 */
package app.connect.account;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.connect.ConnectData;

import app.databinding2.LoginBinding;
import app.loader2.SiteLoader;
import app.navigation.ConnectNavigator;
import app.remote.ServiceConfig;
import app.ui.BaseFragment;
import app.util.ViewUtils;

import util.AppInjector;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import logging.Logger;

public final class ConnectAccountFragment extends BaseFragment {
    /**
     * Used by LinkSpan to show PIN info and by ResultHandler to show the PIN-sent screen, so it
     * must be assigned before either of them runs.
     */
    public ConnectNavigator connectController;
    /**
     * Builds ConnectAccountViewModel in onActivityCreated; that class's constructor takes the
     * store and two loaders.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public LoginBinding binding;
    public ConnectAccountViewModel viewModel;
    /**
     * True selects PIN mode; false, which is also the value when arguments are missing, selects
     * email-only mode.
     */
    public boolean showPinInput;
    public String connectPin;
    public static final int defaultValue = 0;

    public ConnectAccountFragment() {
        super();
    }

    @Override
    public final String getScreenName() {
        return this.showPinInput ? "onboarding/login existing" : "onboarding/login public program";
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(ConnectAccountViewModel.class);
        if (this.showPinInput) {
            // Logging in with a PIN goes back to the default service
            SiteLoader siteLoader = viewModel.apiClient;
            Logger.debug("Reset service");
            ServiceConfig serviceConfig = siteLoader.svi;
            Logger.info("Reset service");
            Logger.debug("Reset base url");
            serviceConfig.setBaseUrl(ServiceConfig.defaultUrl());
        }
        // Masks the PIN in the log: "****" when one was passed, null otherwise.
        Logger.debug("Setup connect data with PIN: '%s'", this.connectPin != null ? "****" : null);
        ConnectData connectData = viewModel.connectData;
        // ConnectData is filled before it is bound below, so the layout receives the mode, the PIN
        // and the saved email together.
        connectData.setRequiresCode(this.showPinInput);
        connectData.setCode(this.connectPin);
        // Reads the value onPause stored under the same key; it is an empty string when the last
        // entry failed validation.
        String savedEmail = (String) viewModel.dataStore.getObject("PersistentDataStore.connectEmail", String.class);
        Logger.debug("Get saved connect email: '%s'", savedEmail);
        connectData.setEmail(savedEmail);
        binding.setConnectData(this.viewModel.connectData);
        // The server name is null when no site is stored.
        binding.setServerName(viewModel.apiClient.loadSiteFromStore() != null
                ? viewModel.apiClient.loadSiteFromStore().getName() : null);
        // PIN mode targets the password field and email mode the email field; posting defers the
        // task to the view's message queue, after this lifecycle call returns.
        final View focus = this.showPinInput ? binding.passwordField : binding.emailField;
        focus.post(new TaskRunner(0, focus));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the flags keep their defaults, false and null, so the screen falls
        // back to email-only mode with no PIN.
        if (AppInjector.isEmpty(bundle)) {
            Logger.error("Arguments are null/empty");
            return;
        }
        this.showPinInput = bundle.getBoolean("ConnectAccountFragment.showConnectPinInput", false);
        this.connectPin = bundle.getString("ConnectAccountFragment.connectPin");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.connect_fragment_account, container, false, null);
        TextView passwordField = binding.passwordField;
        // setFilters replaces the whole array, so the layout's existing filters are copied first
        // and AllCaps is appended; one existing filter gives a two-slot array with AllCaps at
        // index 1.
        InputFilter[] oldFilters = passwordField.getFilters();
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[oldFilters.length] = new InputFilter.AllCaps();
        passwordField.setFilters(newFilters);
        ViewUtils.setClickableSpan(binding.errorLabel, new LinkSpan(this));
        // The binding starts in its loading state only in PIN mode.
        binding.setLoading(this.showPinInput);
        binding.setButtonModel(new ClickHandler(this, 0));
        return binding.getRoot();
    }

    @Override
    public final void onPause() {
        String inputEmail = binding.emailField.getText().toString();
        // An email that fails validation is stored as an empty string, which overwrites any email
        // saved earlier.
        if (!AppInjector.isValid(inputEmail)) {
            inputEmail = "";
        }
        Logger.debug("Save connect email '%s'", inputEmail);
        Logger.debug("Save connect email: '%s'", inputEmail);
        // putObject takes the value first and the key second.
        viewModel.dataStore.putObject(inputEmail, "PersistentDataStore.connectEmail");
        super.onPause();
    }
}
