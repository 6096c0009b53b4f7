/*
 * Dagger root component built from three modules. It injects fields directly into three UI classes
 * and hands out fresh subcomponents for the main screen and the details fragment. Both
 * subcomponents reuse this component's singleton-scoped bindings, such as the shared UserManager.
 */
package com.prilalia.deficiencies.di.component;

import com.prilalia.deficiencies.di.module.ApiModule;
import com.prilalia.deficiencies.di.module.ApplicationModule;
import com.prilalia.deficiencies.di.module.NetworkModule;
import com.prilalia.deficiencies.ui.activities.SplashActivity;
import com.prilalia.deficiencies.ui.fragments.InfoFragment;
import com.prilalia.deficiencies.ui.fragments.ListFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, NetworkModule.class, ApiModule.class})
public interface AppComponent {

    void inject(SplashActivity splashActivity);

    void inject(InfoFragment infoFragment);

    void inject(ListFragment listFragment);


    MainComponent getMainSubComponent();

    DetailsFragmentComponent getDetailsFragmentSubComponent();
}
