/*
 * Shows the details of one challenge, with two stats tabs backed by StatsGroupFragment.
 * onActivityCreated loads the stored user and, when there is one, points the challenge loader at
 * the user's uuid and the rewardId, then observes loadWithStore through a ResultHandler. showStats
 * later builds two StatsGroup objects from the challenge held in the binding and hands one to each
 * tab. An existing fragment gets its group directly, and a tab not yet created gets it as
 * arguments. Finally showStats colours the count and footer views for the current statsType.
 */
package com.melraria.astro.ui.main.rewards.detail.challenge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import rewarddetail.BaseRewardDetailFragment;

import app.connect.account.ClickHandler;
import app.connect.account.ResultHandler;
import app.databinding2.ChallengeDetailBinding;
import app.loader2.ChallengeLoader;
import app.messages.NullMessages;
import app.ui.base.TabPagerAdapter;
import app.ui.profile.StatsGroupFragment;
import app.ui.rewards.RewardsPresenter;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.TripLogStat;
import com.melraria.astro.infra.model.reward.Challenge;
import com.melraria.astro.infra.model.reward.ChallengeStats;
import com.melraria.astro.infra.model.stat.Stat;
import com.melraria.astro.infra.model.stat.StatsGroup;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public final class MainChallengeDetailsFragment extends BaseRewardDetailFragment {
	
	public enum StatsType { Individual, Total }
	
	public ChallengeDetailBinding binding;
	
	public StatsType statsType = StatsType.Individual;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_challenge_details, container, false);

		binding.setHandler(new ClickHandler(this, 5));
		
		TabPagerAdapter adapter = new TabPagerAdapter(getContext(), getChildFragmentManager());
		// Two tabs of the same class; showStats addresses them by index 0 and 1 and finds live
		// fragments by each tab's title.
		adapter.addTab(StatsGroupFragment.class);
		adapter.addTab(StatsGroupFragment.class);
		
		binding.pager.setAdapter(adapter);
		binding.tabs.setupWithViewPager(binding.pager, false);

		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		RewardsPresenter util = this.rewardsPresenter;
		String challengeCode = rewardId;
		
		LiveData data = null;
		
		// Without a stored user, no loader call is made and data stays null, so nothing is
		// observed.
		User user = util.sessionRepository.loadUserFromStore();
		
		if (user != null) {
			String userId = user.getUuid();
			ChallengeLoader repository = util.challengeRepository;
			Logger.debug("Get challenge detail");
			// Both fields are set on the shared loader before loadWithStore; the user's uuid goes
			// into challengeId.
			repository.challengeId = userId;
			repository.challengeCode = challengeCode;
			data = repository.loadWithStore();
		}

		if (data == null) return;

		data.observe(this, new ResultHandler(this, 3));
	}

	/**
	 * The type argument only selects the source: user stats for Individual, challenge-wide stats
	 * otherwise. Which stats form the first group and which views get the brand colour follow the
	 * statsType field. Returns early, changing nothing, when the pager has no adapter or the bound
	 * challenge or its stats are null.
	 */
	public void showStats(StatsType type) {
		TabPagerAdapter adapter = (TabPagerAdapter) binding.pager.getAdapter();
		
		if (null == adapter) {
			Logger.error(NullMessages.adapterLabel);
			return;
		}

		Challenge challenge = binding.challenge;
		
		if (challenge == null) return;

		ChallengeStats stats = challenge.getChallengeStats();

		if (stats == null) return;

		TripLogStat tripStat = type == StatsType.Individual ? stats.getUserStats() : stats.getChallengeStats();
		List<StatsGroup> statsGroups = new ArrayList<>();

		Context context = getContext();

		Config.UnitSystem unitSystem = rewardsPresenter.settingsRepository.getStoredConfig();

		// A null TripLogStat still yields all six stats, each with value zero, so the tabs show
		// zeros rather than nothing.
		int count = tripStat == null ? 0 : tripStat.getParticipants();
		Stat participantStat = new Stat(context, unitSystem, R.drawable.icv_mode_vanpool, "participants", count);

		count = tripStat == null ? 0 : tripStat.getTrips();
		Stat tripCountStat = new Stat(context, unitSystem, R.drawable.icv_distance, "trips", count);

		double miles = tripStat == null ? 0 : tripStat.getMiles();
		Stat milesStat = new Stat(context, "total", "miles", unitSystem, miles);

		// Individual puts trips and miles in the first group; Total puts participants in front,
		// giving three stats.
		statsGroups.add(statsType == StatsType.Individual
				                ? new StatsGroup(tripCountStat, milesStat)
				                : new StatsGroup(participantStat, tripCountStat, milesStat));

		double dollars = tripStat == null ? 0 : tripStat.getDollarsSavings();
		Stat dollarsStat = new Stat(context, "total", "dollarsSavings", unitSystem, dollars);

		double co2 = tripStat == null ? 0 : tripStat.getCo2Savings();
		Stat co2Stat = new Stat(context, "total", "co2Savings", unitSystem, co2);

		double calories = tripStat == null ? 0 : tripStat.getCalories();
		Stat caloriesStat = new Stat(context, "total", "calories", unitSystem, calories);

		StatsGroup statsGroup2 = new StatsGroup(dollarsStat, co2Stat, caloriesStat);

		statsGroups.add(statsGroup2);

		// Both groups are added unconditionally above, so this check passes with exactly two.
		int expected = 2;
		int groups = statsGroups.size();

		if (groups < expected) {
			Logger.error("Stats group count less than expected: %d", groups);
			return;
		}

		for (int i = 0; i < expected; i++) {
			// Tab titles double as fragment tags; the lookup yields null while a page has not been
			// created yet.
			String tag = adapter.tabs.get(i).title;
			StatsGroupFragment fragment = (StatsGroupFragment) adapter.fragmentManager.findFragmentByTag(tag);
			StatsGroup statsGroup = statsGroups.get(i);
			if (fragment == null) {
				TabPagerAdapter.TabInfo tab = adapter.tabs.get(i);
				if (tab != null) {
					Bundle bundle = new Bundle();
					// The group is stored as a Parcelable under this key, which the stats fragment
					// must read under the same name; the new bundle replaces any earlier args on
					// the tab.
					bundle.putParcelable("SharedStatsFragment.statsGroup", statsGroup);
					tab.args = bundle;
				}
			} else {
				// A live fragment gets the group on both its field and its binding, so the shown
				// values change at once.
				fragment.statsGroup = statsGroup;
				fragment.binding.setStatsGroup(statsGroup);
			}
		}

		/// Update selected tab colors
		@ColorInt int color = getResources().getColor(R.color.text);
		@ColorInt int brandColor = getResources().getColor(R.color.app_primary);
		@ColorInt int transparent = getResources().getColor(android.R.color.transparent);

		// Individual highlights the count text and separator in the brand colour; otherwise they
		// use the plain text colour and a transparent separator.
		if (statsType == StatsType.Individual) {
			binding.countText.setTextColor(brandColor);
			binding.separatorView.setBackgroundColor(brandColor);
		} else {
			binding.countText.setTextColor(color);
			binding.separatorView.setBackgroundColor(transparent);
		}

		// Mirrors the block above: Total highlights the footer text and bottom divider instead.
		if (statsType == StatsType.Total) {
			binding.footerText.setTextColor(brandColor);
			binding.bottomDivider.setBackgroundColor(brandColor);
		} else {
			binding.footerText.setTextColor(color);
			binding.bottomDivider.setBackgroundColor(transparent);
		}
	}
}
