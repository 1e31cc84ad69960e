/*
 * Builds the display data for one reward ticket: a headline, a stub with a title and a value, the
 * reward state and three color resources. Each constructor handles one source: generic values, a
 * header row, an incentive, a point program or a challenge. The generic and incentive constructors
 * fill fields first and then call setupColors, while the others set colors directly. equals and
 * hashCode compare only the content fields, not the colors or the challenge and header flags.
 */
package com.melraria.astro.infra.model;

import util.AppInjector;

import android.content.Context;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.Challenge;
import com.melraria.astro.infra.model.reward.Incentive;
import com.melraria.astro.infra.model.reward.PointProgram;
import com.melraria.astro.infra.model.reward.RewardCriteria;

import java.text.DecimalFormat;
import java.util.Objects;

public final class RewardUITicket {
    private String rewardId;
    private String text;
    private String stubTitle;
    private String stubValue;
    private Incentive.State state;
    private boolean isFinished;
    private boolean isPointProgram;
    private boolean isChallenge;
    private boolean isHeader;
    private int topBackgroundColorRes;
    private int bottomBackgroundColorRes;
    private int textColorRes;

    /**
     * setupColors reads state, isFinished and isPointProgram, so all three are assigned before the
     * call.
     */
    public RewardUITicket(String rewardId, String text, String stubTitle, String stubValue, Incentive.State state, boolean isFinished, boolean isPointProgram) {
        this.rewardId = rewardId;
        this.text = text;
        this.stubTitle = stubTitle;
        this.stubValue = stubValue;
        this.state = state;
        this.isFinished = isFinished;
        this.isPointProgram = isPointProgram;

        setupColors();
    }

    /**
     * Header rows use the placeholder id "none", empty stub texts and the active colors;
     * isFinished, isPointProgram and isChallenge stay false.
     */
    public RewardUITicket(String text, boolean isHeader) {
        this.text = text;
        this.isHeader = isHeader;
        this.rewardId = "none";
        this.stubTitle = "";
        this.stubValue = "";
        this.state = Incentive.State.Available;
        this.topBackgroundColorRes = R.color.reward_background_active;
        this.bottomBackgroundColorRes = R.color.reward_background_active;
        this.textColorRes = R.color.text;
    }

    /**
     * An incentive counts as finished once it can be claimed or has a claim date. The stub texts
     * start empty and keep that value when setupValuesForIncentive finds nothing to show, for
     * example a criteria with no type.
     */
    public RewardUITicket(Context context, Incentive incentive) {
        this.rewardId = incentive.getUuid();
        this.text = incentive.getName();
        this.state = incentive.getState();
        this.isFinished = incentive.canClaim() || incentive.getClaimDate() != null;
        this.isPointProgram = false;
        this.stubTitle = "";
        this.stubValue = "";

        setupValuesForIncentive(context, incentive);

        setupColors();
    }

    public RewardUITicket(Context context, PointProgram pointProgram) {
        this.rewardId = pointProgram.getUuid();
        this.text = pointProgram.getName();
        this.stubTitle = context.getString(R.string.your_points);
        // "#.#" keeps at most one decimal and drops a trailing zero: 12.34 shows as "12.3" and 5.0
        // as "5".
        this.stubValue = new DecimalFormat("#.#").format(pointProgram.getUserPoints());
        this.state = Incentive.State.Active;
        this.isFinished = false;
        this.isPointProgram = true;
        this.topBackgroundColorRes = R.color.reward_background_active;
        this.bottomBackgroundColorRes = R.color.reward_background_active;
        this.textColorRes = R.color.text;
    }

    /**
     * A Current challenge shows as Active and any other status as Claimed; stubValue is not
     * assigned here and stays null.
     */
    public RewardUITicket(Context context, Challenge challenge) {
        this.rewardId = challenge.getUuid();
        this.text = challenge.getName();
        this.stubTitle = challenge.getMessage() != null ? challenge.getMessage() : "";
        this.state = challenge.getStatus() == Challenge.Status.Current ? Incentive.State.Active : Incentive.State.Claimed;
        this.isFinished = false;
        this.isChallenge = true;
        this.topBackgroundColorRes = R.color.reward_background_active;
        this.bottomBackgroundColorRes = R.color.reward_background_active;
        this.textColorRes = R.color.text;
    }

    /**
     * Three cascades each take the first rule that matches. Top: finished and unclaimed gets done,
     * otherwise Available gets new, otherwise active. Bottom: Claimed is transparent, an active
     * unfinished ticket that is not a point program gets the stub color, otherwise it matches the
     * top. Text: Claimed gets the claimed color, an active top keeps normal text, any other top
     * gets white. Example: an Active incentive that canClaim is finished, so top and bottom are
     * done and the text is white; a Claimed one with a date is also finished but gets an active
     * top, a transparent bottom and claimed text.
     */
    private void setupColors() {
        if (this.isFinished && this.state != Incentive.State.Claimed) {
            topBackgroundColorRes = R.color.reward_background_done;
        } else if (this.state == Incentive.State.Available) {
            topBackgroundColorRes = R.color.reward_background_new;
        } else {
            topBackgroundColorRes = R.color.reward_background_active;
        }

        if (state == Incentive.State.Claimed) {
            bottomBackgroundColorRes = android.R.color.transparent;
        } else if (state == Incentive.State.Active && !isFinished && !isPointProgram) {
            bottomBackgroundColorRes = R.color.reward_background_active_stub;
        } else {
            bottomBackgroundColorRes = topBackgroundColorRes;
        }

        if (state == Incentive.State.Claimed) {
            textColorRes = R.color.text_claimed_reward;
        } else if (topBackgroundColorRes == R.color.reward_background_active) {
            textColorRes = R.color.text;
        } else {
            textColorRes = R.color.white;
        }
    }

