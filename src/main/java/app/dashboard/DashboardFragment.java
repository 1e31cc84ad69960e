/*
 * Drives the dashboard home screen. onCreateView inflates the binding and wires the
 * pending-commute card stack, two stats tabs, and horizontal reward and challenge lists;
 * onActivityCreated then fetches the view models and touches the binding, so it depends on
 * onCreateView having run first. Each resume rebinds the stats groups and calls onRefresh, which
 * reloads the user and, only when connected, trip stats, rewards, challenges, pending summaries
 * and content regions. Every load is preceded by showLoading and balanced by hideLoading in the
 * result handlers, so loadingCount decides when the swipe spinner stops. Content regions render as
 * markdown, image or button cards whose links are routed through openRegionLink by target.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melraria.astro.R;
import com.melraria.astro.infra.event.RefreshPendingCommuteSummaryEvent;
import com.melraria.astro.infra.model.ContentRegion;
import com.melraria.astro.infra.model.ContentRegionTarget;
import com.melraria.astro.infra.model.ContentRegionType;
import com.melraria.astro.infra.model.RewardUITicket;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.PendingCommuteSummary;
import com.melraria.astro.infra.model.reward.Incentive;
import com.melraria.astro.infra.model.site.Site;
import com.melraria.astro.infra.model.stat.StatsGroup;
import com.melraria.astro.ui.main.dashboard.TrackingIndicator;
import com.melraria.astro.ui.main.rewards.MainRewardsFragment;
import com.melraria.astro.ui.main.rewards.detail.MainRewardDetailsActivity;
import com.melraria.astro.ui.shared.SharedStatsViewModel;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolverDef;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.image.picasso.PicassoImagesPlugin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.AppInjector;
import rewardlist.RewardListAdapter;
import app.databinding2.ButtonsBinding2;
import app.databinding2.CardViewBinding;
import app.databinding2.DashboardBinding;
import app.databinding2.IconBinding;
import app.databinding2.SingleTextBinding;
import app.commutes.listeners.StatFactory;
import app.loader2.DashboardContentAreasLoader;
import app.loader2.UserLoader;
import app.messages.NullMessages;
import app.navigation.MainNavigator;
import app.navigation.Navigator;
import app.remote.Resource;
import app.ui.BaseActivity;
import app.ui.BaseFragment;
import app.ui.base.TabPagerAdapter;
import app.ui.callbacks.FragmentClickListener;
import app.connect.account.ClickHandler;
import app.ui.profile.BackgroundLocationViewModel;
import app.ui.profile.StatsGroupFragment;
import app.ui.profile.UserProfileViewModel;
import app.ui.profile.UserUpdateObserver;
import app.ui.rewards.RewardsPresenter;
import logging.Logger;
import app.site.SiteViewModel;

/**
 * Dashboard main home fragment
 */
