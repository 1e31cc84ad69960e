package app.ui.base;

/**
 * Loads the page of a list that starts at the given offset.
 */
public interface PagingListener {
    void loadCommutes(int offset);
}
