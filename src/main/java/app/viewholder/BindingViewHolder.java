package app.viewholder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the typed binding so click handlers can reach the row's views.
 */
public final class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /** The holder's adapter position, under the compiled short name the click handlers call. */
    public final int c() {
        return getAdapterPosition();
    }
}
