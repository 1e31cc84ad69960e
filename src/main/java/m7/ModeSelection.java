package m7;

/**
 * A mode popup together with the label of the mode it preselects.
 */
public final class ModeSelection {
    public final Object popup;
    public final Object label;

    public ModeSelection(Object popup, Object label) {
        this.popup = popup;
        this.label = label;
    }
}
