/*
 * Stores each model inside a ModelWrapper and uses the wrapper's consumed flag as its selection
 * state. wrap turns a plain model list into such wrappers, ready for submitList, and the diff
 * matches items across lists by model uuid. The selection methods read or set consumed across the
 * current items.
 */
package ui.adapter;

import util.AppInjector;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ModelWrapper;

import com.melraria.astro.infra.model.Model;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter<T extends Model, V extends ViewDataBinding> extends DiffListAdapter<ModelWrapper<T>, V> {

    public SelectableAdapter(Context context) {
        super(context);
    }

    /**
     * Uses raw types and casts every element to Model, returning an empty list whenever
     * AppInjector.isEmpty reports the input as empty.
     */
    public static ArrayList wrap(List items) {
        if (AppInjector.isEmpty(items))
            return new ArrayList(0);

        ArrayList list = new ArrayList(items.size());
        for (Model m : (List<Model>) items) {
            list.add(new ModelWrapper<>(m));
        }
        return list;
    }

    @Override
    public final boolean areItemsTheSame(ModelWrapper<T> oldItem, ModelWrapper<T> newItem) {
        // A null uuid never matches, so such items are always treated as different and the diff
        // shows them as removed and inserted.
        return oldItem != null && newItem != null &&
                oldItem.model.getUuid() != null &&
                oldItem.model.getUuid().equals(newItem.model.getUuid());
    }

    public final ArrayList<Integer> getSelectedPositions() {
        if (AppInjector.isEmpty(items))
            return new ArrayList<>(0);

        // Positions are collected in list order.
        int c = items.size();
        ArrayList<Integer> list = new ArrayList<>(c);
        for (int i = 0; i < c; i++) {
            if (items.get(i).consumed)
                list.add(i);
        }
        return list;
    }

    public final ArrayList<T> getSelectedItems() {
        if (AppInjector.isEmpty(items))
            return new ArrayList<>(0);

        ArrayList<T> list = new ArrayList();
        for (ModelWrapper<T> item : items) {
            if (item.consumed)
                list.add(item.model);
        }
        return list;
    }

    /**
     * Notifies with a full refresh only when some flag actually changed; selecting everything when
     * all items are already selected sends no notification.
     */
    public final void setAllSelected(boolean value, boolean notify) {
        if (AppInjector.isEmpty(items))
            return;

        boolean should_update = false;
        for (ModelWrapper<T> t : items) {
            if (t.consumed == value)
                continue;

            t.consumed = value;
            should_update = true;
        }
        if (notify && should_update)
            a.a();
    }
}
