/*
 * Shows one deficiency with its first thumbnail, plus a list of the crop's deficiencies, while
 * DetailsFragmentPresenter holds the state and decides what to show. onCreateView binds the views,
 * injects the presenter, hands this fragment to presenter.init and then asks for the list, and the
 * presenter calls back through the DetailsFragmentView methods. Clicks on the photo and on the
 * arrows go straight to the presenter, and errors go to the host activity, which must implement
 * MainView.
 */
package com.prilalia.deficiencies.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalia.deficiencies.App;
import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.beans.server.DeficienciesResponse;
import com.prilalia.deficiencies.di.view.DetailsFragmentView;
import com.prilalia.deficiencies.di.view.MainView;
import com.prilalia.deficiencies.presenter.DetailsFragmentPresenter;
import com.prilalia.deficiencies.ui.activities.PhotoActivity;
import com.prilalia.deficiencies.ui.adapters.DeficienciesAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * One deficiency (name, text, photos) and the crop's other deficiencies to switch to.
 */
public class DetailsFragment extends Fragment implements DetailsFragmentView {

    @Inject
    DetailsFragmentPresenter presenter;
    @BindView(R.id.srlDetails)
    SwipeRefreshLayout srlDetails;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.btnPrevious)
    Button btnPrevious;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.rvDeficiencies)
    RecyclerView rvDeficiencies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, view);
        // Injection comes after ButterKnife.bind and before any presenter call, because the
        // presenter's callbacks touch the bound views.
        App.getAppComponent().getDetailsFragmentSubComponent().inject(this);
        presenter.init(this);
        // The refresh reloads the crop and comes back to the details, not to the list.
        srlDetails.setOnRefreshListener(() -> {
            presenter.mainDeficiencySelected(true);
            presenter.onRefresh();
        });
        rvDeficiencies.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.fetchDeficiencies();
        // requireArguments throws if the fragment was created without arguments, and an empty or
        // missing name leaves the saved title unchanged.
        String name = requireArguments().getString("name");
        if (!TextUtils.isEmpty(name)) {
            presenter.saveTitle(name);
        }
        return view;
    }

    @OnClick(R.id.btnPrevious)
    void previousImage() {
        presenter.previousImage();
    }

    @OnClick(R.id.btnNext)
    void nextImage() {
        presenter.nextImage();
    }

    @OnClick(R.id.ivPhoto)
    void photo() {
        presenter.openPhoto();
    }

    @Override
    public void setDeficiencies(List<DeficienciesResponse.Data> deficienciesList) {
        // Builds a fresh adapter on each call, and a tap passes the row index to
        // presenter.deficiencySelected.
        rvDeficiencies.setAdapter(new DeficienciesAdapter(deficienciesList, presenter::deficiencySelected));
    }

    @Override
    public void showDeficiencyInfo(DeficienciesResponse.Data deficiencyData) {
        tvName.setText(deficiencyData.getName());
        tvText.setText(deficiencyData.getText());
        if (deficiencyData.getImages().isEmpty()) {
            hideImage();
        } else {
            changeImage(deficiencyData.getImages().get(0).getSource().getThumb());
        }
    }

    @Override
    public void changeTitle(String title) {
        // Routes the title through the presenter rather than posting it here, so the presenter
        // decides how the main screen learns it.
        presenter.sendEventToMain(title);
    }

    @Override
    public void showFlipperNext() {
        btnPrevious.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideImageNavigation() {
        btnPrevious.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
    }

    /**
     * Casts the host activity to MainView, so a host that does not implement it throws
     * ClassCastException on the first error.
     */
    @Override
    public void showError(String error) {
        ((MainView) requireActivity()).showError(error);
    }

    @Override
    public void hideImage() {
        ivPhoto.setVisibility(View.GONE);
    }

    @Override
    public void changeImage(String path) {
        // Picasso loads off the main thread and sets the bitmap when done, and a later load into
        // the same view cancels the earlier request.
        Picasso.get().load(path).into(ivPhoto);
    }

    @Override
    public void openPhoto(String url) {
        // Passes the URL under the "image" key, which PhotoActivity must read with that same key.
        startActivity(new Intent(getActivity(), PhotoActivity.class).putExtra("image", url));
    }
}
