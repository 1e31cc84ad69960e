/*
 * Application entry point that builds the dependency component, then on create observes the
 * process lifecycle, starts Bugsnag with an error callback, tags reports with the stored user,
 * adds the injected logging tree and sets a refresh flag in the preferences store. The three
 * public fields are read right after super.onCreate, so they must be set by then.
 */
package com.melraria.astro;

import androidx.lifecycle.ProcessLifecycleOwner;

import base.BaseApplication;
import app.di2.AppComponent;
import app.lifecycle.AppForegroundObserver;
import logging.Logger;
import reporting.ErrorReportCallback;
import app.injection.PreferencesStore;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Client;
import com.bugsnag.android.NativeInterface;
import com.melraria.astro.infra.logic.errorreporting.ErrorReporter;
import com.melraria.astro.infra.model.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MelrariaApplication extends BaseApplication {

    public AppForegroundObserver lifecycleObserver;

    public PreferencesStore dataStore;

    public Logger.Tree logTree;

    @Override
    public final AppComponent createComponent() {
        // The builder carries this application into the component it builds.
        AppComponent.Builder builder = new AppComponent.Builder();
        builder.application = this;
        return new AppComponent(builder);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        List<Class> ignoredClasses = ErrorReporter.ignoredClasses;

        // Start Bugsnag and register the error callback once
        Bugsnag.init(this);
        // The callback is registered after Bugsnag.init, which creates the client it attaches to.
        ErrorReportCallback errorCallback = new ErrorReportCallback();
        Bugsnag.beforeNotify(errorCallback);

        User user = (User) dataStore.getObject("DataStore.user", User.class);

        ErrorReporter.setUser(user);

        // Plant the injected logging tree
        Logger.Tree logTree = this.logTree;
        // A null tree, or the root tree itself, is rejected before the shared list is touched.
        if (logTree == null) {
            ArrayList trees = Logger.trees;
            throw new NullPointerException("tree == null");
        }
        if (logTree == Logger.ROOT) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        ArrayList trees = Logger.trees;
        // Adding to the list and rebuilding the array under one lock keeps treeArray in step with
        // trees.
        synchronized (trees) {
            trees.add(logTree);
            Logger.treeArray = (Logger.Tree[]) trees.toArray(new Logger.Tree[trees.size()]);
        }

        dataStore.putBoolean("DataStore.refreshUserOnStart", true);
    }
}
