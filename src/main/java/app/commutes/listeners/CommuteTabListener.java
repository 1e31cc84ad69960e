package app.commutes.listeners;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.infra.event.CloseActionModeEvent;

import app.log.Logger;

public final class CommuteTabListener implements TabLayout.c_2 {

	public final CommutesTabFragment fragment;

	public CommuteTabListener(CommutesTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void c(TabLayout.f tab) {
		final int index = tab.d;
		Logger.debug("On tab selected: %d", index);
		// Selecting any tab posts CloseActionModeEvent, so an open action mode ends when the user
		// switches tabs.
		fragment.eventBus.d(new CloseActionModeEvent());
	}

	@Override
	public void a() {}

	@Override
	public void b() {}

}
