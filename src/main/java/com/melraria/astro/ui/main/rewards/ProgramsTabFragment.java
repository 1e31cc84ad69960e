/*
 * Builds a tabbed screen holding two MainRewardsFragment pages, the first for rewards and the
 * second for challenges, each told its type through an argument bundle. The pages live in a
 * swipeable view pager linked to a tab layout, and tab selections are also reported to a
 * TabSelectedListener for this fragment.
 */
package com.melraria.astro.ui.main.rewards;

import rewardlist.TabSelectedListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.melraria.astro.R;

import app.databinding2.TabsBaseBinding;
import app.ui.BaseFragment;
import app.ui.base.TabPagerAdapter;

public final class ProgramsTabFragment extends BaseFragment {
	
	public TabsBaseBinding binding;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_programs_tab, container, false);

		binding.toolbarBinding.setTitle(getString(R.string.programs));

		TabPagerAdapter adapter = new TabPagerAdapter(getContext(), getChildFragmentManager());
		
		MainRewardsFragment.ProgramType rewards = MainRewardsFragment.ProgramType.Reward;
		Bundle rewardArgs = new Bundle();
		// The literal key and the ordinal must match what MainRewardsFragment reads back; the
		// order of the addTabWithArgs calls sets the tab order.
		rewardArgs.putInt("ProgramTypeKey", rewards.ordinal());
		adapter.addTabWithArgs(MainRewardsFragment.class, rewardArgs, getString(R.string.rewards));

		MainRewardsFragment.ProgramType challenges = MainRewardsFragment.ProgramType.Challenge;
		Bundle challengeArgs = new Bundle();
		challengeArgs.putInt("ProgramTypeKey", challenges.ordinal());
		adapter.addTabWithArgs(MainRewardsFragment.class, challengeArgs, getString(R.string.challenges));
		
		binding.viewPager.setEnableSwipe(true);
		// With two tabs this is 1, so the page that is not shown stays created and each list keeps
		// its state when switching tabs.
		binding.viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
		binding.viewPager.setAdapter(adapter);
		
		binding.tabLayout.setupWithViewPager(binding.viewPager);
		binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

		return binding.getRoot();
	}
}
