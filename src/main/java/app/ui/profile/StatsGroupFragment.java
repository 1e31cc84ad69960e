/*
 * Shows one group of stats and opens a stat's info dialog through a StatInfoViewModel. The group
 * comes from the fragment arguments when they exist; otherwise the value already on the binding is
 * kept. Stat taps go to an ItemClickDispatcher of type 3 that points back to this fragment.
 */
package app.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.stat.StatsGroup;

import util.AppInjector;
import app.commutes.listeners.ItemClickDispatcher;
import app.databinding2.StatsGroupBinding;
import app.ui.BaseFragment;

public final class StatsGroupFragment extends BaseFragment {
  public static final int NO_ID = 0;

  public ViewModelProvider.Factory factory;

  public StatInfoViewModel viewModel;

  public StatsGroupBinding binding;
  public StatsGroup statsGroup;

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Unlike the profile form, this model is scoped to the fragment, not the activity.
    viewModel = ViewModelProviders.of(this, factory).get(StatInfoViewModel.class);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arg = getArguments();
    // With no or empty arguments, statsGroup stays null until onCreateView falls back to the
    // binding.
    if (AppInjector.isNullOrEmpty(arg)) return;
    statsGroup = (StatsGroup) arg.getParcelable("SharedStatsFragment.statsGroup");
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    binding = (StatsGroupBinding) DataBindingUtil.inflate(inflater, R.layout.shared_fragment_stats_group,
        parent, false, null);
    // This runs after onCreate, so the argument value takes precedence over the binding's value.
    if (statsGroup == null) statsGroup = binding.statsGroup;
    binding.setStatHandler(new ItemClickDispatcher(this, 3));
    return binding.getRoot();
  }
}
