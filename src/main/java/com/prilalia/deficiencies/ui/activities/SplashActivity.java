package com.prilalia.deficiencies.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.prilalia.deficiencies.UserManager;

import javax.inject.Inject;

/**
 * The launcher, and the screen a notification tap opens: it hands on to MainActivity.
 */
public class SplashActivity extends BaseActivity {

    @Inject
    UserManager profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
