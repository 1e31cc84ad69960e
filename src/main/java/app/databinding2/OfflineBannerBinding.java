/*
 * Abstract binding for a banner layout. It holds a container, an offline view and the included
 * progressInclude binding, plus the values a subclass binds onto them: a listener resource, a
 * visibility flag, and progress and maximum values. OfflineBannerLayoutBinding implements the
 * setters and fills progressInclude from the shared_include_toolbar layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.remote.Resource;

public abstract class OfflineBannerBinding extends BindingBase {
    public final FrameLayout container;
    public final ToolbarBinding progressInclude;
    public final View offlineView;
    public Resource listener;
    public boolean visible;
    public int progressValue;
    public int maxValue;

    public OfflineBannerBinding(final Object bindingComponent, final View view, final View offlineView, final FrameLayout container, final ToolbarBinding progressInclude) {
        super(1, view, bindingComponent);
        this.offlineView = offlineView;
        this.container = container;
        this.progressInclude = progressInclude;
    }

    public abstract void setListener(final Resource p0);

    public abstract void setVisible(final boolean p0);

    public abstract void setProgressValue(final int p0);

    public abstract void setMaxValue(final int p0);
}
