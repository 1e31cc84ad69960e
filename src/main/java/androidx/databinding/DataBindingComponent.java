package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for an app. The app's bindings use
 * only static binding adapters, so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
