/*
 * Common activity base that hides the soft keyboard when a screen opens and gives subclasses the
 * application-wide dependency component.
 */
package com.prilalia.deficiencies.ui.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.prilalia.deficiencies.App;
import com.prilalia.deficiencies.di.component.AppComponent;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so each subclass window starts with the keyboard hidden.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public AppComponent getAppComponent() {
        return App.getAppComponent();
    }
}
