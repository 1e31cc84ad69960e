package app.ui.base;

import com.melraria.astro.infra.model.Model;

import java.util.Objects;

/**
 * Wraps a model together with a flag that marks whether it has already been consumed.
 */
public final class ModelWrapper<T> {

    public final T model;
    public boolean consumed;

    /**
     * The cast to T is unchecked and erased, so a wrong type fails only where model is used.
     */
    public ModelWrapper(Model model) {
        this.model = (T) model;
        this.consumed = false;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModelWrapper<?> that = (ModelWrapper<?>) o;
        return consumed == that.consumed && Objects.equals(model, that.model);
    }

    /**
     * The hash includes consumed, so flipping it changes the hash; don't flip a wrapper held in a
     * hash-based collection.
     */
    @Override public int hashCode() {
        return Objects.hash(model, consumed);
    }
}
