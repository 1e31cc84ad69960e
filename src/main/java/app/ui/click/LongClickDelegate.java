package app.ui.click;

import android.view.View;

import com.melraria.astro.infra.model.commute.Commute;

import app.ui.base.ViewLongClickListener;

import databinding.CommuteItemBindingImpl;

public final class LongClickDelegate implements View.OnLongClickListener {
    public final LongClickCallback clickCallback;

    public LongClickDelegate(LongClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean onLongClick(View view) {
        // Both casts require the callback to be a CommuteItemBindingImpl, or they throw
        // ClassCastException.
        Commute item = ((CommuteItemBindingImpl)clickCallback).commute;
        ViewLongClickListener handler = ((CommuteItemBindingImpl)clickCallback).selectionHandler;

        // With no selection handler, false is returned and the long click stays unconsumed.
        return handler != null && handler.onItemLongClick(view, item);
    }

    public interface LongClickCallback {
    }
}
