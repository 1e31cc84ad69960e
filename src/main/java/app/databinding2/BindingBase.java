package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's binding classes. Most of them call and override ViewDataBinding's members by
 * their compiled short names; this class maps those names onto the real members:
 * b() executeBindings, e() hasPendingBindings, g() invalidateAll, j(..) and onFieldChange(int,
 * int, Object) onFieldChange, l(..) setVariable, k() requestRebind, c() executes an included
 * binding now, and the fields e and mRoot are the root view. A binding overrides either the short
 * or the real name of each.
 */
public abstract class BindingBase extends ViewDataBinding {
    public final View e;
    public final View mRoot;

    public BindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        e = root;
        mRoot = root;
    }

    public BindingBase(int localFieldCount, View root, Object bindingComponent) {
        this(bindingComponent, root, localFieldCount);
    }

    @Override
    public void executeBindings() {
        b();
    }

    @Override
    public boolean hasPendingBindings() {
        return e();
    }

    @Override
    public void invalidateAll() {
        g();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return j(localFieldId, fieldId, object);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return l(variableId, variable);
    }

    public void b() {
        throw new IllegalStateException(getClass().getName() + " overrides neither b() nor executeBindings()");
    }

    public boolean e() {
        throw new IllegalStateException(getClass().getName() + " overrides neither e() nor hasPendingBindings()");
    }

    public void g() {
        throw new IllegalStateException(getClass().getName() + " overrides neither g() nor invalidateAll()");
    }

    public boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public boolean l(int variableId, Object variable) {
        return false;
    }

    public final void k() {
        requestRebind();
    }

    public final void c() {
        executeBindingsOn(this);
    }
}
