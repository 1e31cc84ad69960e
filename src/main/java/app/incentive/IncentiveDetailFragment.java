/*
 * Shows one incentive looked up in the rewards presenter's cached list, and keeps that list and
 * the screen in step with refresh results. onCreateView inflates the data binding and must run
 * first, because onActivityCreated and handleResource both write to it. onActivityCreated finds
 * the incentive whose uuid equals rewardId, binds it together with the site name and the stored
 * unit config, and wires the contact email link. handleResource takes refresh results, opens the
 * claim dialog when claimRequested is set, then swaps the fresh incentive into the cached list and
 * saves that list.
 */
package app.incentive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import dialog.ClaimDialog;
import rewarddetail.BaseRewardDetailFragment;
import app.connect.account.ClickHandler;
import app.databinding2.IncentiveBinding;
import logging.Logger;
import app.remote.Resource;
import app.ui.rewards.RewardsPresenter;
import app.util.ViewUtils;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.Incentive;
import com.melraria.astro.infra.model.reward.IncentiveClaimMessages;

import java.util.List;

public final class IncentiveDetailFragment extends BaseRewardDetailFragment
{
	public static final int DEFAULT_MODE = 0;

	/**
	 * The ViewBinding that contains all the UI for this fragment
	 */
	public IncentiveBinding binding;
	public boolean claimRequested; // True to show the claim dialog after a successful refresh.

	@Override
	public final String getScreenName()
	{
		return "incentive detail";
	}

	@Override
	public final View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment framework adds the returned root view to the
		// container itself.
		this.binding = DataBindingUtil.inflate (
			inflater, R.layout.main_fragment_incentive_details, container, false, null);

		ClickHandler clickHandler = new ClickHandler (this, 6);
		this.binding.setActionHandler (clickHandler);

