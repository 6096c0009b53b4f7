/*
 * Loads one info screen: the "type" argument becomes a screen key, DeficienciesApi fetches that
 * screen's content asynchronously, and the HTML is written into the WebView. Errors that the
 * server reports are shown one by one through the host's MainView.
 */
package com.prilalia.deficiencies.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalia.deficiencies.App;
import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.api.DeficienciesApi;
import com.prilalia.deficiencies.beans.server.ContentResponse;
import com.prilalia.deficiencies.di.view.MainView;

import java.util.Locale;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The content of one info tab, loaded from the server.
 */
public class InfoFragment extends Fragment {

    @Inject
    DeficienciesApi apiClient;
    @BindView(R.id.wvContent)
    WebView wvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, view);
        App.getAppComponent().inject(this);
        // The tab's title names the screen: "Agro Liquid" asks for agro_liquid.
        String screen = requireArguments().getString("type").toLowerCase(Locale.ENGLISH).replace(' ', '_');
        // Retrofit delivers this callback on the main thread, so the WebView can be touched
        // directly.
        apiClient.getAdditionalContent(screen, new Callback<ContentResponse>() {
            @Override
            public void success(ContentResponse contentResponse, Response response) {
                if (contentResponse.isSuccess()) {
                    // A null base URL loads the HTML with no origin, so relative links and images
                    // in it cannot resolve against the server.
                    wvContent.loadDataWithBaseURL(null, contentResponse.getData().getContent(), "text/html", "UTF-8", null);
                } else {
                    // Each error gets its own showError call, so two errors produce two messages.
                    for (com.prilalia.deficiencies.beans.server.Error error : contentResponse.getError()) {
                        ((MainView) requireActivity()).showError(error.getMessage());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        return view;
    }
}
