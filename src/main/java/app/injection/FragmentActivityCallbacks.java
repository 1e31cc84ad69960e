package app.injection;

import androidx.fragment.app.FragmentManager;

/**
 * Fragment lifecycle callbacks that add no behaviour of their own.
 */
public final class FragmentActivityCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
}
