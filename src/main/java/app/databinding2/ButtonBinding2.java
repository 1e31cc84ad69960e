/*
 * Binds a layout whose root is a RelativeLayout holding a Button, and sends the button's clicks to
 * the action handler. The constructor maps the views, clears their tags, stores itself under the
 * root's dataBinding tag and calls g(). Setting the action handler sets bit 1 of dirtyFlags and
 * calls k(). b() takes and clears the flags, then installs or removes the click listener. e()
 * reports whether any flag is still pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melraria.astro.R;
import app.ui.base.ViewClickListener;

public final class ButtonBinding2 extends ButtonBinding {
    /**
     * Maps the title and description ids to slots 2 and 3 of the array mapBindings fills; that is
     * why the array is sized 4.
     */
    public static final SparseIntArray viewsWithIds;
    public ButtonClickHandler listener;
    /**
     * Bit 1 means the action handler changed and bit 2 is set by g(). It starts at -1 (all bits)
     * and is read and written only under synchronized(this).
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(R.id.description, 3);
    }

    /**
     * Forwards each click to handler, which b() assigns before installing this listener.
     */
    public static final class ButtonClickHandler implements View.OnClickListener {
        public ViewClickListener handler;

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            this.handler.onViewClick(v);
        }
    }

    public ButtonBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // In the mapped array, slot 0 is the root RelativeLayout and slot 1 is the button.
        this(root, bindingComponent, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ButtonBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        this.dirtyFlags = -1;
        this.button.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        ButtonClickHandler buttonClickHandler;
        long j;
        // Reading and clearing in one lock means a setter that runs during the pass sets its bit
        // again for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewClickListener viewClickListener = this.actionHandler;
        // Example: right after g() the flags are 2, and 2 & 3 is nonzero. With a null handler,
        // null is installed, which drops any earlier listener.
        if ((j & 3) == 0 || viewClickListener == null) {
            buttonClickHandler = null;
        } else {
            ButtonClickHandler buttonClickHandler2 = this.listener;
            if (buttonClickHandler2 == null) {
                buttonClickHandler2 = new ButtonClickHandler();
                this.listener = buttonClickHandler2;
            }
            // The single listener instance is reused, and only its target is swapped.
            buttonClickHandler2.handler = viewClickListener;
            buttonClickHandler = buttonClickHandler2;
        }
        if ((j & 3) != 0) {
            this.button.setOnClickListener(buttonClickHandler);
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        k();
    }

    @Override
    public final boolean l(int i, Object obj) {
        // Only variable id 9 is accepted; every other id returns false so the caller can report it
        // as unknown.
        if (9 != i) {
            return false;
        }
        setActionHandler((ViewClickListener) obj);
        return true;
    }

    @Override
    public final void setActionHandler(ViewClickListener viewClickListener) {
        this.actionHandler = viewClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public final boolean j(int i, int i2, Object obj) {
        return false;
    }
}
