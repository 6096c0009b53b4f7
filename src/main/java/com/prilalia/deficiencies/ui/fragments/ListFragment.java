/*
 * Reads the crop's deficiency list back from UserManager, shows it through DeficienciesAdapter,
 * and posts the crop name as the main title. A tap writes the chosen record, its position and a
 * flag back to UserManager and posts FragmentLoaded, so the next screen learns the choice from
 * UserManager rather than from arguments.
 */
package com.prilalia.deficiencies.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalia.deficiencies.App;
import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.beans.events.ChangeMainTitle;
import com.prilalia.deficiencies.beans.events.FragmentLoaded;
import com.prilalia.deficiencies.beans.server.DeficienciesResponse;
import com.prilalia.deficiencies.ui.adapters.DeficienciesAdapter;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The deficiencies of one crop, which MainPresenter stored as JSON before showing this fragment.
 */
public class ListFragment extends Fragment {

    @Inject
    UserManager userManager;
    @BindView(R.id.rvDeficiencies)
    RecyclerView rvDeficiencies;
    /**
     * A fixed-size list from Arrays.asList, and the same list indexes taps, so a position maps
     * straight to the stored record.
     */
    private List<DeficienciesResponse.Data> deficiencies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        App.getAppComponent().inject(this);
        // Parsing to an array and then wrapping it spares Gson a generic type token; a null stored
        // string makes fromJson return null, and Arrays.asList then throws.
        deficiencies = Arrays.asList(new Gson().fromJson(userManager.getTempDeficiencies(), DeficienciesResponse.Data[].class));
        rvDeficiencies.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDeficiencies.setAdapter(new DeficienciesAdapter(deficiencies, this::deficiencySelected));
        // The title comes from the name argument, so requireArguments throws if the fragment was
        // given no arguments.
        EventBus.getDefault().post(new ChangeMainTitle(requireArguments().getString("name")));
        return view;
    }

    /**
     * Stores the choice the way DetailsFragmentPresenter reads it back; MainActivity then opens the
     * details on FragmentLoaded.
     */
    private void deficiencySelected(int position) {
        userManager.setSelectedDeficiency(new Gson().toJson(deficiencies.get(position)));
        userManager.setDeficiencyPosition(position);
        userManager.deficiencyMainSelected(true);
        EventBus.getDefault().post(new FragmentLoaded());
    }
}
