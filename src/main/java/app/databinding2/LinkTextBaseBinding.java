/*
 * Abstract binding base for a link-text row. It holds a title, subtitle, icon, enabled flag, an
 * action Resource and an ActionModel link style, together with title, icon, link-text and
 * description views. Subclasses implement one setter per value, and none of the binding logic
 * lives here.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.remote.Resource;
import com.melraria.astro.infra.ui.text.LinkTextView;
import app.model.ActionModel;

public abstract class LinkTextBaseBinding extends BindingBase {
    public Resource action;
    public boolean enabled;
    public Drawable icon;
    public String title;
    public String subtitle;
    public ActionModel linkStyle;
    public final TextView titleView;
    public final ImageView iconView;
    public final LinkTextView linkTextView;
    public final TextView descriptionView;

    public LinkTextBaseBinding(Object _bindingComponent, View _root, TextView titleView
            , ImageView iconView, LinkTextView linkTextView, TextView descriptionView
    ) {
        super(0, _root, _bindingComponent);
        this.titleView = titleView;
        this.iconView = iconView;
        this.linkTextView = linkTextView;
        this.descriptionView = descriptionView;
    }

    /**
     * Each setter is abstract, so the concrete binding decides how its value reaches the views.
     */
    public abstract void setTitle(String title);

    public abstract void setIcon(Drawable icon);

    public abstract void setEnabled(boolean enabled);

    public abstract void setLinkStyle(ActionModel linkStyle);

    public abstract void setAction(Resource action);

    public abstract void setSubtitle(String subtitle);
}
