/*
 * Callbacks a details screen implements to receive deficiency lists, one deficiency's info, title
 * and image changes, photo opening and error messages.
 */
package com.prilalia.deficiencies.di.view;

import com.prilalia.deficiencies.beans.server.DeficienciesResponse;

import java.util.List;

public interface DetailsFragmentView {

    void setDeficiencies(List<DeficienciesResponse.Data> deficienciesList);

    void showDeficiencyInfo(DeficienciesResponse.Data deficiencyData);

    void changeTitle(String title);

    void showFlipperNext();

    void hideImageNavigation();

    void showError(String error);

    void hideImage();
    void changeImage(String path);
    void openPhoto(String url);

}
