/*
 * Concrete binding for an incentive ticket card. It maps seventeen view slots, stores a
 * RewardUITicket and a ViewItemListener, and renders texts, colors, separator drawables and
 * visibilities from the ticket's point-program, finished, header, challenge and state values.
 * Setters only record a dirty bit and request a rebind. executeBindings redraws every
 * ticket-dependent view when the ticket changed or a full rebind is due. Clicks on cardContent go
 * through a ClickDelegate built around this binding.
 */
package app.databinding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.ClickDelegate;
import app.ui.base.ViewItemListener;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.RewardUITicket;
import com.melraria.astro.infra.model.reward.Incentive;

import androidx.appcompat.content.res.AppCompatResources;
import text.TextBindingAdapter;
import ui.adapter.ViewBindings;
import androidx.core.content.ContextCompat;

public final class IncentiveTicketBinding extends RewardTicketBinding implements ClickDelegate.Callback {
    /**
     * Built once in the constructor with this binding as its Callback, and set as cardContent's
     * click listener on a full rebind.
     */
    public final ClickDelegate callback;
    public final TextView headerText;
    // Bit 1: click handler, bit 2: ticket, bit 4: full rebind.
    public long dirtyFlags;

    public IncentiveTicketBinding(View view, DataBindingComponent bindingComponent) {
        // bindings[1] is headerText, which this class keeps itself; the other sixteen slots go to
        // the superclass constructor.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, null));
    }

    private IncentiveTicketBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[16], (Group) bindings[10],
                (TextView) bindings[11], (TextView) bindings[12], (Group) bindings[13],
                (TextView) bindings[14], (TextView) bindings[15], (ConstraintLayout) bindings[2],
                (FrameLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[5],
                (TextView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[6],
                (ImageView) bindings[8], (CardView) bindings[9]);
        dirtyFlags = -1;
        titleText.setTag(null);
        detailsGroup.setTag(null);
        valueText.setTag(null);
        labelText.setTag(null);
        headerText = (TextView) bindings[1];
        headerText.setTag(null);
        badgeGroup.setTag(null);
        dateText.setTag(null);
        statusText.setTag(null);
        cardContent.setTag(null);
        iconContainer.setTag(null);
        iconImage.setTag(null);
        logoImage.setTag(null);
        pointsText.setTag(null);
        shareIcon.setTag(null);
        checkIcon.setTag(null);
        infoIcon.setTag(null);
        cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        callback = new ClickDelegate(this);
        invalidateAll();
    }

