/*
 * Fills an empty-state panel with a title line, an icon, an optional link and a description, and
 * decides whether the whole panel is visible. Each setter stores one value, sets its input bit and
 * calls k(); l maps variable ids to those setters. b snapshots and clears the bits under the lock,
 * adds branch bits to its local copy, computes each view value only under the masks that are
 * dirty, and then writes the views under the same masks. Panel visibility depends on enabled and,
 * when that is false, on whether the action Resource is loading and empty.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melraria.astro.R;
import com.melraria.astro.infra.ui.text.LinkTextView;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.base.ViewClickListener;
import text.TextBindingAdapter;
import app.model.ActionModel;
import app.remote.Resource;
import ui.adapter.ViewBindings;

public final class EmptyStateBindingImpl extends LinkTextBaseBinding {

    public ClickHandlerListener clickHandler;

    /**
     * Input bits: 0x1 enabled, 0x2 the subtitle field, 0x4 icon, 0x8 linkStyle, 0x10 the title
     * field, 0x20 action, 0x40 full rebind from g. b adds branch bits to its local copy:
     * 0x80/0x100 enabled false/true, 0x200/0x400 actionIdle false/true, 0x800/0x1000 subtitle
     * empty/non-empty, 0x2000/0x4000 linkStyle absent/present, 0x8000/0x10000 action
     * absent/present, 0x20000/0x40000 icon absent/present.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public EmptyStateBindingImpl(View root, androidx.databinding.DataBindingComponent bindings) {
        // Asks for 5 slots: 0 rootLayout, 1 iconView, 2 descriptionView, 3 titleView, 4
        // linkTextView, matching the super call below.
        this(root, bindings, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 5, null, null));
    }

    private EmptyStateBindingImpl(View root, androidx.databinding.DataBindingComponent bindings, Object[] views) {
        super(bindings, root, (TextView) views[3], (ImageView) views[1], (LinkTextView) views[4], (TextView) views[2]);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.linkTextView.setTag(null);
        this.descriptionView.setTag(null);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean enabled = this.enabled;
        String subtitle = this.subtitle;
        Drawable icon = this.icon;
        ActionModel linkStyle = this.linkStyle;
        String title = this.title;
        Resource action = this.action;

        // Mask 0x61 is enabled, action or full rebind; all three feed rootVisible. Only the false
        // branch (0x80) opens the action checks further down.
        if ((dirtyFlags & 0x61L) != 0L) {
            if (enabled) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        boolean subtitleNotEmpty;
        // Mask 0x42 is the subtitle field or a full rebind; the empty test here decides whether
        // the default message replaces it further down.
        if ((dirtyFlags & 0x42L) != 0L) {
            subtitleNotEmpty = !TextUtils.isEmpty(subtitle);
            if (subtitleNotEmpty) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        } else {
            subtitleNotEmpty = false;
        }
        boolean hasIcon;
        // Mask 0x44 is icon or full rebind; a null icon is replaced with the default drawable
        // further down.
        if ((dirtyFlags & 0x44L) != 0L) {
            hasIcon = icon != null;
            if (hasIcon) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        } else {
            hasIcon = false;
        }
        boolean hasLinkStyle;
        ClickHandlerListener linkStyleGetClickListener;
        // Mask 0x48 is linkStyle or full rebind. The ClickHandlerListener is created once and only
        // its handler is swapped; a linkStyle without a clickListener yields a null listener,
        // which clears any earlier one on linkTextView.
        if ((dirtyFlags & 0x48L) != 0L) {
            ViewClickListener linkHandler = linkStyle != null ? linkStyle.clickListener : null;
            hasLinkStyle = linkStyle != null;
            if (hasLinkStyle) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
            if (linkHandler != null) {
                linkStyleGetClickListener = clickHandler;
                if (linkStyleGetClickListener == null) {
                    linkStyleGetClickListener = new ClickHandlerListener();
                    clickHandler = linkStyleGetClickListener;
                }
                linkStyleGetClickListener.handler = linkHandler;
            } else {
                linkStyleGetClickListener = null;
            }
        } else {
            linkStyleGetClickListener = null;
            hasLinkStyle = false;
        }
        // Mask 0x50 covers the title field, which setSubtitle fills; the empty test later decides
        // whether descriptionView is hidden.
        boolean titleEmpty = (dirtyFlags & 0x50L) != 0L ? TextUtils.isEmpty(title) : false;
        // Bit 0x4000 is set just above only when linkStyle is present, so its text is read only
        // then.
        String linkStyleGetText = (dirtyFlags & 0x4000L) != 0L && linkStyle != null ? linkStyle.text : null;
        // Example: setTitle("") sets 0x2, TextUtils.isEmpty returns true, and titleView shows
        // R.string.empty_message_default in place of the empty string; null is treated the same
        // way.
        if ((dirtyFlags & 0x42L) != 0L) {
            if (!subtitleNotEmpty) {
                subtitle = titleView.getResources().getString(R.string.empty_message_default);
            }
        } else {
            subtitle = null;
        }
        boolean hasAction;
        // Reached only when enabled is false in a pass that touched enabled, action or a full
        // rebind; while enabled is true the action is never inspected.
        if ((dirtyFlags & 0x80L) != 0L) {
            hasAction = action != null;
            if (hasAction) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
        } else {
            hasAction = false;
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            if (!hasIcon) {
                icon = AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_empty_dog_sad_small);
            }
        } else {
            icon = null;
        }
        // Clears the link text when linkStyle is absent, so no leftover value is written.
        if ((dirtyFlags & 0x48L) == 0L || !hasLinkStyle) {
            linkStyleGetText = null;
        }
        boolean actionIdle;
        if ((dirtyFlags & 0x10000L) != 0L) {
            // Calls isLoading() only when the action is present (bit 0x10000); a loading action
            // makes actionIdle false.
            actionIdle = !(action != null ? action.isLoading() : false);
        } else {
            actionIdle = false;
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            if (!hasAction) {
                actionIdle = false;
            }
            if (actionIdle) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        } else {
            actionIdle = false;
        }
        // Example: enabled false, action present, isLoading() false and isEmpty2() true set bits
        // 0x80, 0x10000 and 0x400, so actionIdle and actionEmpty are both true and rootVisible is
        // true. If isLoading() were true, 0x200 is set, isEmpty2 is never called and the panel is
        // hidden.
        boolean actionEmpty = (dirtyFlags & 0x400L) != 0L && action != null ? action.isEmpty2() : false;
        // The layout shows when enabled, or when a finished, empty result is present.
        boolean rootVisible = (dirtyFlags & 0x61L) != 0L
                ? enabled || ((dirtyFlags & 0x80L) != 0L && actionIdle && actionEmpty)
                : false;

        // Each view is written only under the mask that computed its value, so an input that did
        // not change leaves its view untouched.
        if ((dirtyFlags & 0x42L) != 0L) {
            TextBindingAdapter.setText(this.titleView, subtitle);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            this.iconView.setImageDrawable(icon);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            ViewBindings.setVisible(this.linkTextView, hasLinkStyle);
            this.linkTextView.setOnClickListener(linkStyleGetClickListener);
            TextBindingAdapter.setText(this.linkTextView, linkStyleGetText);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // Passes titleEmpty to ViewBindings.setGone, then writes the text, null included.
            ViewBindings.setGone(this.descriptionView, titleEmpty);
            TextBindingAdapter.setText(this.descriptionView, title);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            ViewBindings.setVisible(this.rootLayout, rootVisible);
        }
    }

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
            // 64 is bit 0x40, which is part of every input mask (0x42, 0x44, 0x48, 0x50, 0x61), so
            // the first pass writes every view.
            dirtyFlags = 64L;
        }
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        // Routes ids to setters: 60 enabled, 25 setTitle, 32 icon, 77 linkStyle, 125 setSubtitle,
        // 98 action; unknown ids return false. For id 60 the Boolean is unboxed, so a null value
        // throws NullPointerException.
        switch (variableId) {
            case 60:
                setEnabled((Boolean) variable);
                break;
            case 25:
                setTitle((String) variable);
                break;
            case 32:
                setIcon((Drawable) variable);
                break;
            case 77:
                setLinkStyle((ActionModel) variable);
                break;
            case 125:
                setSubtitle((String) variable);
                break;
            case 98:
                setAction((Resource) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void setTitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        k();
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        k();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        k();
    }

    @Override
    public final void setLinkStyle(ActionModel linkStyle) {
        this.linkStyle = linkStyle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(77);
        k();
    }

    @Override
    public final void setAction(Resource action) {
        this.action = action;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(98);
        k();
    }

    @Override
    public final void setSubtitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(125);
        k();
    }

    // Listener Stub Implementations
    public static final class ClickHandlerListener implements View.OnClickListener {
        public ViewClickListener handler;

        @Override
        public final void onClick(View view) {
            // b sets handler before attaching this listener, so it is non-null whenever
            // linkTextView can call it.
            handler.onViewClick(view);
        }
    }

}
