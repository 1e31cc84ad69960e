/*
 * Click listener that hands its fixed link to the detail fragment's openRedemptionUrl, always with
 * false as the second argument.
 */
package app.incentive;

import android.view.View;

public final class IncentiveActionClickListener implements View.OnClickListener
{
	public final IncentiveDetailFragment fragment;
	public final String link;

	public IncentiveActionClickListener (IncentiveDetailFragment fragment, String link)
	{
		this.fragment = fragment;
		this.link = link;
	}

	@Override
	public void onClick (View v)
	{
		fragment.openRedemptionUrl (link, false);
	}
}
