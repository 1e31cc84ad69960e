/*
 * Declares a binding with a link text view, a recycler view and an action button, and public
 * fields for a section model, a reward-offer resource and a click listener. A concrete subclass
 * passes the views to the constructor and implements the three setters.
 */
package app.databinding2;

import app.model.ItemModel;
import app.remote.Resource;
import app.ui.base.ViewClickListener;

public abstract class ListBindingBase extends BindingBase {
    public static final int NO_HINT = 0;

    // variables
    public ItemModel section;
    public Resource rewardOffer;
    public ViewClickListener rideSummary;

    // views
    public final com.melraria.astro.infra.ui.text.LinkTextView linkTextView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.Button actionButton;
public ListBindingBase(Object bindingComponent, android.view.View root,com.melraria.astro.infra.ui.text.LinkTextView linkTextView ,androidx.recyclerview.widget.RecyclerView recyclerView ,android.widget.Button actionButton ) {
        super(0, root, bindingComponent);
this.linkTextView = linkTextView;
this.recyclerView = recyclerView;
this.actionButton = actionButton;
    }
    public abstract void setSection(ItemModel section);
    public abstract void setRewardOffer(Resource rewardOffer);
    public abstract void setRideSummary(ViewClickListener rideSummary);
}
