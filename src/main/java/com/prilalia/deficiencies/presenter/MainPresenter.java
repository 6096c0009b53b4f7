/*
 * Coordinates the main screen: loads the crop menu, chooses the fragment for a menu title and crop
 * id, and loads a crop's deficiencies before showing them. It also registers the device for push
 * and fetches the nutrient encyclopedia. Every server call is an asynchronous Retrofit callback;
 * data goes to the view on success, and server error lists are shown one message at a time.
 * Deficiency lists reach the details screen through UserManager as JSON, while push registration
 * chains registerDevice into connectAppToDevice, which records the token.
 */
package com.prilalia.deficiencies.presenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.api.DeficienciesApi;
import com.prilalia.deficiencies.beans.server.CropResponseData;
import com.prilalia.deficiencies.beans.server.CropsResponse;
import com.prilalia.deficiencies.beans.server.DeficienciesResponse;
import com.prilalia.deficiencies.beans.server.GeneralResponse;
import com.prilalia.deficiencies.beans.server.nutrientModel.NutrientModel;
import com.prilalia.deficiencies.di.view.MainView;
import com.prilalia.deficiencies.ui.fragments.DetailsFragment;
import com.prilalia.deficiencies.ui.fragments.InfoFragment;
import com.prilalia.deficiencies.ui.fragments.ListFragment;
import com.google.gson.Gson;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainPresenter implements BasePresenter<MainView> {

    private final UserManager userManager;
    private final DeficienciesApi apiClient;
    private MainView view;
    /**
     * Filled by fetchData; while it is null, getCropName returns an empty name.
     */
    private List<CropsResponse.Data> crops;
    private List<DeficienciesResponse.Data> deficiencies;
    /**
     * Last crop whose deficiencies were requested, reused by onRefresh; 0 means no crop has been
     * chosen.
     */
    private int cropId = 0;

    public MainPresenter(UserManager userManager, DeficienciesApi apiClient) {
        this.userManager = userManager;
        this.apiClient = apiClient;
    }

    @Override
    public void init(MainView view) {
        this.view = view;
    }

    public void fetchData() {
        // Server-reported errors and failed calls both reach the view.
        apiClient.getCrops("images", new Callback<CropsResponse>() {
            @Override
            public void success(CropsResponse cropsResponse, Response response) {
                if (cropsResponse.isSuccess()) {
                    crops = cropsResponse.getData();
                    view.showMenu(crops);
                } else {
                    for (com.prilalia.deficiencies.beans.server.Error error : cropsResponse.getError()) {
                        view.showError(error.getMessage());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.showError(String.valueOf(error.getMessage()));
            }
        });
    }

    public void getFragment(String title, Resources resources, int id) {
        Fragment fragment;
        Bundle args = new Bundle();
        // Any title other than the deficiency string shows InfoFragment, with the title as its
        // type.
        if (!title.equals(resources.getString(R.string.deficiency))) {
            fragment = new InfoFragment();
            args.putString("type", title);
            view.hideShowTitle(true);
        } else if (userManager.isDeficiencyMainSelected() || id == 0) {
            fragment = new DetailsFragment();
            args.putInt("crop_id", id);
            args.putString("name", getCropName(id));
            view.hideShowTitle(true);
        } else {
            fragment = new ListFragment();
            args.putString("name", getCropName(id));
        }
        fragment.setArguments(args);
        view.changeFragment(fragment);
    }

    /**
     * Linear search of the loaded crops that returns the first match, or "" when crops is null or
     * no id matches.
     */
    private String getCropName(int id) {
        String name = "";
        if (crops != null)
            for (CropsResponse.Data crop : crops) {
                if (crop.getId() == id) {
                    name = crop.getName();
                    break;
                }
            }
        return name;
    }

    /**
     * Clears the stored selection so fetchDeficiencies finds nothing the next time a details
     * screen starts.
     */
    public void onDestroy() {
        userManager.setSelectedDeficiency("");
        userManager.deficiencyMainSelected(false);
    }

    public void onRefresh(String type, Resources resources) {
        // Reuses cropId, so with cropId 0 this only swaps the fragment and makes no network call.
        getDeficienciesForCrop(cropId, type, resources);
    }

    public void setMainDeficiencyNotSelected() {
        userManager.deficiencyMainSelected(false);
    }

    public void getDeficienciesForCrop(int id, String type, Resources resources) {
        // Only the deficiency type with a real crop needs a server fetch; every other case goes
        // straight to getFragment.
        if (type.equals(resources.getString(R.string.deficiency)) && id != 0) {
            // Set before the request returns, so a refresh reuses this crop even if the request
            // fails.
            cropId = id;
            apiClient.getCropDeficiencies(id, "deficiencies", new Callback<CropResponseData>() {
                @Override
                public void success(CropResponseData cropResponse, Response response) {
                    if (cropResponse.isSuccess()) {
                        deficiencies = cropResponse.getData().getDeficiencies();
                        // Both values are stored as JSON for DetailsFragmentPresenter to read
                        // back, with the first deficiency selected. An empty list selects none.
                        userManager.setTempDeficiencies(new Gson().toJson(deficiencies));
                        userManager.setSelectedDeficiency(deficiencies.isEmpty() ? "" : new Gson().toJson(deficiencies.get(0)));
                        userManager.setDeficiencyPosition(0);
                        // The fragment is swapped only after the data is stored, so the details
                        // screen reads the new list.
                        getFragment(type, resources, id);
                    } else {
                        for (com.prilalia.deficiencies.beans.server.Error error : cropResponse.getError()) {
                            view.showError(error.getMessage());
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    view.showError(String.valueOf(error.getMessage()));
                }
            });
        } else {
            getFragment(type, resources, id);
        }
    }

    public void registerForPush(final String token, String deviceId) {
        apiClient.registerDevice(token, "Android", deviceId, new Callback<GeneralResponse>() {
            @Override
            public void success(GeneralResponse generalResponse, Response response) {
                if (generalResponse.isSuccess()) {
                    connectToApp(token);
                } else {
                    for (com.prilalia.deficiencies.beans.server.Error error : generalResponse.getError()) {
                        // An "already taken" error counts as already registered, so the app still
                        // connects; other errors are dropped.
                        if (error.getMessage().contains("has already been taken")) {
                            connectToApp(token);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void connectToApp(final String token) {
        apiClient.connectAppToDevice(token, "Deficiencies", new Callback<GeneralResponse>() {
            @Override
            public void success(GeneralResponse generalResponse, Response response) {
                if (generalResponse.isSuccess()) {
                    // The same token is saved as both the push token and the device token.
                    userManager.activatePush();
                    userManager.setPushToken(token);
                    userManager.setDeviceToken(token);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void checkToken(String deviceId, String call) {
        // Re-registers only when a push token was saved earlier; call is used only in the log
        // line.
        if (!TextUtils.isEmpty(userManager.getPushToken())) {
            Log.e("TAG", "check when api call " + call);
            registerForPush(userManager.getPushToken(), deviceId);
        }
    }


    public void getNutrientsEncyclopedia() {
        apiClient.getNutrientsEncyclopedia(new Callback<NutrientModel>() {
            @Override
            public void success(NutrientModel nutrientModel, Response response) {
                if (nutrientModel.getSuccess()) {
                    Log.e("TAG", "get getNutrientsEncyclopedia String " + nutrientModel.getData());
                    view.setNutrientList(nutrientModel.getData());
                } else {
                    // The whole errors object is shown as one string, unlike the other calls,
                    // which show each message separately.
                    view.showError(nutrientModel.getErrors().toString());

                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.showError(String.valueOf(error.getMessage()));
            }
        });
    }
}