    @Override
    public final void onViewClicked(View view) {
        RewardUITicket ticket = this.ticket;
        ViewItemListener clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onItemClick(view, ticket);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Takes and clears the dirty mask under the lock, so a setter that runs after this point
        // sets fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        RewardUITicket ticket = this.ticket;
        boolean useTextSize = true;
        Drawable shareIconDrawable = null;
        // Non-zero when the ticket changed (2) or a full rebind is pending (4). A handler-only
        // change (1) leaves it zero, and that pass touches no views.
        long ticketFlags = flags & 6L;
        boolean challenge;
        String stubTitle;
        boolean finished;
        Incentive.State state;
        boolean notPointProgram;
        boolean showDate;
        int descriptionMaxLines;
        float logoAlpha;
        int iconBackgroundColorRes;
        boolean showCheck;
        int textColorRes;
        boolean showIconImage;
        boolean header;
        Drawable shareCheckIcon;
        String stubValue;
        boolean showStatus;
        boolean pointProgram;
        String text;
        int background;
        int backgroundRes;
        if (ticketFlags != 0L) {
            if (ticket != null) {
                challenge = ticket.isChallenge();
                stubTitle = ticket.getStubTitle();
                backgroundRes = ticket.getBottomBackgroundColorRes();
                stubValue = ticket.getStubValue();
                textColorRes = ticket.getTextColorRes();
                pointProgram = ticket.isPointProgram();
                background = ticket.getTopBackgroundColorRes();
                text = ticket.getText();
                state = ticket.getState();
                header = ticket.isHeader();
                finished = ticket.isFinished();
            } else {
                stubTitle = null;
                state = null;
                stubValue = null;
                text = null;
                finished = false;
                challenge = false;
                backgroundRes = 0;
                textColorRes = 0;
                pointProgram = false;
                background = 0;
                header = false;
            }
            if (ticketFlags != 0L) {
                flags = pointProgram ? flags | 1024L | 256L : flags | 512L | 128L;
                flags = pointProgram ? flags | 16384L : flags | 8192L;
            }

            Context contextIncentive;

            int resourceIncentive;
            if ((flags & 6) != 0) {
                flags = finished ? flags | 16L | 64L | 262144L : flags | 8L | 32L | 131072L;
            }

            if (pointProgram) {
                contextIncentive = checkIcon.getContext();
            } else {
                contextIncentive = checkIcon.getContext();
            }
            if (pointProgram) {
                resourceIncentive = R.drawable.icv_point_program_stub_separator_top;
            } else {
                resourceIncentive = R.drawable.icv_incentive_stub_separator_top;
            }
            shareCheckIcon = AppCompatResources.getDrawable(contextIncentive, resourceIncentive);
            // Only non-point-program tickets get a bottom separator on shareIcon. For point
            // programs shareIconDrawable stays null, which clears the image.
            if (!pointProgram) {
                shareIconDrawable = AppCompatResources.getDrawable(shareIcon.getContext(), R.drawable.icv_incentive_stub_separator_bottom);
            }
            notPointProgram = !pointProgram;
            // Example: state Claimed gives showDate false and showCheck true, so shareIcon is
            // hidden, infoIcon becomes INVISIBLE and cardView is shown. State Active sets
            // showIconImage, which below sets the logo to 0.65 alpha and tints it white.
            showDate = state != Incentive.State.Claimed;
            showCheck = state == Incentive.State.Claimed;
            showIconImage = state == Incentive.State.Active;
            showStatus = !header;
            // Finished tickets show at most 2 lines in pointsText; others show 4.
            descriptionMaxLines = finished ? 2 : 4;

            if ((flags & 6) != 0) {
                if (notPointProgram) {
                    flags |= 1048576;
                } else {
                    flags |= 524288;
                }
            }
            if ((flags & 6) != 0) {
                flags = showIconImage ? flags | 65536L | 4194304 : flags | 32768L | 2097152;
            }

            if (showIconImage) {
                logoAlpha = 0.65f;
            } else {
                logoAlpha = 1.0f;
            }

            if (showIconImage) {
                iconBackgroundColorRes = R.color.white;
            } else {
                iconBackgroundColorRes = R.color.reward_icon_dark;
            }
        } else {
            stubTitle = null;
            stubValue = null;
            state = null;
            shareCheckIcon = null;
            shareIconDrawable = null;
            text = null;
            finished = false;
            challenge = false;
            header = false;
            pointProgram = false;
            notPointProgram = false;
            textColorRes = 0;
            showIconImage = false;
            showCheck = false;
            showStatus = false;
            backgroundRes = 0;
            background = 0;
            showDate = false;
            descriptionMaxLines = 0;
            logoAlpha = 0.0f;
            iconBackgroundColorRes = 0;
        }

        long bindFlags = flags & 6L;
        boolean allCaps;
        int background1;
        if (bindFlags != 0L) {
            // allCaps is on only for a finished ticket whose state is Active. Point programs paint
            // shareIcon's background with the bottom color, and others get a transparent
            // background.
            allCaps = finished && showIconImage;
            background1 = pointProgram ? backgroundRes : android.R.color.transparent;
        } else {
            allCaps = false;
            background1 = 0;
        }
        // Bit 131072 was set above exactly when the ticket is not finished, so this is true for an
        // unfinished ticket whose state is not Active.
        boolean showTitlesInCard = (flags & 131072) != 0 && state != Incentive.State.Active;
        // Bit 1048576 was set when the ticket is not a point program. With the reset below, the
        // value passed for detailsGroup is true only for a ticket that is neither a point program
        // nor a challenge.
        boolean hideDescription = (flags & 1048576) != 0 && !challenge;
        float textTitleSize;
        if (bindFlags != 0L) {
            // useTextSize stays true for finished tickets; otherwise it follows showTitlesInCard.
            // Example: an unfinished Active ticket uses R.dimen.text_medium for labelText, and any
            // other ticket uses R.dimen.text.
            if (!finished) {
                useTextSize = showTitlesInCard;
            }
            if (!notPointProgram) {
                hideDescription = false;
            }
            if (bindFlags != 0L) {
                flags = useTextSize ? flags | 4096L : flags | 2048;
            }
            textTitleSize = labelText.getResources().getDimension(useTextSize ? R.dimen.text : R.dimen.text_medium);
        } else {
            hideDescription = false;
            textTitleSize = 0.0f;
        }
        if ((flags & 6) != 0) {
            // titleText, valueText and dateText show stubTitle; labelText and statusText show
            // stubValue; headerText and pointsText show the ticket text. Every text view except
            // headerText takes textColorRes.
            TextBindingAdapter.setText(titleText, stubTitle);
            ViewBindings.setTextColorRes(titleText, textColorRes);
            ViewBindings.setVisible(titleText, challenge);
            ViewBindings.setVisible(detailsGroup, hideDescription);
            TextBindingAdapter.setText(valueText, stubTitle);
            ViewBindings.setTextColorRes(valueText, textColorRes);
            TextBindingAdapter.setText(labelText, stubValue);
            ViewBindings.setTextColorRes(labelText, textColorRes);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value that getDimension
            // returns.
            labelText.setTextSize(0, textTitleSize);
            ViewBindings.setVisible(headerText, header);
            TextBindingAdapter.setText(headerText, text);
            ViewBindings.setVisible(badgeGroup, pointProgram);
            TextBindingAdapter.setText(dateText, stubTitle);
            ViewBindings.setTextColorRes(dateText, textColorRes);
            TextBindingAdapter.setText(statusText, stubValue);
            ViewBindings.setTextColorRes(statusText, textColorRes);
            ViewBindings.setVisible(cardContent, showStatus);
            // The top color resource tints iconImage and checkIcon, and the bottom color resource
            // tints shareIcon and infoIcon.
            ViewBindings.setBackgroundTint(iconImage, background);
            ViewBindings.setVisible(logoImage, finished);
            logoImage.setColorFilter(ContextCompat.getColor(logoImage.getContext(), iconBackgroundColorRes));
            pointsText.setMaxLines(descriptionMaxLines);
            TextBindingAdapter.setText(pointsText, text);
            ViewBindings.setTextColorRes(pointsText, textColorRes);
            ViewBindings.setVisible(shareIcon, showDate);
            shareIcon.setBackgroundResource(background1);
            shareIcon.setImageDrawable(shareIconDrawable);
            shareIcon.setColorFilter(ContextCompat.getColor(shareIcon.getContext(), backgroundRes));
            checkIcon.setImageDrawable(shareCheckIcon);
            checkIcon.setColorFilter(ContextCompat.getColor(checkIcon.getContext(), background));
            infoIcon.setVisibility(showCheck ? View.INVISIBLE : View.VISIBLE);
            ViewBindings.setBackgroundTint(infoIcon, backgroundRes);
            ViewBindings.setVisible(cardView, showCheck);

            // TextView.setAllCaps needs API 14 and View.setAlpha needs API 11, hence the guards.
            int sdkInt = ViewDataBinding.getBuildSdkInt();
            if (sdkInt >= 14) {
                labelText.setAllCaps(allCaps);
            }
            if (sdkInt >= 11) {
                logoImage.setAlpha(logoAlpha);
            }
        }
        // The listener is attached only on a full rebind. The delegate's callback reads the ticket
        // and handler itself, so later setter calls need not re-attach it.
        if ((flags & 4) != 0) {
            cardContent.setOnClickListener(callback);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (9 == variableId) {
            setClickHandler((ViewItemListener) variable);
        } else if (99 == variableId) {
            setTicket((RewardUITicket) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setClickHandler(ViewItemListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setTicket(RewardUITicket ticket) {
        this.ticket = ticket;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(99);
        requestRebind();
    }
}