public final class DashboardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Period used when building the stats groups in bindStatsGroups; the tab title set in
     * onCreateView is also month based.
     */
    public static final SharedStatsViewModel.Period defaultPeriod = SharedStatsViewModel.Period.Month;
    public DashboardBinding binding;
    /**
     * Number of loads still outstanding; showLoading increments it and hideLoading decrements it,
     * stopping the refresh spinner once it drops below 1.
     */
    public int loadingCount;

    public MainNavigator navigator;
    /**
     * Factory passed to every ViewModelProviders lookup in onActivityCreated, so all view models
     * here are built through it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public SiteViewModel siteViewModel;
    public UserProfileViewModel userViewModel;
    public DashboardAreasViewModel dashboardAreas;
    public PendingCommuteViewModel pendingCommuteViewModel;
    public CommuteCardAdapter pendingAdapter;
    public SharedStatsViewModel statsViewModel;
    public StatFactory pointsViewModel;
    public RewardsPresenter rewardsViewModel;

    /**
     * Reward and challenge lists use separate adapters, filled by handleRewardTickets according to
     * the program type it is given.
     */
    public RewardListAdapter rewardsAdapter;
    public RewardListAdapter challengesAdapter;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // View models fetched with getActivity() are shared with other fragments of the same
        // activity, while the pending-commute and areas view models below use this fragment as
        // scope and live only as long as it does.
        siteViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(SiteViewModel.class);
        statsViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(SharedStatsViewModel.class);
        binding.trackingToggle.setTrackingViewModel(ViewModelProviders.of(getActivity(), viewModelFactory).get(BackgroundLocationViewModel.class));
        binding.trackingToggle.setAnalyticsTracker(session);
        pointsViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(StatFactory.class);
        rewardsViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(RewardsPresenter.class);
        pendingCommuteViewModel = ViewModelProviders.of(this, viewModelFactory).get(PendingCommuteViewModel.class);
        dashboardAreas = ViewModelProviders.of(this, viewModelFactory).get(DashboardAreasViewModel.class);
        userViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(UserProfileViewModel.class);
        // The greeting is taken from the user already held by the profile view model, so that user
        // must be available before the fragment is shown.
        binding.setUserName(userViewModel.getUser().getFirstName());
        Context context = getContext();
        Site site = siteViewModel.siteStore.loadSiteFromStore();
        // A stored site is a precondition of the dashboard; without one the fragment fails fast
        // with a RuntimeException instead of loading an image for a missing site.
        if (site == null)
            throw new RuntimeException(NullMessages.siteLabel);
        String imageUrl = site.getImage().getUrl(context);
        AppInjector.loadImage(imageUrl, binding.trackingImage, new RequestOptions());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_dashboard, container, false);
        // Sets the stats heading once at creation from the current calendar; refreshes do not
        // update it.
        binding.setStatsName(AppInjector.formatPeriod(Calendar.MONTH, Calendar.MONTH, Calendar.getInstance()));
        binding.setViewModel(new ClickHandler(this, 4));
        // The pending adapter starts empty; refreshPendingSummary resets its card list and the
        // summary handlers add or remove cards later.
        pendingAdapter = new CommuteCardAdapter(getContext(), new CommuteCardActionListener(this, 1));
        binding.cardStack.setAdapter(pendingAdapter);
        binding.swipeRefresh.setColorSchemeResources(R.color.app_primary, R.color.app_primary_dark);
        binding.swipeRefresh.setOnRefreshListener(this);

        // Add stats tabs to dashboard
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getContext(), getChildFragmentManager());
        // Two tabs of the same fragment class are added; bindStatsGroups later gives each one its
        // own StatsGroup by index, and it expects exactly these two.
        pagerAdapter.addTab(StatsGroupFragment.class);
        pagerAdapter.addTab(StatsGroupFragment.class);
        binding.statsViewPager.setAdapter(pagerAdapter);
        binding.statsViewPager.addOnPageChangeListener(new DashboardPageListener(this));
        binding.viewPagerIndicator.setupWithViewPager(binding.statsViewPager, false);

        // Add rewards dashboard cards
        rewardsAdapter = new RewardListAdapter(getContext(), true, new FragmentClickListener(this, 2));
        RecyclerView rewardsList = binding.rewardsList;
        rewardsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Fixed size is allowed because the lists scroll horizontally inside a layout whose size
        // does not depend on their content.
        rewardsList.setHasFixedSize(true);
        rewardsList.setAdapter(rewardsAdapter);

        // Add challenges dashboard cards
        challengesAdapter = new RewardListAdapter(getContext(), true, new CommuteCardActionListener(this, 0));
        RecyclerView challengesList = binding.challengesList;
        challengesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        challengesList.setHasFixedSize(true);
        challengesList.setAdapter(challengesAdapter);

        return binding.getRoot();
    }

    @Override public final void onResume()
    {
        super.onResume();
        // Stats groups are rebound before the refresh so the tabs show the stored groups while new
        // trip stats load.
        bindStatsGroups();
        onRefresh();
        // Registration here is paired with the unregisterReceiver call in onPause; a resume
        // without the matching pause would register the receiver twice.
        binding.trackingToggle.registerReceiver(getActivity());
    }

    @Override public final void onPause()
    {
        TrackingIndicator indicator = binding.trackingToggle;
        Context activity = getActivity();
        // getActivity() can be null when the fragment is detached, so the receiver is only
        // unregistered when an activity is present.
        if (activity != null)
            activity.unregisterReceiver(indicator.locationReceiver);
        super.onPause();
    }

    @Override
    public final void onRefresh()
    {
        Logger.info("Refresh");

        // Markdown regions are made visible at the start of every refresh, before their data
        // arrives.
        binding.setMarkdownVisible(true);

        Logger.info("Refresh user on dashboard");
        showLoading();
        UserProfileViewModel profileViewModel = userViewModel;
        User user = profileViewModel.getUser();
        // A mediator is used so the loader's LiveData can be observed through UserUpdateObserver,
        // which receives the profile view model and both LiveData objects; it starts in the
        // loading state with no data.
        MediatorLiveData userData = new MediatorLiveData<>();
        userData.setValue(Resource.loading(null));
        String uuid = user.getUuid();
        UserLoader userStore = profileViewModel.userStore;
        Logger.info("Get user for id '%s'", uuid);
        // The loader reads its userId field when loading, so the id must be set before
        // loadWithStore is called; the loader is shared, so this write also changes what other
        // callers of it load next.
        userStore.userId = uuid;
        MutableLiveData userSource = userStore.loadWithStore();
        userData.addSource(userSource, new UserUpdateObserver(profileViewModel, userData, userSource));
        // The user reload runs whether or not the device is connected, unlike the group below.
        userData.observe(this, new UserCallback(this, 1));

        // Only refresh each group if network available
        if (connectivity.connected)
        {
            // With a connection, onRefresh calls showLoading seven times in total: once for the
            // user above, once each for trip stats, rewards, challenges and content areas, and
            // twice inside refreshPendingSummary. The spinner stops only after the seventh
            // hideLoading.
            refreshTripStats();
            refreshRewards();

            Logger.info("Refresh challenges on dashboard");
            MainRewardsFragment.ProgramType mode = MainRewardsFragment.ProgramType.Challenge;
            showLoading();
            // Challenges use the same rewards view model as refreshRewards, distinguished only by
            // the Challenge program type passed to both the load and the callback.
            rewardsViewModel.loadRewards(getContext(), mode, false).observe(this, new ProgramCallback(this, mode, 0));

            refreshPendingSummary();

            // Refresh dashboardAreas to get markdownRegions
            Logger.info(" Refreshing markdownRegions");
            showLoading();
            DashboardAreasViewModel areasViewModel = dashboardAreas;
            // The areas are keyed by the user id read from the store, not from the profile view
            // model used above.
            String userId = areasViewModel.userStore.loadUserFromStore().getUuid();
            DashboardContentAreasLoader areasStore = areasViewModel.dashboardAreasStore;
            Logger.info("Get dashboardAreas: user='%s'", userId);
            // As with the user loader, the key field is set on the shared loader before
            // loadWithStore, because the loader reads it when it starts.
            areasStore.key = userId;
            areasStore.loadWithStore().observe(this, new DashboardCallback(this, 2));
        }
    }

    /**
     * Resets the pending adapter to a single card of type 0 and then starts two loads over a
     * window split ten days back: one covering the last ten days up to today, and one with no
     * start date ending at that split point, so older pending commutes are loaded separately from
     * recent ones.
     */
    public final void refreshPendingSummary()
    {
        Logger.info(" Refreshing pending summary");
        CommuteCardAdapter adapter = pendingAdapter;
        // Clearing the stored summaries and confirm binding stops cards from a previous refresh
        // from showing stale data while the new loads run.
        adapter.pendingSummaries = null;
        adapter.confirmBinding = null;
        ArrayList cardTypes = adapter.cardTypes;
        cardTypes.clear();
        cardTypes.add(Integer.valueOf(0));

        Date today = new Date();
        Calendar todayCal = AppInjector.toCalendar(today);
        // Moving the calendar back ten days by DAY_OF_YEAR also crosses month and year boundaries
        // correctly, so the first load's from is always exactly ten days before to.
        todayCal.add(Calendar.DAY_OF_YEAR, -10);
        String from = AppInjector.formatDate(todayCal.getTime());
        String to = AppInjector.formatDate(today);

        showLoading();
        pendingCommuteViewModel.loadPendingSummary(from, to).observe(this, new DashboardCallback(this, 0));

        showLoading();
        // A null from means the second load has no lower bound; PendingCommuteViewModel also uses
        // that null to choose a different stored-data key.
        pendingCommuteViewModel.loadPendingSummary(null, from).observe(this, new UserCallback(this, 0));
    }

    public final void refreshRewards()
    {
        Logger.info("Refresh rewards on dashboard");
        MainRewardsFragment.ProgramType mode = MainRewardsFragment.ProgramType.Reward;
        showLoading();
        // The ProgramCallback carries the Reward mode so handleRewardTickets can tell which list
        // and which binding flag to update.
        rewardsViewModel.loadRewards(getContext(), mode, false).observe(this, new ProgramCallback(this, mode, 1));
    }

    public final void refreshTripStats()
    {
        Logger.info("Refresh triplog stats on dashboard");
        showLoading();
        SharedStatsViewModel stats = statsViewModel;
        MutableLiveData source;
        // When the stats preferences report no connection, a LiveData already holding an idle
        // resource is observed instead, so the callback still runs and the loading count can be
        // balanced.
        if (!stats.preferences.connected)
        {
            source = new MutableLiveData<>();
            source.setValue(Resource.idle());
        }
        else
        {
            Calendar today = Calendar.getInstance();
            // The range covers the whole current month: getActualMinimum gives day 1, and
            // getActualMaximum gives the month's real last day, for example 30 in a 30-day month
            // or 28 in a non-leap February.
            today.set(Calendar.DAY_OF_MONTH, today.getActualMinimum(Calendar.DAY_OF_MONTH));
            String from = AppInjector.formatDate(today.getTime());

            today = Calendar.getInstance();
            today.set(Calendar.DAY_OF_MONTH, today.getActualMaximum(Calendar.DAY_OF_MONTH));
            String to = AppInjector.formatDate(today.getTime());

            source = stats.refreshTripLogStats(SharedStatsViewModel.Period.Month, from, to);
        }

        source.observe(this, new DashboardCallback(this, 1));
    }

    /**
     * Pushes freshly built stats groups into the two stats tabs. A tab whose fragment already
     * exists is updated in place; one whose fragment has not been created yet gets the group in
     * its args bundle instead.
     */
    public final void bindStatsGroups()
    {
        TabPagerAdapter pager = (TabPagerAdapter) binding.statsViewPager.getAdapter();
        if (pager == null)
        {
            // Returns early if the pager has no adapter, which happens when this runs before
            // onCreateView has set it.
            Logger.warn(NullMessages.adapterLabel);
            return;
        }

        ArrayList<StatsGroup> groups = statsViewModel.buildStatsGroups(getContext(), StatsGroup.Type.TotalMiles, defaultPeriod);
        int size = groups.size();
        // Fewer than two groups cannot fill both tabs, so nothing is updated rather than indexing
        // past the end of the list.
        if (size < 2)
        {
            Logger.warn("Stats group count less than expected: %d", size);
            return;
        }
        for (int i = 0; i < 2; i++)
        {
            ArrayList<TabPagerAdapter.TabInfo> tabs = pager.tabs;
            String tag = tabs.get(i).title;
            // Fragments are looked up by the tab title used as their tag in the child fragment
            // manager.
            StatsGroupFragment fragment = (StatsGroupFragment) pager.fragmentManager.findFragmentByTag(tag);
            StatsGroup newGroup = groups.get(i);
            if (fragment == null)
            {
                final TabPagerAdapter.TabInfo tab = tabs.get(i);
                if (tab != null)
                {
                    Bundle args = new Bundle();
                    args.putParcelable("SharedStatsFragment.statsGroup", newGroup);
                    tab.args = args;
                }
            }
            else
            {
                fragment.statsGroup = newGroup;
                fragment.binding.setStatsGroup(newGroup);
            }
        }

        // The program section's visibility depends on whether the first group is empty.
        binding.setProgramVisible(groups.get(0).isEmpty());
    }

    /**
     * Delivered on the main thread, so the refresh can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPendingCommuteSummaryEvent(RefreshPendingCommuteSummaryEvent event)
    {
        refreshPendingSummary();
    }

    public final void showLoading()
    {
        loadingCount++;
    }

    public final void hideLoading()
    {
        loadingCount--;
        // Using less than 1 rather than equal to 0 still stops the spinner if extra hide calls
        // push the count below zero.
        if (loadingCount < 1)
            binding.swipeRefresh.setRefreshing(false);
    }

    // region Resource handlers

    public final void handlePendingSummary(Resource<List<PendingCommuteSummary>> res, boolean saved)
    {
        if (res == null)
            return;

        int status = res.status;
        // Status 0 and 2 are both treated as data-bearing; any other status takes the error
        // branch.
        if (status == 0 || status == 2)
        {
            final List<PendingCommuteSummary> results = res.data;
            if (results != null)
            {
                // Loading emissions from PendingCommuteViewModel carry stored summaries, so cards
                // can update early, but the loading count is only lowered once the final,
                // non-loading result arrives.
                if (!res.isLoading())
                    hideLoading();

                if (saved)
                {
                    // Card 2 is removed first so its contents are rebuilt from this result rather
                    // than added on top of the previous one.
                    pendingAdapter.removeCard(2);
                    int uncertain = 0;
                    if (!AppInjector.isNullOrEmpty(results))
                        for (PendingCommuteSummary user : results)
                            if (!TextUtils.isEmpty(user.getMode()))
                                uncertain++;

                    // For example, five results with two having a mode give uncertain = 2, so 5 -
                    // 2 = 3 > 0 adds card 1 and card 2 is added with all five results.
                    if (results.size() - uncertain > 0)
                        pendingAdapter.addCard(1, null);

                    if (uncertain > 0)
                        pendingAdapter.addCard(2, results);
                    else
                        pendingAdapter.removeCard(2);
                }
                else
                {
                    if (AppInjector.isNullOrEmpty(results))
                        pendingAdapter.notifyDataSetChanged();
                    else
                        pendingAdapter.addCard(1, null);
                }
            }
        }
        else
        {
            hideLoading();
            // While offline the error is expected, so cards are left as they are and no snackbar
            // is shown.
            if (!connectivity.connected)
            {
                Logger.info("No connection, ignore error");
                return;
            }

            if (saved)
                pendingAdapter.removeCard(2);
            else
                pendingAdapter.removeCard(1);

            showSnackbar(res.getErrorMessage());
        }
    }

    /**
     * Handles a rewards or challenges result once it stops loading. Only tickets in the Active
     * state are kept, the section's flag is set when none remain, and the matching adapter is
     * filled on status 0; status 1 is only logged.
     */
    public final void handleRewardTickets(Resource<List<RewardUITicket>> res, MainRewardsFragment.ProgramType mode)
    {
        boolean loading = res.isLoading();
        // Returning while loading keeps exactly one hideLoading per load, matching the single
        // showLoading before it.
        if (loading)
            return;

        hideLoading();
        int status = res.status;
        List<RewardUITicket> results = res.data;

        // A null list skips filtering and stays null, so the binding flag below becomes true and a
        // null list is passed to setItems on success.
        if (results != null)
        {
            List<RewardUITicket> active = new ArrayList<>(results.size());
            for (RewardUITicket result : results)
            {
                Incentive.State state = result.getState();
                if (Incentive.State.Active == state)
                    active.add(result);
            }
            results = active;
        }

        if (mode == MainRewardsFragment.ProgramType.Reward)
            binding.setStatsLoading(AppInjector.isNullOrEmpty(results));
        else
            binding.setChallengesVisible(AppInjector.isNullOrEmpty(results));

        if (status == 0)
        {
            Logger.info("Refresh rewards success");
            if (mode == MainRewardsFragment.ProgramType.Reward)
                rewardsAdapter.setItems(results, false);
            else if (mode == MainRewardsFragment.ProgramType.Challenge)
                challengesAdapter.setItems(results, false);
        }
        else if (status == 1)
        {
            final String message = AppInjector.describeError(getString(R.string.error_no_rewards), res.throwable);
            Logger.info("Refresh rewards failed: '%s'", message);
        }
    }
    //endregion

    public final void openRewardDetails(View view, RewardUITicket model)
    {
        // Only clicks on the reward card view open details; other views in the item are ignored.
        if (view.getId() == R.id.rewardCard)
        {
            // Challenge is checked before point program, so a ticket that is both opens the
            // Challenge screen; any other ticket opens the Incentive screen. All three pass the
            // reward id under the same extra key.
            if (model.isChallenge())
            {
                Activity activity = getActivity();
                Intent intent = new Intent(activity, MainRewardDetailsActivity.class);
                intent.putExtra("MainRewardDetailsActivity.StartFragment", MainRewardDetailsActivity.StartFragment.Challenge);
                intent.putExtra("rewardId", model.getRewardId());
                activity.startActivity(intent);
            }
            else if (model.isPointProgram())
            {
                Activity activity = getActivity();
                Intent intent = new Intent(activity, MainRewardDetailsActivity.class);
                intent.putExtra("MainRewardDetailsActivity.StartFragment", MainRewardDetailsActivity.StartFragment.PointProgram);
                intent.putExtra("rewardId", model.getRewardId());
                activity.startActivity(intent);
            }
            else
            {
                Activity activity = getActivity();
                Intent intent = new Intent(activity, MainRewardDetailsActivity.class);
                intent.putExtra("MainRewardDetailsActivity.StartFragment", MainRewardDetailsActivity.StartFragment.Incentive);
                intent.putExtra("rewardId", model.getRewardId());
                activity.startActivity(intent);
            }
        }
    }

    public final void openRegionLink(String link, ContentRegionTarget target)
    {
        // The authorized URL comes from the session helper; when it returns null the raw link is
        // used, so the Unity targets still open something.
        String defaultHref = dashboardAreas.fetchHelper.buildAuthorizedUrl(link);

        if (defaultHref == null)
            defaultHref = link;

        switch (target)
        {

            // InAppBrowser and DeviceBrowser open the raw link, while the Unity variants open the
            // authorized URL; the NoChrome variant passes false as the last argument to the shared
            // web activity. Any other target does nothing.
            case InAppBrowser:
            {
                Navigator.startSharedWebActivity((BaseActivity) getActivity(), -1, link, true);
            }
            break;
            case InAppBrowserUnity:
            {
                Navigator.startSharedWebActivity((BaseActivity) getActivity(), -1, defaultHref, true);
            }
            break;
            case InAppBrowserUnityNoChrome:
            {
                Navigator.startSharedWebActivity((BaseActivity) getActivity(), -1, defaultHref, false);
            }
            break;
            case DeviceBrowser:
            {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(launchBrowser);
            }
            break;
            case DeviceBrowserUnity:
            {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(defaultHref));
                startActivity(launchBrowser);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Markwon plugin bound to one content region, installing a link resolver so taps on links in
     * that region's markdown are routed to openRegionLink with the target named in the region's
     * raw content.
     */
    public final class MarkdownSetup extends AbstractMarkwonPlugin
    {
        public final DashboardFragment fragment;
        public final ContentRegion region;

        public MarkdownSetup(DashboardFragment fragment, ContentRegion region)
        {
            this.fragment = fragment;
            this.region = region;
        }

        @Override public final void configureConfiguration(MarkwonConfiguration.Builder builder)
        {
            // Replacing the link resolver means link taps no longer use Markwon's default
            // handling; they only do what LinkClickHandler.resolve does.
            builder.linkResolver(new LinkClickHandler(this));
        }

        public final class LinkClickHandler extends LinkResolverDef
        {
            public final MarkdownSetup setup;

            public LinkClickHandler(MarkdownSetup setup)
            {
                this.setup = setup;
            }

            /**
             * Looks up the first tag in the region's raw content that contains the tapped href and
             * reads its target attribute. For example, a tag ending in href="X" target="T"> yields
             * T, which is mapped to a ContentRegionTarget. When no tag or no target is found the
             * tap is ignored.
             */
            @Override public final void resolve(View view, String href)
            {
                // Find the tag holding this link to read its target attribute
                Pattern pattern = Pattern.compile("<([^<]*)(" + Pattern.quote(href) + ")([^>]*)(>)");
                Matcher matcher = pattern.matcher(setup.region.getContent());
                if (matcher.find())
                {
                    String hrefWithTarget = matcher.group();
                    // The lookbehind and lookahead leave only the text between target=" and the
                    // following quote in the match, so group() returns the bare value.
                    Pattern pullTarget = Pattern.compile("(?<=target=\")(.*)(?=\")");
                    Matcher pullTargetMatch = pullTarget.matcher(hrefWithTarget);
                    if (pullTargetMatch.find())
                    {
                        String target = pullTargetMatch.group();
                        ContentRegionTarget regionTarget = ContentRegionTarget.fromString(target);
                        setup.fragment.openRegionLink(href, regionTarget);
                    }
                }
            }
        }
    }

    //endregion

    public final void renderContentRegions(LinearLayout parent, View divider, List<ContentRegion> regions)
    {
        // Previous region cards are cleared on every call, including when regions is null.
        parent.removeAllViewsInLayout();

        // A null list leaves the parent empty and both the parent's and divider's visibility
        // unchanged, while an empty list makes them INVISIBLE, which keeps their layout space.
        if (regions == null)
            return;
        if (divider != null)
            divider.setVisibility(regions.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        parent.setVisibility(regions.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        for (ContentRegion region : regions)
        {
            // Every region gets its own card, white when it should show as a card and transparent
            // otherwise; a region whose type is none of the three below still adds an empty card.
            CardViewBinding cardBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.shared_include_card, null, false);
            if (region.getShouldShowAsCard())
                cardBinding.cardView.setCardBackgroundColor(Color.WHITE);
            else
                cardBinding.cardView.setCardBackgroundColor(Color.TRANSPARENT);

            if (region.getType() == ContentRegionType.Markdown)
            {
                SingleTextBinding markDownBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.shared_include_markdown_view, cardBinding.cardView, false);

                // A new Markwon instance is built per region because MarkdownSetup holds that
                // region, whose raw content the link resolver searches for target attributes.
                Markwon markdown = Markwon.builder(getContext()).
                        usePlugin(new MarkdownSetup(this, region)).
                        usePlugin(PicassoImagesPlugin.create(getContext())).
                        build();

                markdown.setMarkdown(markDownBinding.textView, region.getContent());
                cardBinding.cardView.addView(markDownBinding.getRoot());
            }
            else if (region.getType() == ContentRegionType.Image)
            {
                IconBinding iconBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.shared_include_image_view, cardBinding.cardView, false);

                Context viewContext = getContext();
                Uri uri = Uri.parse(region.getImageURLString());
                Glide.with(viewContext).load(uri).into(iconBinding.iconImage);

                // Images and buttons only get a click handler when the region has an href, so
                // regions without one are not clickable.
                if (region.getHref() != null)
                    iconBinding.setHandler(new RegionClickListener(this, region));

                cardBinding.cardView.addView(iconBinding.getRoot());
            }
            else if (region.getType() == ContentRegionType.Button)
            {
                ButtonsBinding2 buttonBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.shared_include_content_region_button, cardBinding.cardView, false);
                buttonBinding.setStyle(region.getButtonStyle());
                buttonBinding.setLabel(region.getButtonTitle());
                // The include's root is shown only when visible is set, and nothing else sets it.
                buttonBinding.visible = true;
                if (region.getHref() != null)
                    buttonBinding.setListener(new RegionLinkListener(this, region));

                cardBinding.cardView.addView(buttonBinding.getRoot());
            }
            parent.addView(cardBinding.getRoot());
        }
    }
}