    /**
     * Any state not listed leaves the stub texts empty, as the constructor set them; a null state
     * throws NullPointerException from the switch.
     */
    private void setupValuesForIncentive(Context context, Incentive incentive) {
        switch (incentive.getState()) {
            case Active:
                setupValuesForActiveIncentive(context, incentive);
                break;
            case Available:
                stubTitle = context.getString(R.string.start_date);
                stubValue = AppInjector.formatDate(context, incentive.getStartDate());
                break;
            case Claimed:
                stubTitle = context.getString(R.string.claimed_on);
                // A Claimed incentive without a claim date still gets the "claimed on" title, but
                // with an empty value.
                stubValue = incentive.getClaimDate() != null ? AppInjector.formatDate(context, incentive.getClaimDate()) : "";
                break;
        }
    }

    /**
     * Checks in order: a claimable reward shows the claim prompt, a percent reward shows its
     * percentage, and any other shows progress against the goal, titled by criteria type.
     */
    private void setupValuesForActiveIncentive(Context context, Incentive incentive) {
        if (incentive.canClaim()) {
            stubTitle = context.getString(R.string.completed);
            stubValue = context.getString(R.string.claim_reward);
        } else if (incentive.isPercent()) {
            stubTitle = context.getString(R.string.progress);
            // Missing progress gives "0.0%"; otherwise the value is concatenated as is, so 42.5
            // shows as "42.5%".
            stubValue = (incentive.getProgress() != null ? incentive.getProgress().getActualValuePercent() : 0.0) + "%";
        } else {
            RewardCriteria.Type type = incentive.getCriteria().getType();
            // Without a criteria type, both stub texts stay empty.
            if (type == null) {
                return;
            }

            switch (type) {
                case Miles:
                    stubTitle = context.getString(R.string.miles_logged);
                    break;
                case Days:
                    stubTitle = context.getString(R.string.days_logged);
                    break;
                case Trips:
                    stubTitle = context.getString(R.string.trips_logged);
                    break;
                case Gift:
                    stubTitle = context.getString(R.string.instantly_claimable);
                    break;
                default:
                    stubTitle = context.getString(R.string.progress);
            }

            // Both values are cast to int, so an actual value of 3.7 against a goal of 10.0 shows
            // as 3 and 10; missing progress counts as 0.
            int actualValue = (int) (incentive.getProgress() != null ? incentive.getProgress().getActualValue() : 0);
            int goal = (int) incentive.getCriteria().getGoal();
            // Gift rewards show only the "instantly claimable" title, with no count.
            stubValue = incentive.getCriteria().getType() == RewardCriteria.Type.Gift
                    ? ""
                    : context.getString(R.string.format_number_of_total, actualValue, goal);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { // same object?
            return true;
        }

        if (obj == null || RewardUITicket.class != obj.getClass()) { // obj is not in the same type
            return false;
        }

        // it's the same type so cast it
        RewardUITicket rewardUITicket = (RewardUITicket) obj;

        // Equal when the id, the three texts, the state and the finished and point-program flags
        // match; the color resources, isChallenge and isHeader are ignored, the same fields
        // hashCode leaves out.
        return !(!Objects.equals(rewardId, rewardUITicket.rewardId) ||
                !Objects.equals(text, rewardUITicket.text) ||
                !Objects.equals(stubTitle, rewardUITicket.stubTitle) ||
                !Objects.equals(stubValue, rewardUITicket.stubValue) ||
                state != rewardUITicket.state || isFinished != rewardUITicket.isFinished ||
                isPointProgram != rewardUITicket.isPointProgram);
    }

    public int getBottomBackgroundColorRes() {
        return this.bottomBackgroundColorRes;
    }

    public String getRewardId() {
        return this.rewardId;
    }

    public Incentive.State getState() {
        return this.state;
    }

    public String getStubTitle() {
        return this.stubTitle;
    }

    public String getStubValue() {
        return this.stubValue;
    }

    public String getText() {
        return this.text;
    }

    public int getTextColorRes() {
        return this.textColorRes;
    }

    public int getTopBackgroundColorRes() {
        return this.topBackgroundColorRes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.rewardId, this.text, this.stubTitle, this.stubValue, this.state, this.isFinished, this.isPointProgram);
    }

    public boolean isChallenge() {
        return this.isChallenge;
    }

    public boolean isFinished() {
        return this.isFinished;
    }

    public boolean isHeader() {
        return this.isHeader;
    }

    public boolean isPointProgram() {
        return this.isPointProgram;
    }
}
