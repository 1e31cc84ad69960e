/*
 * Passes each reward ticket resource update to the fragment together with the program type fixed
 * at construction; both kind values lead to the same handleRewardTickets call.
 */
package app.dashboard;

import com.melraria.astro.ui.main.rewards.MainRewardsFragment;

import app.observer.IncentiveCallback;
import app.remote.Resource;

public final class ProgramCallback implements IncentiveCallback {
  public final int kind;

  public final DashboardFragment owner;
  /**
   * Tells the fragment which rewards program the tickets belong to.
   */
  public final MainRewardsFragment.ProgramType programType;

  public ProgramCallback(DashboardFragment owner, MainRewardsFragment.ProgramType programType, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.programType = programType;
  }

  @Override
  public void onChanged(Object param) {
    switch (kind) {
      case 0:
        owner.handleRewardTickets((Resource) param, programType);
        break;
      default:
        owner.handleRewardTickets((Resource) param, programType);
        break;
    }
  }
}
