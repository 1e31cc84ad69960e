/*
 * Shows the user's stats page. onCreateView inflates the binding and wires swipe-to-refresh;
 * onActivityCreated then fetches four activity-scoped view models, starts a stats load, shows the
 * site image and applies the current period; onResume sets the user's name as the title. loadStats
 * runs on that first call and again on each refresh, while updatePeriodTabs recolours three tab
 * views and rebinds two stats groups.
 */
package app.profile2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.connect.account.ResultHandler;
import app.connect.account.ViewClickDispatcher;
import app.databinding2.StatsFragmentBinding;
import app.messages.NullMessages;
import app.navigation.MainNavigator;
import app.remote.Resource;
import app.ui.BaseFragment;
import app.ui.callbacks.FragmentClickListener;
import app.ui.profile.StatInfoViewModel;
import app.ui.profile.UserProfileViewModel;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.site.Site;
import com.melraria.astro.infra.model.stat.StatsGroup;
import com.melraria.astro.ui.shared.SharedStatsViewModel;

import util.AppInjector;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Calendar;

import logging.Logger;

import app.site.SiteViewModel;

import stats.StatsSourceObserver;

/**
 * Fragment for the general stats page
 */
public final class ProfileStatsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    public static final int DEFAULT_PERIOD_INDEX = 0;

    public SharedStatsViewModel statsViewModel;
    public UserProfileViewModel userViewModel;
    public SiteViewModel siteViewModel;
    public StatInfoViewModel profileViewModel;
    public SharedStatsViewModel.Period period = SharedStatsViewModel.Period.Week;

    /**
     * Not assigned in this class; it must be set before onActivityCreated, which passes it to all
     * four view model lookups.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public MainNavigator tripLogAdapter;
    /**
     * Created in onCreateView; updatePeriodTabs and onResume use it, so both depend on the view
     * having been created first.
     */
    public StatsFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int flags = StatsFragmentBinding.NO_ID;
        binding = (StatsFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.main_fragment_profile, container, false, null);
        binding.setRefreshListener(new ViewClickDispatcher(this, 4));
        binding.setPageListener(new FragmentClickListener(this, 3));
        binding.refreshLayout.setColorSchemeResources(R.color.app_primary, R.color.app_primary_dark);
        binding.refreshLayout.setOnRefreshListener(this);
        return binding.getRoot();
    }

    @Override
    public final void onRefresh()
    {
        Logger.log("Refresh");
        loadStats();
    }

    /**
     * Publishes into a new MediatorLiveData: idle when preferences are not connected, otherwise
     * loading and then whatever comes from the trip-log refresh. It reads statsViewModel, so it
     * needs onActivityCreated to have run.
     */
    public final void loadStats()
    {
        Logger.log("Get triplog stats");

        SharedStatsViewModel viewModel = statsViewModel;
        MediatorLiveData result = new MediatorLiveData<>();
        if (!viewModel.preferences.connected) {
            result.setValue(Resource.idle());
        } else {
            result.setValue(Resource.loading(null));
            // 7 is Calendar.DAY_OF_WEEK, 5 is Calendar.DATE
            Calendar weekStart = Calendar.getInstance();
            weekStart.set(7, weekStart.getActualMinimum(7));
            Calendar weekEnd = Calendar.getInstance();
            weekEnd.set(7, weekStart.getActualMaximum(7));
            String from;
            // When this locale's week puts the minimum day after the maximum one, the start
            // becomes 6 days before the week's last day: Saturday minus 6 days is the Sunday
            // before it.
            if (weekEnd.before(weekStart)) {
                weekEnd.add(5, -6);
                from = AppInjector.formatDate(weekEnd.getTime());
            } else {
                from = AppInjector.formatDate(weekStart.getTime());
            }
            Calendar lastDay = Calendar.getInstance();
            lastDay.set(7, lastDay.getActualMaximum(7));
            String to = AppInjector.formatDate(lastDay.getTime());
            // Always requests the Week period for this range, whatever tab the period field
            // currently holds.
            MediatorLiveData source = viewModel.refreshTripLogStats(SharedStatsViewModel.Period.Week, from, to);
            // MediatorLiveData only observes the source while result itself has an active
            // observer, which the next line supplies.
            result.addSource(source, new StatsSourceObserver(viewModel, result, source));
        }
        // With this fragment as lifecycle owner, ResultHandler only receives values while the
        // fragment is started.
        result.observe(this, new ResultHandler(this, 2));
    }

    /**
     * Highlights the tab of the given period and shows its stats.
     */
    public final void updatePeriodTabs(SharedStatsViewModel.Period period)
    {
        int textColor = getResources().getColor(R.color.text);
        int highlighted = getResources().getColor(R.color.app_primary);

        // The one drawable is shared, but at most one of the three views gets it, since each
        // branch below tests a different period; any other period leaves all three plain.
        Drawable activeDrawable = getResources().getDrawable(R.drawable.shape_text_bottom_border);

        this.period = period;

        // check which period is pressed and highlight relevant
        if (period == SharedStatsViewModel.Period.Week) {
            binding.footerView.setTextColor(highlighted);
            binding.footerView.setBackground(activeDrawable);
        } else {
            binding.footerView.setTextColor(textColor);
            binding.footerView.setBackground(null);
        }

        if (period == SharedStatsViewModel.Period.Month) {
            binding.emptyView.setTextColor(highlighted);
            binding.emptyView.setBackground(activeDrawable);
        } else {
            binding.emptyView.setTextColor(textColor);
            binding.emptyView.setBackground(null);
        }

        if (period == SharedStatsViewModel.Period.All) {
            binding.titleView.setTextColor(highlighted);
            binding.titleView.setBackground(activeDrawable);
        } else {
            binding.titleView.setTextColor(textColor);
            binding.titleView.setBackground(null);
        }

        // The list must hold at least two groups; element 0 is bound as the end stats and element
        // 1 as the start stats, or get throws IndexOutOfBoundsException.
        ArrayList stats = statsViewModel.buildStatsGroups(getContext(), StatsGroup.Type.TotalCalories, period);
        binding.setEndStats((StatsGroup) stats.get(0));
        binding.setStartStats((StatsGroup) stats.get(1));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so these view models are shared with the activity's other
        // fragments and outlive this fragment's view.
        siteViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(SiteViewModel.class);
        userViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(UserProfileViewModel.class);
        statsViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(SharedStatsViewModel.class);
        profileViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(StatInfoViewModel.class);

        loadStats();

        Context context = getContext();
        Site site = siteViewModel.siteStore.loadSiteFromStore();
        // A missing stored site aborts with a RuntimeException carrying the NullMessages site
        // label, after the stats load has already started.
        if (site == null) {
            throw new RuntimeException(NullMessages.siteLabel);
        }
        AppInjector.loadImage(site.getImage().getUrl(context), binding.iconView, new RequestOptions());
        updatePeriodTabs(period);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Set on every resume, so the title reflects the user's current name; it needs
        // userViewModel from onActivityCreated.
        binding.setTitle(userViewModel.getUser().getFullName());
    }
}
