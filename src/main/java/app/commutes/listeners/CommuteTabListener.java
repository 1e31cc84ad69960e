/*
 * Listens for tab changes: selecting any tab logs its position and posts a CloseActionModeEvent on
 * the fragment's event bus, while unselect and reselect do nothing.
 */
package app.commutes.listeners;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.infra.event.CloseActionModeEvent;

import logging.Logger;

public final class CommuteTabListener implements TabLayout.OnTabSelectedListener {

	public final CommutesTabFragment fragment;

	public CommuteTabListener(CommutesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		final int index = tab.getPosition();
		Logger.debug("On tab selected: %d", index);
		fragment.eventBus.post(new CloseActionModeEvent());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {}

}
