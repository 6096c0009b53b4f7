/*
 * Binds the Application as the Context and derives the app's private SharedPreferences from it,
 * each as one instance per component.
 */
package com.prilalia.deficiencies.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    /**
     * The preferences UserManager keeps its values in.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        // The file is named after the package, for example com.prilalia.deficiencies, and is
        // private to the app's own user id.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
