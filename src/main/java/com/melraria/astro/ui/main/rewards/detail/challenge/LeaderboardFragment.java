/*
 * Shows one of a challenge's three leaderboards, individual, teams or network, in a vertical list.
 * The challenge field has to be set before onActivityCreated. That method then calls
 * updateLeaderboardState to pick a non-empty board and showLeaderboard to fill the adapter and the
 * header title. Clicks in the layout go through a ViewClickDispatcher, and showLeaderboard can be
 * called again later to switch boards.
 */
package com.melraria.astro.ui.main.rewards.detail.challenge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import leaderboard.LeaderboardAdapter;

import app.databinding2.LeaderboardBinding;
import app.connect.account.ViewClickDispatcher;
import app.ui.BaseFragment;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.Challenge;
import com.melraria.astro.infra.model.reward.ChallengeLeaderboards;
import com.melraria.astro.infra.model.reward.Leaderboard;
import com.melraria.astro.infra.model.reward.LeaderboardEntry;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardFragment extends BaseFragment {
	
	public LeaderboardBinding binding;
	
	public LeaderboardAdapter adapter;
	
	/**
	 * Set from outside; when it is null at onActivityCreated, nothing is rendered and selectedType
	 * stays Individual.
	 */
	public Challenge        challenge;
	public Leaderboard.Type selectedType = Leaderboard.Type.Individual;
	
	/**
	 * When true, showLeaderboard cuts the list to the top five and keeps the highlighted entry
	 * visible.
	 */
	public boolean highlightUser = false;

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_leaderboard, container, false);
		
		Context context = getContext();
		adapter = new LeaderboardAdapter(context, 0);
		
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.recyclerView.setAdapter(adapter);
		
		ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(this, 7);
		binding.setActions(clickDispatcher);
		
		binding.headerBinding.setHighlighted(true);
		
		return binding.getRoot();
	}
	
	/**
	 * Needs a non-null challenge. The binding's loading, hasMore and empty flags take
	 * isEmptyIndividual, isEmptyTeams and isEmptyNetworks, and the first non-empty board wins in
	 * that order. For example, an empty individual board with teams present gives loading true and
	 * hasMore false, so Teams is chosen. If all three boards are empty, or there are no
	 * leaderboards, selectedType keeps its previous value.
	 */
	public void updateLeaderboardState() {
		ChallengeLeaderboards leaderboards = challenge.getLeaderboards();
		
		if (leaderboards != null) {
			binding.setLoading(leaderboards.isEmptyIndividual());
			binding.setHasMore(leaderboards.isEmptyTeams());
			binding.setEmpty(leaderboards.isEmptyNetworks());
		} else {
			binding.setLoading(true);
			binding.setHasMore(true);
			binding.setEmpty(true);
		}
		
		if (!binding.loading) {
			selectedType = Leaderboard.Type.Individual;
		} else if (!binding.hasMore) {
			selectedType = Leaderboard.Type.Teams;
		} else if (!binding.empty) {
			selectedType = Leaderboard.Type.Network;
		}

		binding.setType(this.selectedType);
	}
	
	public void showLeaderboard(Leaderboard.Type type) {
		selectedType = type;
		
		binding.setType(type);
		
		// The binding type is set before this check, so the selection shows even when no data can
		// be displayed yet.
		if (null == adapter || null == challenge) return;
		
		Leaderboard leaderboard = challenge.getLeaderboardByType(selectedType);
		
		if (null != leaderboard) {
			// Copied so the trimming and replacing below never change the leaderboard's own list.
			List<LeaderboardEntry> entries = new ArrayList<>(leaderboard.getValues());
			
			if (highlightUser) {
				LeaderboardEntry entry = entries.stream().filter(LeaderboardEntry::isHighlight).findFirst().orElse(null);
				
				// Example: ten entries with the highlighted one at index 7 keep entries 0 to 3
				// plus that entry in the fifth slot. If it is already in the top five, the list is
				// just cut to five.
				entries = entries.subList(0, Math.min(5, entries.size()));
				
				boolean append = entry != null && !entries.contains(entry);
				
				if (append) {
					if (entries.size() == 5) {
						entries.set(entries.size() - 1, entry);
					} else {
						entries.add(entry);
					}
				}
			}
			
			adapter.setItems(entries, false);
			
			binding.headerBinding.setTitle(leaderboard.getLabel().toUpperCase());
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (null != challenge) {
			updateLeaderboardState();
			showLeaderboard(selectedType);
		}
	}
}
