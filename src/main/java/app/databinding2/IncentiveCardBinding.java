/*
 * Binds an incentive card: an incentive model, a click handler, two status resources, a unit label
 * and a unit system are turned into text, visibility, spacing and a top margin for the card's
 * views. Three included layouts (a progress button, a progress view and a destructive action
 * button) receive their values from this binding and are run at the end of each pass. Setters set
 * a dirty bit and request a rebind. executeBindings snapshots and clears the bits, derives
 * booleans and strings from the incentive, and writes only the groups whose inputs changed. In the
 * local copy of the flags, bits from 0x400 upward record which branches were taken.
 */
package app.databinding2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.reward.Incentive;
import com.melraria.astro.infra.model.reward.RewardCriteria;

import java.util.Date;
import java.util.List;

import app.binding.SpacingBindingAdapter;
import text.TextBindingAdapter;
import app.remote.Resource;
import app.ui.base.ViewClickListener;
import formatting.AddressAdapter;
import ui.adapter.ViewBindings;
import util.AppInjector;

public final class IncentiveCardBinding extends IncentiveBinding {
    /**
     * 31 slots. The three included layouts sit in slots 21 to 23 inside the layout at slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(31);
    /**
     * Views that have an id but no binding expression. They take slots 24 to 30, so mapBindings
     * can locate them, but executeBindings never writes to them.
     */
    public static final SparseIntArray sViewsWithIds;
    public final Group criteriaGroup;
    public final Group detailsGroup;
    public final View divider;
    public final Group infoGroup;
    public final Group joinGroup;
    public final Group leaveGroup;
    // Bits 0x1-0x4: included bindings, 0x8-0x100: variables, 0x200: full rebind.
    public long mDirtyFlags = -1L;

