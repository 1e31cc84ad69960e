/*
 * Declares the sixteen views of a reward ticket card, among them text fields, icons, two
 * ConstraintLayout groups and the enclosing CardView, together with the ticket and click handler
 * variables. Subclasses implement setTicket and setClickHandler to store these values and apply
 * them to the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.melraria.astro.infra.model.RewardUITicket;
import app.ui.base.ViewItemListener;

public abstract class RewardTicketBinding extends BindingBase {

    public static final int CLASS_INIT;

    public final TextView titleText;

    /**
     * A ConstraintLayout Group: visibility set on it applies to every view it references, so its
     * members are shown or hidden together.
     */
    public final Group detailsGroup;

    public final TextView valueText;

    public final TextView labelText;

    /**
     * Also a Group; a change to its visibility reaches all of its referenced views at once.
     */
    public final Group badgeGroup;

    public final TextView dateText;

    public final TextView statusText;

    public final ConstraintLayout cardContent;

    public final FrameLayout iconContainer;

    public final ImageView iconImage;

    public final ImageView logoImage;

    public final TextView pointsText;

    public final ImageView shareIcon;

    public final ImageView checkIcon;

    public final ImageView infoIcon;

    public final CardView cardView;

    public RewardUITicket ticket;

    public ViewItemListener clickHandler;

    static {
        CLASS_INIT = 0;
    }

    /**
     * Each view argument is stored in the field of the same name. Many arguments share the type
     * TextView or ImageView, so callers must keep this exact order; a swapped pair still compiles
     * and binds the wrong views.
     */
    public RewardTicketBinding(Object bindingComponent, View root, TextView titleText, Group detailsGroup, TextView valueText, TextView labelText, Group badgeGroup, TextView dateText, TextView statusText, ConstraintLayout cardContent, FrameLayout iconContainer, ImageView iconImage, ImageView logoImage, TextView pointsText, ImageView shareIcon, ImageView checkIcon, ImageView infoIcon, CardView cardView) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.detailsGroup = detailsGroup;
        this.valueText = valueText;
        this.labelText = labelText;
        this.badgeGroup = badgeGroup;
        this.dateText = dateText;
        this.statusText = statusText;
        this.cardContent = cardContent;
        this.iconContainer = iconContainer;
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.pointsText = pointsText;
        this.shareIcon = shareIcon;
        this.checkIcon = checkIcon;
        this.infoIcon = infoIcon;
        this.cardView = cardView;
    }

    public abstract void setTicket(RewardUITicket ticket);

    public abstract void setClickHandler(ViewItemListener clickHandler);
}
