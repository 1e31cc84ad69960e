package app.lifecycle;

/**
 * An activity whose toolbar can show a progress state; toolbar fragments switch it on and off.
 */
public interface ProgressActivity {

    void showProgress();

    void hideProgress();
}
