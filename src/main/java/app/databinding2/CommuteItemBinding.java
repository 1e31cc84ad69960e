/*
 * Binds one commute to a card row: the date parts, the direction, a mode icon or short mode text,
 * a status colour, a card foreground, badge text, the matching source's extra info, a selection
 * check box, a progress bar and a top margin. Setters store a value and raise a bit in dirtyFlags.
 * b() copies and clears the bits, derives further branch bits from the commute (confirmed,
 * missing, pending, has a date, has a mode), computes only the values those bits ask for, then
 * writes the views whose masks are set. Clicks go through two delegates made in the constructor.
 * g() raises 0x80, which every view mask in b() includes.
 */
package app.databinding2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import ui.adapter.ViewBindings;
import app.ui.click.ClickDelegate;
import app.ui.click.LongClickDelegate;
import app.util.CommuteHelper;
import app.ui.base.ViewItemListener;
import app.ui.base.ViewLongClickListener;
import util.AppInjector;

import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteSource;
import com.melraria.astro.infra.model.commute.CommuteStatus;

import java.util.Date;
import java.util.List;

public final class CommuteItemBinding extends CommuteCardBinding
        implements LongClickDelegate.LongClickCallback, ClickDelegate.Callback {
    /**
     * Maps layout ids of views that carry no binding expression to slots 15 to 20 of the 21-slot
     * array filled by mapBindings.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    // bit set of variables and derived values that still have to be bound
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final ConstraintLayout contentLayout;
    /**
     * Both delegates are made once and attached to the card only on a full rebind; onViewClicked
     * reads itemListener and item when a click happens, so changing either needs no re-attach, and
     * no mask in b() tests bits 1 or 8.
     */
    public final LongClickDelegate longClickCallback;
    public final ClickDelegate clickCallback;

    static {
        VIEWS_WITH_IDS.put(com.melraria.astro.R.id.dayAnchor, 15);
        VIEWS_WITH_IDS.put(com.melraria.astro.R.id.monthAnchor, 16);
        VIEWS_WITH_IDS.put(com.melraria.astro.R.id.guideDateEnd, 17);
        VIEWS_WITH_IDS.put(com.melraria.astro.R.id.checkBoxAnchor, 18);
        VIEWS_WITH_IDS.put(com.melraria.astro.R.id.separator, 19);
        VIEWS_WITH_IDS.put(com.melraria.astro.R.id.sourceImage, 20);
    }

    public CommuteItemBinding(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 21, null, VIEWS_WITH_IDS));
    }

    private CommuteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type the layout puts there, e.g. slot 6 is the card and slot 14
        // the progress bar, so slot numbers and layout must change together.
        super(bindingComponent, view, (CardView) bindings[6], (CheckBox) bindings[5], (TextView) bindings[3],
                (Group) bindings[1], (TextView) bindings[2], (TextView) bindings[9], (ImageView) bindings[11],
                (TextView) bindings[12], (TextView) bindings[4], (ImageView) bindings[20],
                (TextView) bindings[13], (View) bindings[8], (TextView) bindings[10]);
        Space checkBoxAnchor = (Space) bindings[18];
        Space dayAnchor = (Space) bindings[15];
        Guideline guideDateEnd = (Guideline) bindings[17];
        Space monthAnchor = (Space) bindings[16];
        View separator = (View) bindings[19];
        cardView.setTag(null);
        checkBox.setTag(null);
        nameText.setTag(null);
        group.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar = (ProgressBar) bindings[14];
        progressBar.setTag(null);
        contentLayout = (ConstraintLayout) bindings[7];
        contentLayout.setTag(null);
        iconImage.setTag(null);
        valueText.setTag(null);
        footerText.setTag(null);
        labelText.setTag(null);
        divider.setTag(null);
        badgeText.setTag(null);
        // Stores this binding on the root view under the dataBinding id.
        view.setTag(com.melraria.astro.R.id.dataBinding, this);
        longClickCallback = new LongClickDelegate(this);
        clickCallback = new ClickDelegate(this);
        // Replaces the initial -1 with 0x80 so the first pass writes every view.
        g();
    }

    /**
     * With no listener set the click is dropped; a set listener receives the current commute,
     * which may be null.
     */
    @Override
    public final void onViewClicked(View view) {
        Commute commute = this.item;
        ViewItemListener handler = this.itemListener;
        if (handler != null) {
            handler.onItemClick(view, commute);
        }
    }

    /**
     * Variable bits are 1 listener, 2 commute, 4 sources, 8 long-click listener, 0x10 expanded,
     * 0x20 enabled, 0x40 selected and 0x80 full rebind; every higher bit is raised only inside
     * this pass to say which derived value is needed.
     */
    @Override
    public final void b() {
        // The bits are copied and cleared under the lock, so a setter called during the pass
        // raises its bit again and e() reports it as pending.
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        Commute commute = this.item;
        List<CommuteSource> commuteSources = this.sources;
        boolean expanded = this.expanded;
        boolean enabled = this.enabled;
        boolean selected = this.selected;
        ColorStateList textTint = null;
        String directionDisplayName;
        String mode;
        boolean confirmed;
        boolean missing;
        Date date;
        int hasMode;
        int cardBackgroundColor;
        int hasDate;
        int colorRes;
        Drawable stripes;
        String additionalInfoText;
        boolean modeTextVisible;
        int modeDrawableRes;
        // 0x86 is commute, sources or full rebind: the source lookup needs both the commute and
        // the list, while the inner 0x82 block depends only on the commute.
        if ((dirty & 0x86L) != 0L) {
            long commuteBits = dirty & 0x82L;
            if (commuteBits != 0L) {
                CommuteStatus status;
                // A null commute yields null texts, resource 0 and false flags, which clear the
                // row's texts and take the missing-status-colour path below.
                if (commute != null) {
                    directionDisplayName = commute.getDirectionDisplayName(e.getContext());
                    mode = commute.getMode();
                    confirmed = commute.isConfirmed();
                    missing = commute.isMissing();
                    modeDrawableRes = commute.getModeDrawableRes(e.getContext());
                    status = commute.getStatus();
                    date = commute.getDate();
                } else {
                    directionDisplayName = null;
                    mode = null;
                    status = null;
                    date = null;
                    modeDrawableRes = 0;
                    confirmed = false;
                    missing = false;
                }
                // An unconfirmed commute raises 0x100, which picks the pending or missing
                // foreground, and 0x400, which checks pending for the badge; both are tested
                // further down, so this must run first.
                if (commuteBits != 0L) {
                    if (confirmed) {
                        dirty = dirty | 0x200L | 0x800L;
                    } else {
                        dirty = dirty | 0x100L | 0x400L;
                    }
                }
                if ((dirty & 0x82L) != 0L) {
                    if (missing) {
                        dirty = dirty | 0x8000L | 0x800000000L;
                    } else {
                        dirty = dirty | 0x4000L | 0x400000000L;
                    }
                }
                if ((dirty & 0x1000000L) != 0L) {
                    if (missing) {
                        dirty |= 0x200000L;
                    } else {
                        dirty |= 0x100000L;
                    }
                }
                if (mode != null) {
                    hasMode = 1;
                } else {
                    hasMode = 0;
                }
                int modeIconRes = CommuteHelper.getModeIconRes(e.getContext(), mode, "");
                // A missing commute gets a striped content background and a transparent card, any
                // other a white card; Context.getColor exists from API 23, and older versions use
                // Resources.getColor.
                if (missing) {
                    stripes = androidx.appcompat.content.res.AppCompatResources.getDrawable(contentLayout.getContext(), com.melraria.astro.R.drawable.bitmap_repeat_stripes);
                } else {
                    stripes = null;
                }
                if (missing) {
                    View card = this.cardView;
                    cardBackgroundColor = Build.VERSION.SDK_INT >= 23
                            ? card.getContext().getColor(android.R.color.transparent)
                            : card.getResources().getColor(android.R.color.transparent);
                } else {
                    View card = this.cardView;
                    cardBackgroundColor = Build.VERSION.SDK_INT >= 23
                            ? card.getContext().getColor(com.melraria.astro.R.color.white)
                            : card.getResources().getColor(com.melraria.astro.R.color.white);
                }
                if (date != null) {
                    hasDate = 1;
                } else {
                    hasDate = 0;
                }
                // A mode raises 0x200000000, which gates the mode-length test; a date raises
                // 0x20000, 0x800000 and 0x8000000, which gate the day of month, weekday and month,
                // so no date is formatted when the date is null.
                if ((dirty & 0x82L) != 0L) {
                    if (hasMode != 0) {
                        dirty |= 0x200000000L;
                    } else {
                        dirty |= 0x100000000L;
                    }
                }
                if ((dirty & 0x82L) != 0L) {
                    if (hasDate != 0) {
                        dirty = dirty | 0x20000L | 0x800000L | 0x8000000L;
                    } else {
                        dirty = dirty | 0x10000L | 0x400000L | 0x4000000L;
                    }
                }
                // A null status gives colorRes 0; the colour-state lookups during the write then
                // throw NotFoundException, which is caught.
                if (status != null) {
                    colorRes = status.getColorRes();
                } else {
                    colorRes = 0;
                }
                // the text label is shown only when the mode has no icon
                if (modeIconRes == 0) {
                    modeTextVisible = true;
                } else {
                    modeTextVisible = false;
                }
            } else {
                directionDisplayName = null;
                mode = null;
                date = null;
                stripes = null;
                cardBackgroundColor = 0;
                hasDate = 0;
                modeDrawableRes = 0;
                modeTextVisible = false;
                colorRes = 0;
                hasMode = 0;
                confirmed = false;
                missing = false;
            }
            // Runs when either the commute or the sources change; additionalInfoText stays null
            // when no source comes back.
            CommuteSource source = CommuteHelper.findSourceByUuid(commute != null ? commute.getSourceType() : null,
                    commuteSources);
            if (source != null) {
                additionalInfoText = source.getAdditionalInfoText();
            } else {
                additionalInfoText = null;
            }
        } else {
            additionalInfoText = null;
            stripes = null;
            directionDisplayName = null;
            mode = null;
            date = null;
            cardBackgroundColor = 0;
            hasDate = 0;
            modeDrawableRes = 0;
            modeTextVisible = false;
            colorRes = 0;
            hasMode = 0;
            confirmed = false;
            missing = false;
        }
        // The check box is shown when the row is not expanded, or when it is expanded and
        // selected; e.g. expanded true with selected false hides it.
        long visibilityBits = dirty & 0xd0L;
        boolean notExpanded;
        if (visibilityBits != 0L) {
            notExpanded = !expanded;
            if (visibilityBits != 0L) {
                dirty |= notExpanded ? 536870912L : 268435456L;
            }
        } else {
            notExpanded = false;
        }
        // A disabled row leaves topMargin at 0, so the margin written later is reset to 0 rather
        // than kept; an enabled row uses the space_small dimension, rounded to whole pixels.
        float topMargin = 0.0F;
        long marginBits = dirty & 0xa0L;
        if (marginBits != 0L) {
            if (marginBits != 0L) {
                dirty |= enabled ? 8192L : 4096L;
            }
            if (enabled) {
                topMargin = rootLayout.getResources().getDimension(com.melraria.astro.R.dimen.space_small);
            }
        }
        int hasLongMode;
        // hasLongMode is 1 when the mode has more than one character; e.g. "BUS" gives 1 and "B"
        // gives 0.
        if ((dirty & 0x200000000L) != 0L) {
            int length;
            if (mode != null) {
                length = mode.length();
            } else {
                length = 0;
            }
            hasLongMode = length > 1 ? 1 : 0;
        } else {
            hasLongMode = 0;
        }
        String dayOfWeek;
        if ((dirty & 0x800000L) != 0L) {
            dayOfWeek = AppInjector.formatCalendarField(7, 1, AppInjector.toCalendar(date));
        } else {
            dayOfWeek = null;
        }
        // pending is read only for unconfirmed commutes; a commute that is not pending raises
        // 0x1000000, which sends the badge to the missing check further down.
        boolean pending;
        Drawable foreground;
        if ((dirty & 0x500L) != 0L) {
            if (commute != null) {
                pending = commute.isPending();
            } else {
                pending = false;
            }
            if ((dirty & 0x100L) != 0L) {
                dirty |= pending ? 524288L : 262144L;
            }
            if ((dirty & 0x400L) != 0L) {
                if (pending) {
                    dirty |= 0x2000000L;
                } else {
                    dirty |= 0x1000000L;
                }
            }
            // For an unconfirmed commute the foreground is the pending drawable when pending and
            // otherwise the missing one; a confirmed commute gets its own drawable in the next
            // block.
            if ((dirty & 0x100L) != 0L) {
                Context context = this.cardView.getContext();
                int foregroundRes;
                if (pending) {
                    foregroundRes = com.melraria.astro.R.drawable.card_foreground_mode_pending;
                } else {
                    foregroundRes = com.melraria.astro.R.drawable.card_foreground_mode_missing;
                }
                foreground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, foregroundRes);
            } else {
                foreground = null;
            }
        } else {
            foreground = null;
            pending = false;
        }
        String dayOfMonth;
        if ((dirty & 0x20000L) != 0L) {
            dayOfMonth = Integer.toString(AppInjector.toCalendar(date).get(5));
        } else {
            dayOfMonth = null;
        }
        String month;
        if ((dirty & 0x8000000L) != 0L) {
            month = AppInjector.formatCalendarField(2, 1, AppInjector.toCalendar(date));
        } else {
            month = null;
        }
        // On a commute change the date texts are cleared when there is no date and hasLongMode is
        // forced to 0 when there is no mode; its result raises 0x80000000 or 0x40000000, which
        // must happen before the short-name test.
        long foregroundBits = dirty & 0x82L;
        String dayOfWeekText;
        if (foregroundBits != 0L) {
            if (confirmed) {
                foreground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardView.getContext(),
                        com.melraria.astro.R.drawable.card_foreground_mode_confirmed);
            }
            if (hasDate == 0) {
                dayOfMonth = null;
            }
            dayOfWeekText = hasDate != 0 ? dayOfWeek : null;
            if (hasDate == 0) {
                month = null;
            }
            if (hasMode == 0) {
                hasLongMode = 0;
            }
            if (foregroundBits != 0L) {
                dirty |= hasLongMode != 0 ? 2147483648L : 1073741824L;
            }
        } else {
            foreground = null;
            month = null;
            dayOfWeekText = null;
            dayOfMonth = null;
            hasLongMode = 0;
        }
        boolean showCheckBox;
        if ((dirty & 0xd0L) != 0L) {
            showCheckBox = notExpanded ? true : selected;
        } else {
            showCheckBox = false;
        }
        int cardVisibility;
        String modeShortName;
        // cardVisibility is 0 on both paths; with a long mode the short name is its first two
        // characters, e.g. "BUS" becomes "BU".
        if ((dirty & 0x80000000L) != 0L && mode != null) {
            cardVisibility = 0;
            modeShortName = mode.substring(0, 2);
        } else {
            cardVisibility = 0;
            modeShortName = null;
        }
        String statusText;
        // The badge text is built by the next blocks, each overriding the one before: an
        // unconfirmed, not pending commute shows expected_tell_us_more if it is missing, a pending
        // one shows tap_to_review, and a confirmed one shows confirmed; anything else gets null.
        if ((dirty & 0x1000000L) != 0L) {
            if (commute != null) {
                missing = commute.isMissing();
            }
            if ((dirty & 0x82L) != 0L) {
                if (missing) {
                    dirty = dirty | 0x8000L | 0x800000000L;
                } else {
                    dirty = dirty | 0x4000L | 0x400000000L;
                }
            }
            if ((dirty & 0x1000000L) != 0L) {
                if (missing) {
                    dirty |= 0x200000L;
                } else {
                    dirty |= 0x100000L;
                }
            }
            if (missing) {
                statusText = badgeText.getResources().getString(com.melraria.astro.R.string.expected_tell_us_more);
            } else {
                statusText = null;
            }
        } else {
            statusText = null;
        }
        if ((dirty & 0x400L) != 0L) {
            if (pending) {
                statusText = badgeText.getResources().getString(com.melraria.astro.R.string.tap_to_review);
            }
        } else {
            statusText = null;
        }
        // The short mode text falls back to "?" when there is no mode or it has a single
        // character.
        long textBits = dirty & 0x82L;
        if (textBits != 0L) {
            if (hasLongMode == 0) {
                modeShortName = "?";
            }
        } else {
            modeShortName = null;
        }
        if (textBits != 0L) {
            if (confirmed) {
                statusText = badgeText.getResources().getString(com.melraria.astro.R.string.confirmed);
            }
        } else {
            statusText = null;
        }
        // 0xc0 is selected or full rebind; a selected row hides the card with View.INVISIBLE (4),
        // which keeps its space, and shows the progress bar in its place.
        if ((0xc0L & dirty) != 0L) {
            this.cardView.setVisibility(selected ? 4 : cardVisibility);
            ViewBindings.setVisible(progressBar, selected);
        }
        // Every commute-derived view is written together whenever the commute changed or a full
        // rebind is due.
        if (textBits != 0L) {
            this.cardView.setForeground(foreground);
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dayOfMonth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, dayOfWeekText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, directionDisplayName);
            contentLayout.setBackground(stripes);
            ViewBindings.applyColorRes(this.iconImage, colorRes);
            ImageView iconView = this.iconImage;
            ColorStateList iconTint = null;
            try {
                Context context = iconView.getContext();
                if (Build.VERSION.SDK_INT >= 23) {
                    iconTint = context.getColorStateList(colorRes);
                } else {
                    iconTint = context.getResources().getColorStateList(colorRes);
                }
            } catch (Resources.NotFoundException ignored) {
                // no color resource for this status; the icon keeps its tint
            }
            if (iconTint != null) {
                androidx.core.widget.ImageViewCompat.setImageTintList(iconView, iconTint);
            }
            this.iconImage.setImageResource(modeDrawableRes);
            ViewBindings.applyColorRes(this.valueText, colorRes);
            TextView modeLabel = this.valueText;
            try {
                Context context = modeLabel.getContext();
                textTint = Build.VERSION.SDK_INT >= 23 ? context.getColorStateList(colorRes)
                        : context.getResources().getColorStateList(colorRes);
            } catch (Resources.NotFoundException ignored) {
                // no color resource for this status; the text keeps its color
            }
            if (textTint != null) {
                modeLabel.setTextColor(textTint);
            }
            ViewBindings.setVisible(this.valueText, modeTextVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, modeShortName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(footerText, month);
            // With colorRes 0 the divider's background is removed.
            divider.setBackgroundResource(colorRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(badgeText, statusText);
        }
        if ((0x80L & dirty) != 0L) {
            this.cardView.setOnClickListener(clickCallback);
            this.cardView.setOnLongClickListener(longClickCallback);
        }
        if ((dirty & 0xd0L) != 0L) {
            ViewBindings.setVisible(checkBox, showCheckBox);
        }
        // The group is shown only when enabled; only the top margin changes, and the cast needs
        // the parent to use MarginLayoutParams.
        if ((dirty & 0xa0L) != 0L) {
            ViewBindings.setVisible(group, enabled);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, Math.round(topMargin), layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        }
        // The extra-info label is refreshed when the commute or the sources change.
        if ((dirty & 0x86L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelText, additionalInfoText);
        }
    }

    /**
     * Returns true while any variable or full-rebind bit is still set.
     */
    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        k();
    }

    /**
     * Returns false: no observable fields are tracked.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object value) {
        return false;
    }

    /**
     * Routes a variable id to its setter and returns true; other ids return false. A null value
     * for ids 107, 65 or 64 throws a NullPointerException when it is unboxed, and the list for id
     * 13 is cast without checking its elements.
     */
    @Override
    public final boolean l(int variableId, Object value) {
        if (6 == variableId) {
            setListener((ViewItemListener) value);
        } else if (10 == variableId) {
            setCommute((Commute) value);
        } else if (13 == variableId) {
            setSources((List) value);
        } else if (7 == variableId) {
            setLongListener((ViewLongClickListener) value);
        } else if (107 == variableId) {
            setExpanded((Boolean) value);
        } else if (65 == variableId) {
            setEnabled((Boolean) value);
        } else {
            if (64 != variableId) {
                return false;
            }
            setState((Boolean) value);
        }
        return true;
    }

    /**
     * Raises bit 1, which no view mask in b() tests; the new listener takes effect at the next
     * click.
     */
    @Override
    public final void setListener(ViewItemListener handler) {
        this.itemListener = handler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        k();
    }

    @Override
    public final void setLongListener(ViewLongClickListener selectionHandler) {
        this.longClickListener = selectionHandler;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(7);
        k();
    }

    @Override
    public final void setCommute(Commute commute) {
        this.item = commute;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        k();
    }

    @Override
    public final void setSources(List<CommuteSource> commuteSources) {
        this.sources = commuteSources;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(13);
        k();
    }

    /**
     * Stores the selected flag under bit 0x40 and id 64, which b() uses to swap the card for the
     * progress bar.
     */
    @Override
    public final void setState(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        k();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(65);
        k();
    }

    @Override
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(107);
        k();
    }
}
