package com.melraria.astro.infra.logic.errorreporting;

import android.content.SharedPreferences;

import helpers.AppInjector;

import androidx.fragment.app.Fragment;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Client;
import com.bugsnag.android.f;
import com.bugsnag.android.k_2;
import com.bugsnag.android.l0_2;
import com.melraria.astro.infra.model.User;

import app.callbacks.ActivityTransitionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mirrors the signed-in user and fragment navigation into Bugsnag.
 */
public final class ErrorReporter {

    public static final List<Class> ignoredClasses = new ArrayList<Class>() {};

    public static final ActivityTransitionCallback sharedCallback = new ActivityTransitionCallback(1);

    public static void leaveNavigationBreadcrumb(Fragment fragment, String action) {

        HashMap metadata = new HashMap<>();
        // The metadata holds the fully qualified class name plus the action, e.g.
        // "…HomeFragment.onResume", while the breadcrumb message is only "HomeFragment".
        metadata.put("FragmentLifecycle", fragment.getClass().getName() + "." + action);

        Client client = f.b();
        String fragmentName = fragment.getClass().getSimpleName();
        BreadcrumbType navigation = BreadcrumbType.NAVIGATION;
        client.e(fragmentName, navigation, metadata);
    }

    /**
     * Resets the user id to a default built from "id", clears email and name, then deletes the
     * same "user.*" keys that setUser may persist.
     */
    public static void clearUser() {

        Client client = f.b();
        String idKey = "id";
        String defaultUserId = AppInjector.combine(idKey, client.d.a());

        l0_2 metaData = client.g;
        metaData.b(defaultUserId);
        metaData.a(null);
        metaData.c(null);

        SharedPreferences prefs = client.c.getSharedPreferences("com.bugsnag.android", 0);
        prefs.edit().remove("user.id").remove("user.email").remove("user.name").apply();
    }

    public static void setUser(User model) {

        // A null model leaves the current user unchanged.
        if (model == null) {
            return;
        }

        String uuid = model.getUuid();
        String email = model.getEmail();
        String fullName = model.getFullName();

        Client client = f.b();

        l0_2 metaData = client.g;
        metaData.b(uuid);

        k_2 config = client.a;
        boolean trackingSessions = config.k;
        // Each field is always set on metaData, but it is written under its "user.*" key only
        // while config.k is true.
        if (trackingSessions) {
            client.h("user.id", uuid);
        }

        metaData = client.g;
        metaData.a(email);

        config = client.a;
        trackingSessions = config.k;

        if (trackingSessions) {
            client.h("user.email", email);
        }

        metaData = client.g;
        metaData.c(fullName);

        config = client.a;
        trackingSessions = config.k;

        if (trackingSessions) {
            client.h("user.name", fullName);
        }
    }
}
