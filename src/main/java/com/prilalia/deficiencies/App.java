/*
 * Builds the app-wide Dagger component once when the process starts and exposes it statically, so
 * activities and fragments can inject themselves.
 */
package com.prilalia.deficiencies;

import android.app.Application;

import com.prilalia.deficiencies.di.component.AppComponent;
import com.prilalia.deficiencies.di.component.DaggerAppComponent;
import com.prilalia.deficiencies.di.module.ApplicationModule;

public class App extends Application {

    /**
     * Set in onCreate, so it is null until the Application has been created.
     */
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
