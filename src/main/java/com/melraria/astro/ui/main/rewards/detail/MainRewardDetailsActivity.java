/*
 * Hosts one reward detail fragment, chosen by the StartFragment extra: point program, challenge or
 * incentive. It reads the start type and rewardId from the intent extras and passes rewardId on in
 * a new argument bundle. It then shows the fragment through the navigator's fragment manager and
 * sets the matching title.
 */
package com.melraria.astro.ui.main.rewards.detail;

import util.AppInjector;

import android.content.Intent;
import android.os.Bundle;

import app.navigation.RewardDetailsNavigator;
import app.incentive.IncentiveDetailFragment;
import app.ui.profile.SinglePaneActivity;

import com.melraria.astro.R;
import com.melraria.astro.ui.main.rewards.detail.challenge.MainChallengeDetailsFragment;

import rewards.PointProgramDetailFragment;

import logging.Logger;

public final class MainRewardDetailsActivity extends SinglePaneActivity {

	public RewardDetailsNavigator rewardDetailsNavigator;
	
	/**
	 * Sent as a Serializable extra by MainRewardsFragment, so the enum value itself is passed, not
	 * its ordinal.
	 */
	public enum StartFragment { Incentive, PointProgram, Challenge }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Empty placeholder title; each branch below replaces it with setTitleRes after its
		// fragment is shown.
		setupToolbar("");
		
		Intent intent = getIntent();
		Bundle args = intent.getExtras();
				
		// When AppInjector.isNull reports the extras, the activity logs, finishes and returns
		// before any fragment is added.
		if (AppInjector.isNull(args)) {
			Logger.error("No arguments set for reward details activity");
			finish();
			return;
		}

		// A missing start type makes fragment null, which drops to the final else and shows
		// incentive details.
		StartFragment fragment = (StartFragment) args.getSerializable("MainRewardDetailsActivity.StartFragment");
		String rewardId = args.getString("rewardId");
		
		if (fragment == StartFragment.PointProgram) {
			Logger.info("Show point program details for incentive number %s", rewardId);
			Bundle fragmentArgs = new Bundle();
			fragmentArgs.putString("rewardId", rewardId);
			PointProgramDetailFragment pointProgramFragment = new PointProgramDetailFragment();
			pointProgramFragment.setArguments(fragmentArgs);
			AppInjector.showFragment(rewardDetailsNavigator.fragmentManager, pointProgramFragment, false, null);
			setTitleRes(R.string.point_program);
		} else if (fragment == StartFragment.Challenge) {
			Logger.info("Show challenge details for challenge number %s", rewardId);
			Bundle fragmentArgs = new Bundle();
			fragmentArgs.putString("rewardId", rewardId);
			MainChallengeDetailsFragment challengeFragment = new MainChallengeDetailsFragment();
			challengeFragment.setArguments(fragmentArgs);
			AppInjector.showFragment(rewardDetailsNavigator.fragmentManager, challengeFragment, false, null);
			setTitleRes(R.string.challenge);
		} else {
			Logger.info("Show incentive details for incentive number %s", rewardId);
			Bundle fragmentArgs = new Bundle();
			fragmentArgs.putString("rewardId", rewardId);
			IncentiveDetailFragment incentiveFragment = new IncentiveDetailFragment();
			incentiveFragment.setArguments(fragmentArgs);
			AppInjector.showFragment(rewardDetailsNavigator.fragmentManager, incentiveFragment, false, null);
			setTitleRes(R.string.incentive);
		}
	}
}
