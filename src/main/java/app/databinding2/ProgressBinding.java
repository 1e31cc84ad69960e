/*
 * Abstract binding for one progress bar, holding its max and progress values, with setters for a
 * subclass to implement.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

public abstract class ProgressBinding extends BindingBase {
    public int max;
    public int progress;
    public final ProgressBar progressBar;

    public ProgressBinding(Object bindingComponent, View view, ProgressBar progressBar) {
        super(0, view, bindingComponent);
        this.progressBar = progressBar;
    }

    public abstract void setMax(int max);

    public abstract void setProgress(int progress);
}
