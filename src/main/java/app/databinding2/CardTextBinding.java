/*
 * Binds one click-listener variable to the action button of a card layout. Setting the variable
 * through setRideSummary or l() records a dirty bit and then calls k(). b() takes and clears the
 * pending bits in one locked step. When the listener or a full rebind is pending, b() wraps the
 * listener in a reused CardClickListener and attaches it to the button. The lock guards only the
 * flag word, so a bit set after b() has swapped the flags stays for the next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.melraria.astro.R;

import app.ui.base.ViewClickListener;

public final class CardTextBinding extends CardButtonBinding {


    /**
     * Gives the title and description view ids slots 2 and 3 in the binding array; the constructor
     * reads slot 0 as the card and slot 1 as the button.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.description, 3);
    }

    public CardClickListener clickListener;
    /**
     * Bit 1 marks the listener as changed and bit 2 a full rebind; the all-ones start value is
     * replaced by 2 when the constructor calls g().
     */
    public long __dirtyFlags = -1L;

    public CardTextBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private CardTextBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (CardView) bindings[0]);
        this.actionButton2.setTag(null);
        this.actionCard.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // g() leaves only the full-rebind bit set, so the first b() pass updates the button's
        // listener even if setRideSummary is never called.
        g();
    }

    @Override
    public void setRideSummary(ViewClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            __dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = __dirtyFlags;
            __dirtyFlags = 0;
        }
        ViewClickListener viewModel = this.viewModel;

        CardClickListener rideSummaryClick = null;

        // Mask 3 covers both the listener bit and the full-rebind bit, so either one reaches the
        // button update below.
        if ((dirtyFlags & 3L) != 0) {

            // A null listener leaves rideSummaryClick null, so the button's click listener is
            // cleared instead of keeping an old target.
            if (viewModel != null) {
                // One CardClickListener is created lazily and then reused; only its target changes
                // when the variable changes.
                if (this.clickListener == null) {
                    this.clickListener = new CardClickListener();
                }
                this.clickListener.viewClickListener = viewModel;
                rideSummaryClick = this.clickListener;
            }
        }
        if ((dirtyFlags & 3L) != 0) {

            this.actionButton2.setOnClickListener(rideSummaryClick);
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return __dirtyFlags != 0;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            __dirtyFlags = 2;
        }
        k();
    }

    /**
     * No observable fields are tracked, so a field change never asks for a rebind.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 9 is the only variable this layout accepts; any other id returns false, and a value
        // that is not a ViewClickListener throws ClassCastException.
        if (9 == variableId) {
            setRideSummary((ViewClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Passes each click on the button, with the clicked view, to the current listener's
     * onViewClick.
     */
    public static final class CardClickListener implements View.OnClickListener {
        public ViewClickListener viewClickListener;

        @Override
        public void onClick(View view0) {
            this.viewClickListener.onViewClick(view0);
        }
    }
}
