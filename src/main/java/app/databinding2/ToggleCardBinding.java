/*
 * Binds a card with a clickable ConstraintLayout container, a toggle text view and a subtitle
 * view. The card has four variables: visible, text, action handler and label. Each setter stores
 * its value, sets its own dirty bit, notifies its property id and calls k(). b() takes the bits
 * and updates only the views whose bits are set. g() sets bit 16, which all of b()'s masks
 * include, so everything is refreshed.
 */
package app.databinding2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.adapter.ViewBindings;
import com.melraria.astro.R;
import app.ui.base.ViewClickListener;
import text.TextBindingAdapter;

public final class ToggleCardBinding extends ToggleTextBinding {
    /**
     * Bit 1 is visible, 2 is text, 4 is action handler, 8 is label and 16 comes from g(). It
     * starts at -1 and is guarded by synchronized(this).
     */
    public long dirtyFlags;
    /**
     * Created lazily by b() and reused afterwards, with only its handler swapped.
     */
    public ClickHandler listener;
    public final ConstraintLayout container;
    public final TextView subtitleView;

    public ToggleCardBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // In the mapped array, slot 0 is the container, slot 1 is the toggle view passed to the
        // parent and slot 2 is the subtitle.
        this(root, bindingComponent, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ToggleCardBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.container = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.subtitleView = textView;
        textView.setTag(null);
        this.toggleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    public static final class ClickHandler implements View.OnClickListener {
        public ViewClickListener handler;

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            this.handler.onViewClick(v);
        }
    }

    /**
     * Every value is computed first and every view is written afterwards, and each group is
     * guarded by its own mask.
     */
    @Override
    public final void b() {
        ClickHandler clickHandler;
        long j2;
        boolean z;
        boolean z2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z3 = this.visible;
        String str = this.text;
        ViewClickListener viewClickListener = this.actionHandler;
        String str2 = this.label;
        // Each mask is one variable's bit plus 16. For example, after only setLabel the flags are
        // 8: 8 & 24 is nonzero but 8 & 17, 8 & 18 and 8 & 20 are 0, so only the subtitle is
        // touched.
        long j3 = j2 & 17;
        long j4 = j2 & 18;
        if (j4 != 0) {
            // The toggle view is shown only for non-empty text, so both null and "" hide it.
            z = !TextUtils.isEmpty(str);
        } else {
            z = false;
        }
        long j5 = j2 & 20;
        // With no handler, null is installed, which removes any earlier click listener from the
        // container.
        if (j5 == 0 || viewClickListener == null) {
            clickHandler = null;
        } else {
            ClickHandler clickHandler2 = this.listener;
            if (clickHandler2 == null) {
                clickHandler2 = new ClickHandler();
                this.listener = clickHandler2;
            }
            clickHandler2.handler = viewClickListener;
            clickHandler = clickHandler2;
        }
        long j6 = j2 & 24;
        if (j6 != 0) {
            // The subtitle is shown only when the label has text, by the same rule as the toggle.
            z2 = !TextUtils.isEmpty(str2);
        } else {
            z2 = false;
        }
        if (j3 != 0) {
            ViewBindings.setGone(this.container, z3);
        }
        if (j5 != 0) {
            this.container.setOnClickListener(clickHandler);
        }
        if (j6 != 0) {
            ViewBindings.setVisible(this.subtitleView, z2);
            TextBindingAdapter.setText(this.subtitleView, str2);
        }
        if (j4 != 0) {
            ViewBindings.setVisible(this.toggleView, z);
            TextBindingAdapter.setText(this.toggleView, str);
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
            // 16 falls inside all four masks, so the next pass rewrites every view.
            this.dirtyFlags = 16L;
        }
        k();
    }

    @Override
    public final boolean l(int i, Object obj) {
        // A null Boolean for id 45 throws NullPointerException when it is unboxed for setVisible.
        if (45 == i) {
            setVisible((Boolean) obj);
        } else if (125 == i) {
            setText((String) obj);
        } else if (9 == i) {
            setActionHandler((ViewClickListener) obj);
        } else if (122 != i) {
            return false;
        } else {
            setLabel((String) obj);
        }
        return true;
    }

    @Override
    public final void setActionHandler(ViewClickListener viewClickListener) {
        this.actionHandler = viewClickListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public final void setVisible(boolean z) {
        this.visible = z;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        k();
    }

    @Override
    public final void setLabel(String str) {
        this.label = str;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(122);
        k();
    }

    @Override
    public final void setText(String str) {
        this.text = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(125);
        k();
    }

    @Override
    public final boolean j(int i, int i2, Object obj) {
        return false;
    }
}
