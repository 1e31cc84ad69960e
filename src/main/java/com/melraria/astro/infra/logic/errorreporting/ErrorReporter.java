/*
 * Static helpers that forward fragment navigation and the current user's identity to the Bugsnag
 * client. The class keeps no state of its own beyond two public static fields.
 */
package com.melraria.astro.infra.logic.errorreporting;

import androidx.fragment.app.Fragment;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Client;
import com.melraria.astro.infra.model.User;

import app.callbacks.ActivityTransitionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ErrorReporter {

    /**
     * The trailing braces make this an anonymous ArrayList subclass. It starts empty.
     */
    public static final List<Class> ignoredClasses = new ArrayList<Class>() {};

    public static final ActivityTransitionCallback sharedCallback = new ActivityTransitionCallback(1);

    public static void leaveNavigationBreadcrumb(Fragment fragment, String action) {

        // For example, a fragment of class a.b.HomeFragment with action "onResume" gives metadata
        // "a.b.HomeFragment.onResume" under the breadcrumb name "HomeFragment".
        HashMap metadata = new HashMap<>();
        metadata.put("FragmentLifecycle", fragment.getClass().getName() + "." + action);

        Client client = Bugsnag.getClient();
        String fragmentName = fragment.getClass().getSimpleName();
        BreadcrumbType navigation = BreadcrumbType.NAVIGATION;
        client.leaveBreadcrumb(fragmentName, navigation, metadata);
    }

    public static void clearUser() {

        Bugsnag.clearUser();
    }

    public static void setUser(User model) {

        // A null model leaves any previously set user in place. Only clearUser removes it.
        if (model == null) {
            return;
        }

        String uuid = model.getUuid();
        String email = model.getEmail();
        String fullName = model.getFullName();

        Bugsnag.setUser(uuid, email, fullName);
    }
}
