package base;

import android.app.Application;

import app.di2.AppComponent;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Builds the application's component on create and injects the application; activities,
 * fragments, services and receivers find their injectors through it.
 */
public abstract class BaseApplication extends Application implements HasAndroidInjector {

    public AppComponent component;

    public abstract AppComponent createComponent();

    @Override
    public void onCreate() {
        super.onCreate();
        component = createComponent();
        component.inject(this);
    }

    public final AppComponent component() {
        return component;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return component.androidInjector;
    }
}
