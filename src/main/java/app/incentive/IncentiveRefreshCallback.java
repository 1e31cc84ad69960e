/*
 * Passes IncentiveCallback updates into the detail fragment, casting each untyped value to a
 * Resource of Incentive before handing it to handleResource.
 */
package app.incentive;

import app.observer.IncentiveCallback;
import app.remote.Resource;

import com.melraria.astro.infra.model.reward.Incentive;

public final class IncentiveRefreshCallback implements IncentiveCallback
{
	public final int variant;
	public final IncentiveDetailFragment detailsFrag;

	public IncentiveRefreshCallback (final IncentiveDetailFragment incentiveFrag, final int variant)
	{
		this.variant = variant;
		this.detailsFrag = incentiveFrag;
	}

	@Override
	@SuppressWarnings ("unchecked")
	public final void onChanged (final Object incentiveResource)
	{
		// Both branches pass isCurrent as false, so every update lands in the previous stat
		// whatever variant holds.
		switch (this.variant) {
			case 0:
				this.detailsFrag.handleResource ((Resource<Incentive>) incentiveResource, false);
				return;
			default:
				this.detailsFrag.handleResource ((Resource<Incentive>) incentiveResource, false);
				return;
		}
	}
}