    static {
        String[] includeNames = {"shared_include_progress_button", "shared_include_progress_view", "shared_include_progress_button_destructive"};
        sIncludes.setIncludes(1, includeNames, new int[]{21, 22, 23}, new int[]{com.melraria.astro.R.layout.shared_include_progress_button, com.melraria.astro.R.layout.shared_include_progress_view, com.melraria.astro.R.layout.shared_include_progress_button_destructive});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melraria.astro.R.id.rewardIcon, 24);
        sViewsWithIds.put(com.melraria.astro.R.id.rewardIconText, 25);
        sViewsWithIds.put(com.melraria.astro.R.id.buttonBarrier, 26);
        sViewsWithIds.put(com.melraria.astro.R.id.dateSeparator, 27);
        sViewsWithIds.put(com.melraria.astro.R.id.rewardText, 28);
        sViewsWithIds.put(com.melraria.astro.R.id.criteriaText, 29);
        sViewsWithIds.put(com.melraria.astro.R.id.modesText, 30);
    }

    public IncentiveCardBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    private IncentiveCardBinding(DataBindingComponent dataBindingComponent, View root_, Object[] bindings) {
        // Slot numbers decide which view becomes which superclass field. For example, slot 21 is
        // the included progress button and slot 23 is the destructive action button.
        super(dataBindingComponent, root_, (ButtonBindingBase) bindings[21], (TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[9], (ActionButtonBinding2) bindings[23], (TextView) bindings[15], (TextView) bindings[5], (RewardProgressBindingBase) bindings[22], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[2]);
        if (button != null) {
            setContainedBinding(button);
        }
        // Clears the layout tags that mapBindings used to find each view.
        titleView.setTag(null);
        valueView.setTag(null);
        unitView.setTag(null);
        distanceView.setTag(null);
        deltaView.setTag(null);
        timeView.setTag(null);
        paceView.setTag(null);
        if (actionButton != null) {
            setContainedBinding(actionButton);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        joinGroup = (Group) bindings[10];
        joinGroup.setTag(null);
        detailsGroup = (Group) bindings[12];
        detailsGroup.setTag(null);
        criteriaGroup = (Group) bindings[14];
        criteriaGroup.setTag(null);
        leaveGroup = (Group) bindings[16];
        leaveGroup.setTag(null);
        divider = (View) bindings[20];
        divider.setTag(null);
        infoGroup = (Group) bindings[4];
        infoGroup.setTag(null);
        rankView.setTag(null);
        labelView.setTag(null);
        if (rewardProgress != null) {
            setContainedBinding(rewardProgress);
        }
        bonusView.setTag(null);
        detailView.setTag(null);
        summaryView.setTag(null);
        footerView.setTag(null);
        // Storing this binding on the root under the dataBinding id lets the view be mapped back
        // to its binding.
        root_.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock; a setter that runs later sets its bit
            // again and is handled by the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Resource currentStatValue = this.currentStat;
        String distanceLabelValue = this.unitLabel;
        Config.UnitSystem unitSystemValue = this.unitSystem;
        Incentive incentiveValue = this.incentive;
        ViewClickListener actionHandlerValue = this.actionHandler;
        Resource previousStatValue = this.previousStat;
        float rewardTopMargin = 0.0F;
        String contactName = null;
        Incentive.State currentState = null;
        float spacerSize;
        boolean hasContactEmail;
        boolean cannotClaim;
        boolean isAvailable;
        boolean canClaim;
        boolean notActive;
        boolean contactNameEmpty;
        String formattedStartDate;
        boolean descriptionEmpty;
        String reward;
        String modesString;
        String name;
        String startDateString;
        String buttonLabel;
        String formattedEndDate;
        boolean modesEmpty;
        boolean hasContactName;
        boolean noCriteria;
        String criteriaString;
        String endDateString;
        String description;
        // 0x250 = full rebind | incentive | distance label. The contact name depends only on the
        // incentive, but the leave group combines it with the label, so this block runs for either
        // input.
        if ((dirtyFlags & 0x250L) != 0L) {
            long incentiveDirty = dirtyFlags & 0x240L;
            Incentive.State state;
            // 0x240 = full rebind | incentive. Every value derived purely from the incentive is
            // recomputed only under this mask.
            if (incentiveDirty != 0L) {
                String contactEmail;
                boolean hasCriteria;
                Date endDate;
                RewardCriteria criteria;
                Date startDate;
                // A null incentive yields null strings and false flags, so text views are cleared
                // and claim-related views fall back to their not-claimable state.
                if (incentiveValue != null) {
                    description = incentiveValue.getDescription();
                    startDateString = incentiveValue.getStartDateString(e.getContext());
                    endDateString = incentiveValue.getEndDateString(e.getContext());
                    contactEmail = incentiveValue.getContactEmail();
                    reward = incentiveValue.getReward();
                    state = incentiveValue.getState();
                    criteriaString = incentiveValue.getCriteriaString();
                    endDate = incentiveValue.getEndDate();
                    criteria = incentiveValue.getCriteria();
                    hasCriteria = incentiveValue.hasCriteria();
                    canClaim = incentiveValue.canClaim();
                    modesString = incentiveValue.getModesString();
                    startDate = incentiveValue.getStartDate();
                    name = incentiveValue.getName();
                } else {
                    endDate = null;
                    criteria = null;
                    startDate = null;
                    contactEmail = null;
                    description = null;
                    startDateString = null;
                    state = null;
                    reward = null;
                    criteriaString = null;
                    modesString = null;
                    endDateString = null;
                    name = null;
                    hasCriteria = false;
                    canClaim = false;
                }
                // These high bits exist only in the local copy and record whether claiming is
                // allowed; later steps test 0x4000 or 0x8000 instead of re-reading the flag.
                if (canClaim) {
                    dirtyFlags |= 0x8000L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x4000000L;
                }
                descriptionEmpty = TextUtils.isEmpty(description);
                boolean contactEmailEmpty = TextUtils.isEmpty(contactEmail);
                // A null state gives isAvailable false and notActive true.
                isAvailable = state == Incentive.State.Available;
                notActive = state != Incentive.State.Active;
                formattedEndDate = AppInjector.formatDate(e.getContext(), endDate);
                noCriteria = !hasCriteria;
                Resources resources;
                int labelId;
                // The button label is the claim string when the incentive can be claimed, and the
                // join string otherwise.
                if (canClaim) {
                    resources = e.getResources();
                    labelId = R.string.claim_reward;
                } else {
                    resources = e.getResources();
                    labelId = R.string.join_program;
                }
                buttonLabel = resources.getString(labelId);
                cannotClaim = !canClaim;
                formattedStartDate = AppInjector.formatDate(e.getContext(), startDate);
                // The four checks below are made inside the incentive branch; each records a
                // derived boolean as one of two bits in the local flags.
                if ((dirtyFlags & 0x240L) != 0L) {
                    dirtyFlags |= isAvailable ? 0x20000000L : 0x10000000L;
                }
                if ((dirtyFlags & 0x240L) != 0L) {
                    if (notActive) {
                        dirtyFlags |= 0x800L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x240L) != 0L) {
                    if (noCriteria) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x240L) != 0L) {
                    if (cannotClaim) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                List<?> modes = criteria != null ? criteria.getModes() : null;
                hasContactEmail = !contactEmailEmpty;
                // The title spacing is the larger space dimension when the incentive is not
                // Active, and the small one when it is.
                if (notActive) {
                    spacerSize = titleView.getResources().getDimension(R.dimen.space);
                } else {
                    spacerSize = titleView.getResources().getDimension(R.dimen.space_small);
                }
                // A missing criteria object gives a null list, which is passed straight to the
                // emptiness check.
                modesEmpty = AppInjector.isNullOrEmpty(modes);
            } else {
                formattedStartDate = null;
                description = null;
                reward = null;
                formattedEndDate = null;
                criteriaString = null;
                endDateString = null;
                modesString = null;
                name = null;
                startDateString = null;
                state = null;
                buttonLabel = null;
                modesEmpty = false;
                spacerSize = 0.0F;
                cannotClaim = false;
                hasContactEmail = false;
                isAvailable = false;
                notActive = false;
                noCriteria = false;
                descriptionEmpty = false;
                canClaim = false;
            }
            // The contact name is read whenever 0x250 is dirty, not only on an incentive change,
            // because hideLeaveGroup also depends on the distance label.
            if (incentiveValue != null) {
                contactName = incentiveValue.getContactName();
            }
            contactNameEmpty = TextUtils.isEmpty(contactName);
            // Bit 0x1000000 marks a non-empty contact name; only then is the distance label
            // checked for emptiness below.
            if ((dirtyFlags & 0x250L) != 0L) {
                if (contactNameEmpty) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x240L) != 0L) {
                // hasContactName is derived only when the incentive or a full rebind is dirty; for
                // a label-only change it stays false and is not applied.
                hasContactName = !contactNameEmpty;
                dirtyFlags |= hasContactName ? 0x2000L : 0x1000L;
            } else {
                hasContactName = false;
            }
            currentState = state;
        } else {
            buttonLabel = null;
            endDateString = null;
            description = null;
            criteriaString = null;
            formattedEndDate = null;
            modesString = null;
            reward = null;
            startDateString = null;
            formattedStartDate = null;
            name = null;
            hasContactName = false;
            spacerSize = 0.0F;
            cannotClaim = false;
            hasContactEmail = false;
            isAvailable = false;
            notActive = false;
            modesEmpty = false;
            noCriteria = false;
            canClaim = false;
            contactNameEmpty = false;
            descriptionEmpty = false;
        }
        boolean checked;
        boolean showContact;
        if ((dirtyFlags & 0x240L) != 0L) {
            // The button is enabled only when the state is not Available and claiming is not
            // allowed. For example, a Claimed incentive with canClaim false gives checked true.
            checked = !(isAvailable || canClaim);
            // The contact row shows if either a name or an email is present.
            showContact = hasContactName || hasContactEmail;
        } else {
            showContact = false;
            checked = false;
        }
        if ((dirtyFlags & 0x20000L) != 0L) {
            dirtyFlags |= 0x400000L;
        }
        boolean distanceLabelEmpty;
        if ((dirtyFlags & 0x1000000L) != 0L) {
            distanceLabelEmpty = TextUtils.isEmpty(distanceLabelValue);
        } else {
            distanceLabelEmpty = false;
        }
        boolean showInfo;
        boolean activeAndCannotClaim;
        // 0x84000 = not claimable (0x4000) | cannotClaim (0x80000); both bits are set together
        // when canClaim is false, so state is compared only then.
        if ((dirtyFlags & 0x84000L) != 0L) {
            Incentive.State incentiveState = incentiveValue != null ? incentiveValue.getState() : currentState;
            // Combined with the override below, showInfo ends up as canClaim or state Claimed. For
            // example, canClaim false and state Claimed gives true.
            showInfo = (dirtyFlags & 0x4000L) != 0L && incentiveState == Incentive.State.Claimed;
            activeAndCannotClaim = (dirtyFlags & 0x80000L) != 0L && incentiveState == Incentive.State.Active;
        } else {
            showInfo = false;
            activeAndCannotClaim = false;
        }
        // With criteria present (0x100000), the details group hides when the criteria text is
        // empty; with no criteria it is forced hidden below.
        boolean hideCriteria = (dirtyFlags & 0x100000L) != 0L ? TextUtils.isEmpty(criteriaString) : false;
        // These overrides leave activeAndCannotClaim true only when claiming is not allowed and
        // the state is Active. In that case the reward label gets the space top margin instead of
        // space_medium.
        if ((dirtyFlags & 0x240L) != 0L) {
            if (canClaim) {
                showInfo = true;
            }
            if (!cannotClaim) {
                activeAndCannotClaim = false;
            }
            if (noCriteria) {
                hideCriteria = true;
            }
            dirtyFlags |= activeAndCannotClaim ? 0x80000000L : 0x40000000L;
            if (activeAndCannotClaim) {
                rewardTopMargin = labelView.getResources().getDimension(R.dimen.space);
            } else {
                rewardTopMargin = labelView.getResources().getDimension(R.dimen.space_medium);
            }
        } else {
            hideCriteria = false;
            showInfo = false;
        }
        long contactDirty = dirtyFlags & 0x250L;
        // The leave group hides when the contact name is empty or the distance label is empty; the
        // label is checked only when a name is present.
        boolean hideLeaveGroup = contactDirty != 0L ? contactNameEmpty || distanceLabelEmpty : false;
        if ((dirtyFlags & 0x800000L) != 0L && incentiveValue != null) {
            incentiveValue.getState();
        }
        boolean inactiveFlagged = (dirtyFlags & 0x20000L) != 0L;
        long bindingsDirty = dirtyFlags & 0x240L;
        boolean hideLeave;
        if (bindingsDirty != 0L) {
            // 0x20000 is set exactly when notActive is true, so inside this branch hideLeave
            // equals notActive.
            hideLeave = notActive && inactiveFlagged;
        } else {
            hideLeave = false;
        }
        // 0x280 = full rebind | action handler; one handler is given to both the progress button
        // and the action button.
        if ((dirtyFlags & 0x280L) != 0L) {
            this.button.setHandler(actionHandlerValue);
            this.actionButton.setItem(actionHandlerValue);
        }
        // Everything from the incentive is applied in one block, so the views stay consistent with
        // each other after any incentive change.
        if (bindingsDirty != 0L) {
            this.button.setEnabled(checked);
            this.button.setText(buttonLabel);
            ViewBindings.setVisible(this.titleView, hasContactEmail);
            SpacingBindingAdapter.setSpacing(this.titleView, spacerSize);
            ViewBindings.setVisible(this.valueView, showContact);
            ViewBindings.setVisible(this.unitView, hasContactName);
            TextBindingAdapter.setText(this.unitView, contactName);
            TextBindingAdapter.setText(this.distanceView, criteriaString);
            ViewBindings.setVisible(this.deltaView, cannotClaim);
            AddressAdapter.setFormattedText(this.deltaView, description);
            TextBindingAdapter.setText(this.timeView, endDateString);
            TextBindingAdapter.setText(this.paceView, formattedEndDate);
            this.actionButton.setActive(hideLeave);
            ViewBindings.setGone(this.joinGroup, descriptionEmpty);
            ViewBindings.setGone(this.detailsGroup, hideCriteria);
            ViewBindings.setGone(this.criteriaGroup, modesEmpty);
            ViewBindings.setGone(this.divider, hideLeave);
            ViewBindings.setVisible(this.infoGroup, showInfo);
            TextBindingAdapter.setText(this.rankView, modesString);
            // Only the top margin is replaced; the left, right and bottom margins are copied from
            // the current layout params. The float dimension is rounded to whole pixels.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.labelView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, Math.round(rewardTopMargin), layoutParams.rightMargin, layoutParams.bottomMargin);
            this.rewardProgress.setIncentive(incentiveValue);
            TextBindingAdapter.setText(this.bonusView, reward);
            TextBindingAdapter.setText(this.detailView, startDateString);
            TextBindingAdapter.setText(this.summaryView, formattedStartDate);
            TextBindingAdapter.setText(this.footerView, name);
        }
        // 0x300 = full rebind | previous stat; 0x208 below pairs full rebind with the current
        // stat.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.button.setState(previousStatValue);
        }
        if ((dirtyFlags & 0x208L) != 0L) {
            this.actionButton.setAction(currentStatValue);
        }
        // The leave label is a fixed string, so it is written only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.actionButton.setLabel(e.getResources().getString(R.string.leave_program));
        }
        if (contactDirty != 0L) {
            ViewBindings.setGone(this.leaveGroup, hideLeaveGroup);
        }
        // 0x220 = full rebind | unit system; the progress view receives it separately from the
        // incentive.
        if ((dirtyFlags & 0x220L) != 0L) {
            this.rewardProgress.setUnitSystem(unitSystemValue);
        }
        // Runs the three included bindings now, so the values just handed to them reach their
        // views in this pass.
        executeBindingsOn(this.button);
        executeBindingsOn(this.rewardProgress);
        executeBindingsOn(this.actionButton);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding's bits or any of the three included bindings still have work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.button.hasPendingBindings()) {
            return true;
        }
        if (this.rewardProgress.hasPendingBindings()) {
            return true;
        }
        if (this.actionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 512 is the full-rebind bit, and every mask tested in executeBindings includes it.
            this.mDirtyFlags = 512L;
        }
        this.button.invalidateAll();
        this.rewardProgress.invalidateAll();
        this.actionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeActionButton((ActionButtonBinding2) object, fieldId);
            case 1:
                return onChangeProgressButton(fieldId);
            case 2:
                return onChangeProgressView(fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeProgressButton(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bits 1, 2 and 4 are in no mask tested by executeBindings; they only mark the binding
            // as pending so the included layouts are run again.
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onChangeProgressView(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeActionButton(ActionButtonBinding2 object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int idx, Object variable) {
        // Maps each variable id to its setter; an unrecognised id returns false and nothing is
        // stored.
        if (76 == idx) {
            setCurrentStat((Resource) variable);
            return true;
        } else if (113 == idx) {
            setDistanceLabel((String) variable);
            return true;
        } else if (130 == idx) {
            setUnitSystem((Config.UnitSystem) variable);
            return true;
        } else if (51 == idx) {
            setIncentive((Incentive) variable);
            return true;
        } else if (9 == idx) {
            setActionHandler((ViewClickListener) variable);
            return true;
        } else if (2 != idx) {
            return false;
        } else {
            setPreviousStat((Resource) variable);
            return true;
        }
    }

    @Override
    public final void setPreviousStat(Resource PreviousStat) {
        // The setters store the field, set their bit under the lock, notify listeners with the
        // same id that setVariable checks, and then request a rebind.
        this.previousStat = PreviousStat;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setActionHandler(ViewClickListener ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setIncentive(Incentive Incentive) {
        this.incentive = Incentive;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setCurrentStat(Resource CurrentStat) {
        this.currentStat = CurrentStat;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public final void setDistanceLabel(String DistanceLabel) {
        this.unitLabel = DistanceLabel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    @Override
    public final void setUnitSystem(Config.UnitSystem UnitSystem) {
        this.unitSystem = UnitSystem;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(130);
        requestRebind();
    }
}