		return this.binding.getRoot();
	}

	@Override
	public final void onActivityCreated (final Bundle savedInstanceState)
	{
		super.onActivityCreated (savedInstanceState);

		final String incentiveId = this.rewardId;
		// The cached list may be null; in that case nothing can match, and the screen is closed
		// below.
		final List<Incentive> incentives = this.rewardsPresenter.getIncentives();
		Incentive incentive = null;
		if (incentives != null) {
			for (Incentive candidate : incentives) {
				// Matches by uuid and the first hit wins. A null rewardId matches nothing, and
				// every candidate's uuid must be non-null.
				if (candidate.getUuid().equals (incentiveId)) {
					// The Claimed state is written onto the cached object itself, so the
					// presenter's list reflects it as well.
					if (candidate.showAsClaimed()) {
						candidate.setState (Incentive.State.Claimed);
					}
					incentive = candidate;
					break;
				}
			}
		}

		// With no match, the host activity is finished and the method returns before any binding
		// setter runs.
		if (incentive == null) {
			Logger.error ("Error create incentive details fragment, id %s not found", this.rewardId);
			super.getActivity().finish();
			return;
		}

		// loadSiteFromStore() must return a site here; its name becomes the distance label.
		this.binding.setDistanceLabel (this.rewardsPresenter.rewardRepository.loadSiteFromStore().getName());
		this.binding.setIncentive (incentive);
		this.binding.setUnitSystem (this.rewardsPresenter.settingsRepository.getStoredConfig());

		// set the contact email address and view and setup an onclick listener to launch the email app with an email
		// to the contact prefilled.
		this.binding.titleView.setText (incentive.getContactEmail());

		// The span holds this fragment and the incentive, and looks up a Context only when tapped.
		ViewUtils.setClickableSpan (this.binding.titleView, new ContactEmailSpan (this, incentive));
	}

	/**
	 * isCurrent picks which stat variable of the binding receives the resource. Status 0 is
	 * handled as a successful refresh and status 1 is logged as an error. Any other status changes
	 * nothing beyond the stat binding.
	 */
	public final void handleResource (Resource<Incentive> incentiveResource, boolean isCurrent)
	{
		// The stat is set before the null check, so a null resource is still bound as null.
		if (isCurrent) {
			this.binding.setCurrentStat (incentiveResource);
		} else {
			this.binding.setPreviousStat (incentiveResource);
		}

		if (incentiveResource != null) {
			switch (incentiveResource.status) {
				case 0: {
					// Status 0 assumes data is present, since its state and uuid are read below.
					Incentive dbIncentive = incentiveResource.data;

					Logger.debug ("Refresh succeeded");

					// If they clicked the claim button then we should show the dialog, otherwise its just a refresh
					String link;
					String linkTitle;
					if (claimRequested) {
						dbIncentive.setState (Incentive.State.Claimed);
						if (dbIncentive.getState() == Incentive.State.Claimed) {
							String message;
							// If we got claim messages from the server, they override the default message rendered
							// in the dialog.
							IncentiveClaimMessages claimMessages = dbIncentive.getClaimMessages();

							String contactName = dbIncentive.getContactName();
							String contactEmail = dbIncentive.getContactEmail();
							String distanceType = this.rewardsPresenter.rewardRepository.loadSiteFromStore().getName();
							String contactEmailTitle = dbIncentive.getContactEmail();

							// With claim messages, the text is the title, a blank line, the
							// message, then the instructions on a new line if there are any. For
							// example, "Done", "Thanks" and "Show code" give "Done\n\nThanks\nShow
							// code". linkTitle is the success link, which may itself be null.
							if (claimMessages != null) {
								String msg = claimMessages.getClaimSuccessInstructions();
								linkTitle = claimMessages.getClaimSuccessLink();
								// Only append the instructions if they aren't null nor empty...we don't want
								// any dangling newlines...
								message = claimMessages.getClaimSuccessTitle() + "\n\n"
									+ claimMessages.getClaimSuccessMessage() +
									(TextUtils.isEmpty (msg) ? "" : "\n" + msg);
							} else {
								// Without claim messages, the dialog text is just the contact name
								// and the link falls back to the contact email.
								linkTitle = null;
								message = contactName;
							}

							// A non-null success link replaces both the URL given to the action
							// listener and the contact text shown in the dialog; otherwise both
							// stay the contact email.
							link = linkTitle != null ? linkTitle : contactEmailTitle;
							contactEmail = linkTitle != null ? linkTitle : contactEmail;
							// The listener passed in calls openRedemptionUrl(link, false) when
							// clicked.
							new ClaimDialog (super.getActivity(), message, contactEmail, distanceType,
								false, new IncentiveActionClickListener (this, link)).show();
						}
					}

					// Replace the cached copy of this incentive.
					RewardsPresenter presenter = this.rewardsPresenter;
					// Linear scan: the empty loop body leaves index at the first matching uuid, or
					// at size() when none matches. For example, size 3 with the match at position
					// 1 stops at 1.
					List<Incentive> incentives = presenter.getIncentives();
					if (incentives != null) {
						int index;
						for (index = 0; index < incentives.size()
							&& !incentives.get (index).getUuid().equals (dbIncentive.getUuid()); index++) {
						}
						// On a miss the list is neither changed nor saved. On a hit, the whole
						// list, with the fresh object in place, goes to saveIncentives.
						if (index == incentives.size()) {
							Logger.error ("SaveIncentive failed, incentiveId %s not found", dbIncentive.getUuid());
						} else {
							incentives.set (index, dbIncentive);
							presenter.saveIncentives (incentives);
						}
					}

					// The screen shows the refreshed incentive even when the cached list was null
					// or had no match.
					this.binding.setIncentive (dbIncentive);
					break;
				}

				// Errors are only logged; the binding keeps the incentive already shown, apart
				// from the stat set above.
				case 1: {
					Logger.error (incentiveResource.getErrorMessage());
					break;
				}
			}
		} else {
			Logger.error ("Resource is null");
		}
	}
}
