/*
 * Binds a section model, a click listener and a resource to a scrolling list that has a header, a
 * link, an action button and two included layouts. Setters mark bits 1, 2 and 4, and g() marks 8
 * for a full rebind. b() reads and clears those bits under the lock. It then pushes the resource
 * to both included bindings, the section's title, icon and action to the empty state, and the
 * listener to the link and the button. The includes share this binding's lifecycle: g() resets
 * them, e() counts their pending work, and each b() pass calls c() on both.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.R;
import com.melraria.astro.infra.ui.text.LinkTextView;

import ui.adapter.ViewBindings;
import app.ui.base.ViewClickListener;
import app.model.ActionModel;
import app.model.ItemModel;
import app.remote.Resource;

/**
 * Binding for a list layout that includes the progress spinner and the empty-state layouts.
 */
public final class ListWithStatesBinding extends ListBindingBase {

    /**
     * Declares two includes inside the view at slot 4, whose bindings land in slots 6 and 7 of an
     * 8-slot array; the constructor reads them as StatefulBinding and LinkTextBaseBinding.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        String[] includedLayoutNames = {"shared_include_progress_spinner", "shared_include_empty"};
        includedLayouts.setIncludes(4, includedLayoutNames, new int[]{6, 7},
                new int[]{R.layout.shared_include_progress_spinner, R.layout.shared_include_empty}
                );
    }

    public final TextView headerText;

    // shared_include_progress_spinner
    public final StatefulBinding progressSpinner;
    // shared_include_empty
    public final LinkTextBaseBinding emptyState;

    public ListClickListener clickListener;

    /**
     * Bits: 1 section, 2 listener, 4 resource, 8 full rebind. Masks 9, 10 and 12 pair each
     * variable with the full-rebind bit.
     */
    public long __dirtyFlags = -1L;

    public ListWithStatesBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, null));
    }

    private ListWithStatesBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinkTextView) bindings[2], (RecyclerView) bindings[5],
                (Button) bindings[1]);

        NestedScrollView scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);
        this.headerText = (TextView) bindings[3];
        this.headerText.setTag(null);
        FrameLayout stateContainer = (FrameLayout) bindings[4];
        stateContainer.setTag(null);
        this.progressSpinner = (StatefulBinding) bindings[6];
        // setContainedBinding makes this binding the container of each include that mapBindings
        // supplied.
        if (this.progressSpinner != null) {
            setContainedBinding(this.progressSpinner);
        }
        this.emptyState = (LinkTextBaseBinding) bindings[7];
        if (this.emptyState != null) {
            setContainedBinding(this.emptyState);
        }

        this.linkTextView.setTag(null);
        this.recyclerView.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called only after both includes are stored, because g() calls g() on each of them.
        g();
    }

    @Override
    public void setRideSummary(ViewClickListener viewModel) {
        this.rideSummary = viewModel;
        synchronized (this) {
            __dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public final void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = __dirtyFlags;
            __dirtyFlags = 0;
        }
        ItemModel section = this.section;

        ViewClickListener rideSummary = this.rideSummary;
        Drawable sectionIcon = null;
        String sectionTitle = null;
        ActionModel sectionLink = null;
        boolean rewardOfferIsEmpty2 = false;
        ListClickListener rideSummaryClick = null;

        Resource rewardOffer = this.rewardOffer;

        // A null section leaves title, icon and action null, and those nulls are still passed to
        // the empty state below.
        if ((dirtyFlags & 9L) != 0) {

            if (section != null) {
                sectionIcon = section.icon;
                sectionTitle = section.title;
                sectionLink = section.action;
            }
        }
        if ((dirtyFlags & 10L) != 0) {

            // A null listener leaves rideSummaryClick null, which clears the click listeners of
            // the link and the button.
            if (rideSummary != null) {
                if (this.clickListener == null) {
                    this.clickListener = new ListClickListener();
                }
                this.clickListener.viewClickListener = rideSummary;
                rideSummaryClick = this.clickListener;
            }
        }
        // Worked cases: a null resource shows the header, a resource whose isEmpty2() returns true
        // hides it, and one returning false shows it.
        if ((dirtyFlags & 12L) != 0) {

            if (rewardOffer != null) {
                rewardOfferIsEmpty2 = rewardOffer.isEmpty2();
            }
            // the header is shown only while the resource is not empty
            rewardOfferIsEmpty2 = !rewardOfferIsEmpty2;
        }
        if ((dirtyFlags & 12L) != 0) {

            ViewBindings.setVisible(this.headerText, rewardOfferIsEmpty2);
            // Both includes receive the same resource object on every change or full rebind.
            this.progressSpinner.setStateModel(rewardOffer);
            this.emptyState.setAction(rewardOffer);
        }
        if ((dirtyFlags & 9L) != 0) {

            this.emptyState.setTitle(sectionTitle);
            this.emptyState.setIcon(sectionIcon);
            this.emptyState.setLinkStyle(sectionLink);
        }
        if ((dirtyFlags & 10L) != 0) {

            this.linkTextView.setOnClickListener(rideSummaryClick);
            this.actionButton.setOnClickListener(rideSummaryClick);
        }
        // Only on a full rebind, and only from API 21, where setNestedScrollingEnabled exists on
        // View.
        if ((dirtyFlags & 8L) != 0) {
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.recyclerView.setNestedScrollingEnabled(false);
            }
        }
        // c() runs on both includes on every pass, even when none of this binding's bits were set.
        this.progressSpinner.c();
        this.emptyState.c();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (__dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, so a check on this binding sees changes made
        // directly to them.
        if (this.progressSpinner.e()) {
            return true;
        }
        if (this.emptyState.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            __dirtyFlags = 8;
        }
        this.progressSpinner.g();
        this.emptyState.g();
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 35, 9 and 98 map to the three setters; any other id returns false.
        if (35 == variableId) {
            setSection((ItemModel) variable);
        } else if (9 == variableId) {
            setRideSummary((ViewClickListener) variable);
        } else if (98 == variableId) {
            setRewardOffer((Resource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSection(ItemModel section) {
        this.section = section;
        synchronized (this) {
            __dirtyFlags |= 1L;
        }
        notifyPropertyChanged(35);
        k();
    }

    @Override
    public void setRewardOffer(Resource rewardOffer) {
        this.rewardOffer = rewardOffer;
        synchronized (this) {
            __dirtyFlags |= 4L;
        }
        notifyPropertyChanged(98);
        k();
    }

    /**
     * Shared by the link and the action button; onClick passes the clicked view to the listener's
     * onViewClick.
     */
    public static final class ListClickListener implements View.OnClickListener {
        public ViewClickListener viewClickListener;

        @Override
        public void onClick(View view0) {
            this.viewClickListener.onViewClick(view0);
        }
    }
}
