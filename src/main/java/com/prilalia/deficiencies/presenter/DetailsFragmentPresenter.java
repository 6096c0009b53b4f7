/*
 * Drives the deficiency details screen from two JSON values that UserManager holds: the selected
 * deficiency and the full list for the current crop. fetchDeficiencies must run first, because it
 * fills the list that selection and image navigation index into. The selected deficiency index
 * lives in UserManager, while the image index lives here and resets on each selection. Changes go
 * out on the EventBus so other screens can reload or retitle.
 */
package com.prilalia.deficiencies.presenter;

import android.text.TextUtils;

import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.beans.events.ChangeMainTitle;
import com.prilalia.deficiencies.beans.events.FragmentLoaded;
import com.prilalia.deficiencies.beans.events.RefreshEvent;
import com.prilalia.deficiencies.beans.server.DeficienciesResponse;
import com.prilalia.deficiencies.di.view.DetailsFragmentView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailsFragmentPresenter implements BasePresenter<DetailsFragmentView> {

    private final UserManager userManager;
    private List<DeficienciesResponse.Data> deficiencies;
    private DetailsFragmentView view;
    /**
     * Index into the images of the deficiency at UserManager's deficiency position; nextImage and
     * previousImage keep it within 0..size-1.
     */
    private int imagePosition = 0;

    public DetailsFragmentPresenter(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public void init(DetailsFragmentView view) {
        this.view = view;
    }

    public void fetchDeficiencies() {
        // With no stored selection the view is left untouched and the list stays null.
        if (!TextUtils.isEmpty(userManager.getSelectedDeficiency())) {
            DeficienciesResponse.Data deficiency = new Gson().fromJson(userManager.getSelectedDeficiency(), DeficienciesResponse.Data.class);
            view.showDeficiencyInfo(deficiency);
            // With fewer than two images there is nothing to step through; for example, a single
            // image hides the arrows.
            if (deficiency.getImages().size() < 2) {
                view.hideImageNavigation();
            }
            if (!TextUtils.isEmpty(userManager.getTempDeficiencies())) {
                // Copying into an ArrayList gives a resizable list rather than the fixed-size view
                // that Arrays.asList returns.
                deficiencies = new ArrayList<>(Arrays.asList(new Gson().fromJson(userManager.getTempDeficiencies(), DeficienciesResponse.Data[].class)));
                view.setDeficiencies(deficiencies);
            }

        }
    }

    public void mainDeficiencySelected(boolean selected) {
        userManager.deficiencyMainSelected(selected);
    }

    public void deficiencySelected(int pos) {
        // Positions past the end, or any call made before the list is loaded, are ignored.
        if (deficiencies != null && deficiencies.size()>pos) {
            userManager.setDeficiencyPosition(pos);
            imagePosition = 0;
            view.showDeficiencyInfo(deficiencies.get(pos));
            if (deficiencies.get(pos).getImages().size() < 2) {
                view.hideImageNavigation();
            }
            // Storing the new selection as JSON lets fetchDeficiencies restore it later;
            // FragmentLoaded then notifies listeners.
            userManager.setSelectedDeficiency(new Gson().toJson(deficiencies.get(pos)));
            EventBus.getDefault().post(new FragmentLoaded());
        }
    }

    public void onRefresh() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    public void saveTitle(String title) {
        userManager.setTitle(title);
        sendEventToMain(title);
    }

    public void nextImage() {
        // Stops at the last image: with 3 images, imagePosition 2 equals size-1, so nothing
        // changes.
        if (imagePosition != deficiencies.get(userManager.getDeficiencyPosition()).getImages().size() - 1) {
            imagePosition++;
            view.changeImage(deficiencies.get(userManager.getDeficiencyPosition()).getImages().get(imagePosition).getSource().getThumb());
        }
    }

    public void previousImage() {
        // Stops at the first image, so the index never goes below 0.
        if (imagePosition != 0) {
            imagePosition--;
            view.changeImage(deficiencies.get(userManager.getDeficiencyPosition()).getImages().get(imagePosition).getSource().getThumb());
        }
    }

    public void openPhoto() {
        // Opens the original-size source, while stepping through images shows thumbnails.
        view.openPhoto(deficiencies.get(userManager.getDeficiencyPosition()).getImages().get(imagePosition).getSource().getOrig());
    }

    public void sendEventToMain(String name) {
        EventBus.getDefault().post(new ChangeMainTitle(name));
    }
}
