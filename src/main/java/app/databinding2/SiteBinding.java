/*
 * Holds the ImageView of a site item with two variables, a Site and a ViewItemListener; subclasses
 * implement setSite and setHandler to store them and apply them to the view.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import com.melraria.astro.infra.model.site.Site;
import app.ui.base.ViewItemListener;

public abstract class SiteBinding extends BindingBase {

    public static final int CLASS_INIT;

    public final ImageView imageView;

    public Site site;

    public ViewItemListener handler;

    static {
        CLASS_INIT = 0;
    }

    public SiteBinding(Object bindingComponent, View root, ImageView imageView) {
        super(0, root, bindingComponent);
        this.imageView = imageView;
    }

    public abstract void setSite(Site site);

    public abstract void setHandler(ViewItemListener handler);
}
