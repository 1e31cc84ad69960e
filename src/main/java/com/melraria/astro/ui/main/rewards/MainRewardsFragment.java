/*
 * Shows one list of reward programs, either rewards or challenges, in a two-column grid with
 * pull-to-refresh, and opens a details screen when a card is tapped. onCreateView reads the
 * program type from the fragment arguments. onActivityCreated then fetches the activity-scoped
 * RewardsPresenter. Every resume or swipe calls onRefresh, which asks that presenter for rewards
 * of the chosen type and observes the result with this fragment as lifecycle owner. Taps on the
 * empty link or on a card arrive in onTicketClick.
 */
package com.melraria.astro.ui.main.rewards;

import rewardlist.RewardListAdapter;
import rewardlist.SpanLookup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding2.ListScreenBinding;
import app.navigation.MainNavigator;
import app.callbacks.ResultDispatcher;
import app.connect.account.ViewClickDispatcher;
import app.ui.BaseFragment;
import app.ui.callbacks.FragmentClickListener;
import app.ui.rewards.RewardsPresenter;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.RewardUITicket;
import com.melraria.astro.ui.main.rewards.detail.MainRewardDetailsActivity;

import app.model.ActionModel;
import app.model.ItemModel;

import logging.Logger;

public final class MainRewardsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
	
	public static final int DEFAULT_INDEX = 0;

	/**
	 * Key is the argument name under which the type's ordinal is stored. ProgramsTabFragment
	 * writes the same literal, so the two must change together; the private constant is still
	 * readable from the enclosing class.
	 */
	public enum ProgramType { Reward, Challenge; private static final String Key = "ProgramTypeKey"; }
	
	public RewardsPresenter viewModel;
	
	public ViewModelProvider.Factory viewModelFactory;
	public MainNavigator navigator;
	
	public ListScreenBinding binding;
	public RewardListAdapter adapter;
	
	/**
	 * Stays null when the fragment has no arguments, and is passed unchanged to loadRewards.
	 */
	public ProgramType programType;

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Scoped to the hosting activity rather than the fragment, so every MainRewardsFragment in
		// the same activity, such as both program tabs, gets one shared presenter. It is assigned
		// here, after onCreateView, and is first used by onRefresh from onResume.
		viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(RewardsPresenter.class);
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_rewards, container, false);
		
		Bundle args = getArguments();
		
		if (args != null) {
			// getInt yields 0 when the key is absent, so a bundle without it gives Reward; an
			// out-of-range value such as 5 or -1 also falls back to Reward.
			int index = args.getInt(ProgramType.Key);
			programType = (index >= 0 && index < ProgramType.values().length) ? ProgramType.values()[index] : ProgramType.Reward;
		}

		binding.toolbar.setExpanded(true);
		binding.toolbar.setTitle(getString(R.string.rewards));
		binding.swipeRefresh.setColorSchemeResources(R.color.app_primary, R.color.app_primary_dark);
		binding.swipeRefresh.setOnRefreshListener(this);
		
		Context context = getContext();
		FragmentClickListener clickListener = new FragmentClickListener(this, 4);
		adapter = new RewardListAdapter(context, false, clickListener);
		
		getContext();
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
		// Two spans per row, with the span each item takes decided by SpanLookup.
		layoutManager.setSpanSizeLookup(new SpanLookup(this));
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setAdapter(adapter);
	    
		Drawable drawable     = getResources().getDrawable(R.drawable.ic_empty_dog_sad_small);
		String   message      = getString(R.string.empty_message_default);
		String   actionText   = getString(R.string.retry);
		ActionModel actionModel = new ActionModel(actionText, new ViewClickDispatcher(this, 5));
		
		// This local ItemModel shadows the viewModel field only inside this method; it feeds the
		// layout's viewModel variable, while the field keeps the presenter.
		ItemModel viewModel = new ItemModel(drawable, null, message, actionModel);
		binding.setViewModel(viewModel);
		
		return binding.getRoot();
	}
	
	@Override public void onResume() {
		super.onResume();
		// Reloads on every resume, including the first, so the list is fetched without a manual
		// swipe.
		onRefresh();
	}

	@Override public void onRefresh() {
		Logger.debug("Refresh");
		// Observing with this fragment as owner ties delivery to its lifecycle, so results stop
		// arriving once it is destroyed.
		viewModel.loadRewards(getContext(), programType, true).observe(this, new ResultDispatcher(9, this));
	}
	
	/**
	 * The clicked view's id decides the action: emptyLink reloads, rewardCard opens details, and
	 * any other id does nothing. The ticket is read only on the rewardCard path.
	 */
	public void onTicketClick(View view, RewardUITicket ticket) {
		int id = view.getId();
		
		if (id == R.id.emptyLink) {
			onRefresh();
		} else if (id == R.id.rewardCard) {
			MainRewardDetailsActivity.StartFragment startFragment;
			
			// isPointProgram is checked first, so a ticket reporting both point program and
			// challenge opens the point program screen. Anything else opens the incentive screen.
			if (ticket.isPointProgram()) {
				startFragment = MainRewardDetailsActivity.StartFragment.PointProgram;
			} else if (ticket.isChallenge()) {
				startFragment = MainRewardDetailsActivity.StartFragment.Challenge;
			} else {
				startFragment = MainRewardDetailsActivity.StartFragment.Incentive;
			}
			
			Activity activity = getActivity();
			String rewardId = ticket.getRewardId();
			
			Intent intent = new Intent(activity, MainRewardDetailsActivity.class);
			// Both extra keys must match the ones read in MainRewardDetailsActivity.onCreate; the
			// enum goes in as a Serializable.
			intent.putExtra("MainRewardDetailsActivity.StartFragment", startFragment);
			intent.putExtra("rewardId", rewardId);
			activity.startActivity(intent);
		}
	}
}
