/*
 * Callbacks the main screen implements to receive the crop menu, the nutrient list, a fragment to
 * swap in, error messages and changes to title visibility.
 */
package com.prilalia.deficiencies.di.view;

import androidx.fragment.app.Fragment;

import com.prilalia.deficiencies.beans.server.CropsResponse;
import com.prilalia.deficiencies.beans.server.nutrientModel.NutrientModel;

import java.util.List;

public interface MainView {

    void showMenu(List<CropsResponse.Data> crops);

    void setNutrientList(List<NutrientModel.Datum> data);

    void changeFragment(Fragment fragment);

    void showError(String message);

    void hideShowTitle(boolean show);

}
