/*
 * Binds a Challenge, a label string and a click handler onto a challenge-detail layout whose views
 * come from a 43-slot array filled by mapBindings. Each setter stores its variable, sets a dirty
 * bit under the object lock and calls k(). b() then takes and clears the bits in one locked step,
 * derives flags, texts and formatted dates from the challenge, and writes them to the views. Bit
 * 0x20 is part of every mask that b() tests, so a full rebind drives all view updates. Higher bits
 * are set inside b() to record which branch a derived value took. Clicks on countText, footerText
 * and linkText go through one reused ClickHandler.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.Challenge;
import com.melraria.astro.infra.model.reward.ChallengeLeaderboards;
import com.melraria.astro.infra.model.reward.ChallengeRank;
import com.melraria.astro.infra.model.reward.ChallengeStats;
import com.melraria.astro.infra.ui.text.LinkTextView;

import java.util.Date;

import formatting.AddressAdapter;
import app.ui.base.ViewClickListener;
import app.model.ItemModel;
import text.TextBindingAdapter;
import util.AppInjector;
import ui.adapter.ViewBindings;

public final class ChallengeDetailBinding2 extends ChallengeDetailBinding {
	
	/**
	 * Gives views found by resource id the slots 25 to 42 of the mapped array. Slots 34 to 37 are
	 * read by the private constructor and handed to the superclass.
	 */
	public static final SparseIntArray SPARSE_VIEW_IDS;
	static {
		SPARSE_VIEW_IDS = new SparseIntArray();
		SPARSE_VIEW_IDS.put(R.id.rewardIcon, 25);
		SPARSE_VIEW_IDS.put(R.id.finalRankingTitleText, 26);
		SPARSE_VIEW_IDS.put(R.id.individualRankType, 27);
		SPARSE_VIEW_IDS.put(R.id.teamRankType, 28);
		SPARSE_VIEW_IDS.put(R.id.networkRankType, 29);
		SPARSE_VIEW_IDS.put(R.id.statusBarrier, 30);
		SPARSE_VIEW_IDS.put(R.id.rankingTitleText, 31);
		SPARSE_VIEW_IDS.put(R.id.statsSeparator, 32);
		SPARSE_VIEW_IDS.put(R.id.statsTitleText, 33);
		SPARSE_VIEW_IDS.put(R.id.individualTabIndicator, 34);
		SPARSE_VIEW_IDS.put(R.id.totalTabIndicator, 35);
		SPARSE_VIEW_IDS.put(R.id.statsViewPager, 36);
		SPARSE_VIEW_IDS.put(R.id.viewPagerIndicator, 37);
		SPARSE_VIEW_IDS.put(R.id.programDetailsSeparator, 38);
		SPARSE_VIEW_IDS.put(R.id.programDetailsText, 39);
		SPARSE_VIEW_IDS.put(R.id.startDateText, 40);
		SPARSE_VIEW_IDS.put(R.id.dateSeparator, 41);
		SPARSE_VIEW_IDS.put(R.id.endDateText, 42);
	}

	/**
	 * Created in b() the first time a non-null handler is bound, then kept; later passes only
	 * replace its handler field.
	 */
	public ClickHandler clickHandler;

	// Dirty bits: 0x1 challenge, 0x2 subtitle, 0x8 handler, 0x20 full rebind; higher bits are derived.
	public long dirtyFlags = -1L;

	public final Group rankingGroup;
	public final Group contactGroup;
	public final TextView contactNameText;
	public final Group userRankGroup;
	public final Group teamRankGroup;
	public final Group networkRankGroup;

	public ChallengeDetailBinding2(View root, DataBindingComponent bindingComponent) {
		// The views are mapped once and handed to the constructor below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, SPARSE_VIEW_IDS));
	}

	private ChallengeDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(
				bindingComponent, 
				root, 
				(TextView) bindings[24], 
				(TextView) bindings[22], 
				(TextView) bindings[23], 
				(TextView) bindings[18], 
				(TextView) bindings[13], 
				(TextView) bindings[17], 
				(TextView) bindings[20], 
				(ConstraintLayout) bindings[4], 
				(TextView) bindings[6], 
				(TextView) bindings[15], 
				(View) bindings[34], 
				(View) bindings[11], 
				(TextView) bindings[10], 
				(LinearLayout) bindings[2], 
				(TextView) bindings[19], 
				(ViewPager) bindings[36], 
				(TextView) bindings[8], 
				(TextView) bindings[1], 
				(TextView) bindings[16], 
				(View) bindings[35], 
				(LinkTextView) bindings[12], 
				(TabLayout) bindings[37]
		);

		// Each mapped view's tag is reset to null once its reference is taken. This includes the
		// FrameLayout in slot 0, which is not kept in a field.
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.pointsText.setTag(null);
		this.dateText.setTag(null);
		this.statusText.setTag(null);
		this.descriptionText.setTag(null);
		this.progressText.setTag(null);
		this.contentLayout.setTag(null);
		this.rewardText.setTag(null);
		this.countText.setTag(null);
		this.hintView.setTag(null);
		((FrameLayout) bindings[0]).setTag(null);
		this.rankingGroup = (Group) bindings[14];
		this.rankingGroup.setTag(null);
		this.contactGroup = (Group) bindings[21];
		this.contactGroup.setTag(null);
		this.contactNameText = (TextView) bindings[3];
		this.contactNameText.setTag(null);
		this.userRankGroup = (Group) bindings[5];
		this.userRankGroup.setTag(null);
		this.teamRankGroup = (Group) bindings[7];
		this.teamRankGroup.setTag(null);
		this.networkRankGroup = (Group) bindings[9];
		this.networkRankGroup.setTag(null);
		this.detailsText.setTag(null);
		this.detailsLayout.setTag(null);
		this.labelText.setTag(null);
		this.valueText.setTag(null);
		this.durationText.setTag(null);
		this.footerText.setTag(null);
		this.linkText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// g() runs only after every final field is assigned, and it replaces the initial -1 flags
		// with 0x20 alone.
		g();
	}

	@Override
	public final void g() {
		synchronized(this) {
			dirtyFlags = 0x20L;
		}
		k();
	}

	@Override
	public final boolean e() {
		synchronized(this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final boolean j(int localFieldId, int fieldId, Object object) {
		return false;
	}

	@Override
	public final boolean l(int variableId, Object variable) {
		boolean variableSet = true;
		if (8 == variableId) {
			setChallenge((Challenge) variable);
		}
		else if (113 == variableId) {
			// Only bit 0x2 is set here. The next b() therefore re-reads just the contact name and
			// updates contactGroup, skipping the challenge branch and the main view block.
			this.label = (String) variable;
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			notifyPropertyChanged(113);
			k();
		}
		else if (35 == variableId) {
			// Accepted but not bound.
			ItemModel item = (ItemModel) variable;
		}
		else if (9 == variableId) {
			setHandler((ViewClickListener) variable);
		}
		else if (69 == variableId) {
			// Accepted but not bound.
			((Boolean) variable).booleanValue();
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setChallenge(Challenge challenge) {
		this.challenge = challenge;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(8);
		k();
	}

	@Override
	public final void setHandler(ViewClickListener handler) {
		this.handler = handler;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(9);
		k();
	}

	@Override
	public final void b() {
		long dirtyFlags;
		// The snapshot and the clear happen in one locked step. A setter running concurrently
		// either lands in this snapshot or leaves its bit for the next pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		Challenge challenge = this.challenge;
		String subtitle = this.label;
		ViewClickListener handler = this.handler;
		Date challengeEndDate = null;
		String challengeDescription = null;
		boolean challengeStatsIsEmpty = false;
		boolean hasEndDate = false;
		boolean hasDescription = false;
		boolean hasStartDate = false;
		boolean challengeStatusCurrent = false;
		boolean challengeStatusNotCurrent = false;
		boolean challengeLeaderboardsIsEmpty = false;
		boolean hasContactEmail = false;
		String challengeContactName = null;
		boolean challengeContactNameIsEmpty = false;
		String networkRankText = null;
		boolean hasUserRank = false;
		boolean hasTeamRank = false;
		String challengeName = null;
		Date challengeStartDate = null;
		String formattedEndDate = null;
		String teamRankText = null;
		String userRankText = null;
		boolean hasNetworkRank = false;
		boolean hasContactName = false;

		// Mask 0x23 covers the challenge, the label and a full rebind. The inner 0x21 check limits
		// the challenge reads to passes where the challenge changed or a full rebind is pending. A
		// null challenge leaves the flags false and the texts null, while the three rank texts
		// become "0".
		if ((dirtyFlags & 0x23L) != 0L) {
			if ((dirtyFlags & 0x21L) != 0L) {
				ChallengeStats challengeStats = null;
				ChallengeLeaderboards challengeLeaderboards = null;
				ChallengeRank challengeRank = null;
				Challenge.Status challengeStatus = null;
				String challengeContactEmail = null;
				if (challenge != null) {
					challengeStats = challenge.getChallengeStats();
					challengeEndDate = challenge.getEndDate();
					challengeLeaderboards = challenge.getLeaderboards();
					challengeRank = challenge.getRank();
					challengeDescription = challenge.getDescription();
					challengeName = challenge.getName();
					challengeStartDate = challenge.getStartDate();
					challengeStatus = challenge.getStatus();
					challengeContactEmail = challenge.getContactEmail();
				}
				if (challengeStats != null) {
					challengeStatsIsEmpty = challengeStats.isEmpty();
				}
				hasEndDate = challengeEndDate != null;
				formattedEndDate = AppInjector.formatDate(challengeEndDate);
				hasDescription = challengeDescription != null;
				hasStartDate = challengeStartDate != null;
				challengeStatusCurrent = challengeStatus == Challenge.Status.Current;
				challengeStatusNotCurrent = challengeStatus != Challenge.Status.Current;
				boolean challengeContactEmailIsEmpty = TextUtils.isEmpty(challengeContactEmail);
				// Bits 0x800 and 0x8000 are set only when the matching date is non-null. They gate
				// the localized date formatting further down, so that formatting never receives a
				// null date.
				if (hasEndDate) {
					dirtyFlags |= 0x800L;
				}
				else {
					dirtyFlags |= 0x400L;
				}
				if (hasDescription) {
					dirtyFlags |= 0x200L;
				}
				else {
					dirtyFlags |= 0x100L;
				}
				if (hasStartDate) {
					dirtyFlags |= 0x8000L;
				}
				else {
					dirtyFlags |= 0x4000L;
				}
				if (challengeLeaderboards != null) {
					challengeLeaderboardsIsEmpty = challengeLeaderboards.isEmpty();
				}
				// When challengeRank is null, the three ranks stay 0, giving texts of "0", while
				// hasUserRank, hasTeamRank and hasNetworkRank stay false.
				int rankNetwork = 0;
				int rankTeam = 0;
				int rankUser = 0;
				if (challengeRank != null) {
					rankNetwork = challengeRank.getNetwork();
					hasUserRank = challengeRank.hasUserRank();
					rankTeam = challengeRank.getTeam();
					rankUser = challengeRank.getUser();
					hasNetworkRank = challengeRank.hasNetworkRank();
					hasTeamRank = challengeRank.hasTeamRank();
				}
				hasContactEmail = !challengeContactEmailIsEmpty;
				networkRankText = String.valueOf(rankNetwork);
				teamRankText = String.valueOf(rankTeam);
				userRankText = String.valueOf(rankUser);
			}

			// This runs on label-only passes too, because contactGroup depends on both the contact
			// name and the label. Bit 0x40 (name non-empty) enables the label check below; 0x80
			// (name empty) leaves it skipped.
			if (challenge != null) {
				challengeContactName = challenge.getContactName();
			}
			challengeContactNameIsEmpty = TextUtils.isEmpty(challengeContactName);
			if (challengeContactNameIsEmpty) {
				dirtyFlags |= 0x80L;
			}
			else {
				dirtyFlags |= 0x40L;
			}
			if ((dirtyFlags & 0x21L) != 0L) {
				hasContactName = !challengeContactNameIsEmpty;
				if (hasContactName) {
					dirtyFlags |= 0x2000L;
				}
				else {
					dirtyFlags |= 0x1000L;
				}
			}
		}

		// Mask 0x28 matches a handler change or a full rebind. With a null handler,
		// handlerListener stays null and the three views receive a null listener.
		long listenerFlags = dirtyFlags & 0x28L;
		ClickHandler handlerListener = null;
		if (listenerFlags != 0L && handler != null) {
			handlerListener = clickHandler;
			if (handlerListener == null) {
				handlerListener = new ClickHandler();
				clickHandler = handlerListener;
			}
			handlerListener.handler = handler;
		}

		String formattedLongEndDate = null;
		if ((dirtyFlags & 0x800L) != 0L) {
			formattedLongEndDate = AppInjector.formatLocalizedDate(e.getContext(), challengeEndDate);
		}

		boolean subtitleIsEmpty = false;
		// The label is tested only when the contact name is non-empty, because otherwise
		// contactGroupGone is true without it.
		if ((dirtyFlags & 0x40L) != 0L) {
			subtitleIsEmpty = TextUtils.isEmpty(subtitle);
		}

		boolean hasContactInfo = false;
		String descriptionValue = null;
		if ((dirtyFlags & 0x21L) != 0L) {
			// Contact info counts as present when either the name or the email is non-empty. A
			// null description is replaced by an empty string before formatting.
			hasContactInfo = hasContactName ? true : hasContactEmail;
			descriptionValue = hasDescription ? challengeDescription : "";
		}

		String formattedLongStartDate = null;
		if ((dirtyFlags & 0x8000L) != 0L) {
			formattedLongStartDate = AppInjector.formatLocalizedDate(e.getContext(), challengeStartDate);
		}

		long contactFlags = dirtyFlags & 0x23L;
		// Worked cases: an empty name gives true whatever the label holds; a non-empty name with
		// an empty label gives true; both non-empty gives false. Without 0x23 the setGone call
		// below is skipped.
		boolean contactGroupGone = contactFlags != 0L ? (!challengeContactNameIsEmpty ? subtitleIsEmpty : true) : false;

		String startDateValue = null;
		String endDateValue = null;
		if ((dirtyFlags & 0x21L) != 0L) {
			startDateValue = hasStartDate ? formattedLongStartDate : "";
			endDateValue = hasEndDate ? formattedLongEndDate : "";
		}

		// Go by the arguments, not the view names. For example, pointsText gets the contact name,
		// contactNameText gets formatDate of the end date, detailsText gets the network rank and
		// durationText gets the challenge name.
		if ((dirtyFlags & 0x21L) != 0L) {
			ViewBindings.setVisible(this.titleText, hasContactEmail);
			ViewBindings.setVisible(this.subtitleText, hasContactInfo);
			ViewBindings.setVisible(this.pointsText, hasContactName);
			TextBindingAdapter.setText(this.pointsText, challengeContactName);
			AddressAdapter.setFormattedText(this.dateText, descriptionValue);
			ViewBindings.setVisible(this.statusText, challengeLeaderboardsIsEmpty);
			ViewBindings.setVisible(this.descriptionText, challengeStatsIsEmpty);
			TextBindingAdapter.setText(this.progressText, endDateValue);
			ViewBindings.setVisible(this.contentLayout, challengeStatusNotCurrent);
			TextBindingAdapter.setText(this.rewardText, userRankText);
			// View.INVISIBLE hides a view but keeps its layout space. hintView, rankingGroup and
			// linkText are hidden this way.
			this.hintView.setVisibility(challengeStatusNotCurrent ? View.INVISIBLE : View.VISIBLE);
			this.rankingGroup.setVisibility(challengeStatsIsEmpty ? View.INVISIBLE : View.VISIBLE);
			TextBindingAdapter.setText(this.contactNameText, formattedEndDate);
			ViewBindings.setVisible(this.userRankGroup, hasUserRank);
			ViewBindings.setVisible(this.teamRankGroup, hasTeamRank);
			ViewBindings.setVisible(this.networkRankGroup, hasNetworkRank);
			TextBindingAdapter.setText(this.detailsText, networkRankText);
			ViewBindings.setVisible(this.detailsLayout, challengeStatusCurrent);
			TextBindingAdapter.setText(this.labelText, startDateValue);
			TextBindingAdapter.setText(this.valueText, teamRankText);
			TextBindingAdapter.setText(this.durationText, challengeName);
			this.linkText.setVisibility(!challengeLeaderboardsIsEmpty ? View.VISIBLE : View.INVISIBLE);
		}
		// Installs the shared listener, or null, on all three clickable views whenever the handler
		// bit or a full rebind matched.
		if (listenerFlags != 0L) {
			this.countText.setOnClickListener(handlerListener);
			this.footerText.setOnClickListener(handlerListener);
			this.linkText.setOnClickListener(handlerListener);
		}
		if (contactFlags != 0L) {
			ViewBindings.setGone(this.contactGroup, contactGroupGone);
		}
	}

	/**
	 * Forwards each click to handler. b() installs this listener only after giving it a non-null
	 * handler.
	 */
	public static final class ClickHandler implements View.OnClickListener {
		public ViewClickListener handler;

		@Override
		public final void onClick(View view) {
			this.handler.onViewClick(view);
		}
	}
}
