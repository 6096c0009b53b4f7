/*
 * Robolectric tests of MainActivity's crop and deficiency screens, driven by taps on its views
 * against the ApiServer that launch starts. Before each test, start() launches the app again and
 * waits until the ListFragment shows two rows. The static main and the helpers shown, list, text,
 * tap, showing and pullToRefresh read and drive that activity, and InfoTest imports them too.
 * Server answers arrive on the main looper, so each step that depends on a reply goes through
 * waitFor, which idles the looper until its condition holds or ten seconds pass.
 */
package com.prilalia.deficiencies;

import static host.AndroidHost.launch;
import static host.AndroidHost.rows;
import static host.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilalia.deficiencies.beans.events.CropSelectedEvent;
import com.prilalia.deficiencies.ui.activities.MainActivity;
import com.prilalia.deficiencies.ui.activities.PhotoActivity;
import com.prilalia.deficiencies.ui.fragments.DetailsFragment;
import com.prilalia.deficiencies.ui.fragments.InfoFragment;
import com.prilalia.deficiencies.ui.fragments.ListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CropsTest {

    static MainActivity main;

    @Before
    public void start() throws Exception {
        main = launch();
        // Wheat's list has two rows, so this wait ends only after the first crop's answer is
        // bound, not merely once the fragment is added.
        waitFor(() -> shown() instanceof ListFragment && list().getChildCount() == 2);
    }

    static Fragment shown() {
        // This is null before any fragment is added; tests compare it by identity to detect a
        // replacement.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static RecyclerView list() {
        return main.findViewById(R.id.rvDeficiencies);
    }

    static String text(int id) {
        // If the id is not in main's current layout, findViewById gives null and getText throws
        // NullPointerException.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** A tap, and the main looper run so that the next tap is not taken for a double tap. */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(int id) {
        tap(main.findViewById(id));
    }

    /** Whether a view on the screen shows the text, as a Crouton does. */
    static boolean showing(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so a
        // message that only contains it also counts.
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is read from the private field mListener and called directly, which skips
        // the pull gesture and its animation; getDeclaredField throws NoSuchFieldException if the
        // library has no such field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private void openDetails(int position, String name) throws InterruptedException {
        tap(list().getChildAt(position));
        // The list is checked as well because the details screen keeps showing the crop's two
        // rows.
        waitFor(() -> shown() instanceof DetailsFragment && text(R.id.tvName).equals(name) && list().getChildCount() == 2);
    }

    @Test
    public void startShowsTheCropsInTheDrawerAndTheFirstCropsList() {
        // rows puts two spaces before each name. The drawer shows all four crops in order, and
        // Wheat, the first, is the crop opened at start, so its two deficiencies and its name
        // appear.
        assertEquals("  Wheat\n  Maize\n  Tomato\n  Barley\n", rows(main.findViewById(R.id.lViewCrops)));
        assertEquals("  Nitrogen deficiency\n  Potassium deficiency\n", rows(list()));
        assertEquals("Wheat", text(R.id.mainTitle));
        assertTrue(ShadowLog.getLogsForTag("Retrofit").isEmpty());
    }

    @Test
    public void aCropTappedInTheDrawerShowsItsListWithItsName() throws Exception {
        // Child 1 is Maize. The title alone does not prove the switch, because the list could
        // still show Wheat's rows, so the wait also needs a Zinc row.
        tap(((RecyclerView) main.findViewById(R.id.lViewCrops)).getChildAt(1));
        waitFor(() -> text(R.id.mainTitle).equals("Maize") && rows(list()).contains("Zinc"));
        assertEquals("  Phosphorus deficiency\n  Zinc deficiency\n", rows(list()));

        // Child 3 is Barley, which has no deficiencies, so the list is empty and rows gives "".
        tap(((RecyclerView) main.findViewById(R.id.lViewCrops)).getChildAt(3));
        waitFor(() -> text(R.id.mainTitle).equals("Barley"));
        assertEquals("", rows(list()));
    }

    @Test
    public void aDeficiencyTappedShowsItsDetailsAndTheOthersToSwitchTo() throws Exception {
        openDetails(1, "Potassium deficiency");
        assertEquals("Leaf margins of older leaves scorch brown; stems lodge easily.", text(R.id.tvText));
        assertEquals("  Nitrogen deficiency\n  Potassium deficiency\n", rows(list()));
        // Switching deficiency from the details keeps the crop, so the title stays Wheat.
        openDetails(0, "Nitrogen deficiency");
        assertEquals("Wheat", text(R.id.mainTitle));
    }

    @Test
    public void photosStepWithinTheirEndsAndATapOpensTheFullSizePhoto() throws Exception {
        openDetails(1, "Potassium deficiency");
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnNext).getVisibility());
        // Three Next taps from the first photo end on photo 3, not past it; three Previous taps
        // then stop at photo 1.
        for (int i = 0; i < 3; i++) {
            tap(R.id.btnNext);
        }
        tap(R.id.ivPhoto);
        // getNextStartedActivity removes and returns the intent the tap started; the full-size URL
        // is its "image" extra.
        Intent photo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(photo.getStringExtra("image").endsWith("/photos/wheat-potassium-3.png"));
        for (int i = 0; i < 3; i++) {
            tap(R.id.btnPrevious);
        }
        tap(R.id.ivPhoto);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra("image").endsWith("/photos/wheat-potassium-1.png"));

        // Robolectric only records started activities, so PhotoActivity is built from that intent
        // here to check that the full-size image really loads.
        PhotoActivity shown = Robolectric.buildActivity(PhotoActivity.class, photo).setup().get();
        waitFor(() -> ((ImageView) shown.findViewById(R.id.image)).getDrawable() != null);

        openDetails(0, "Nitrogen deficiency");
        // For Nitrogen deficiency both arrows are GONE, not merely INVISIBLE.
        assertEquals(View.GONE, main.findViewById(R.id.btnPrevious).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void aPhotoTappedRightAfterAnotherDeficiencyIsChosenIsThatDeficiencysPhoto() throws Exception {
        openDetails(1, "Potassium deficiency");
        tap(R.id.btnNext);
        tap(R.id.btnNext);
        // This uses performClick without tap's looper run, so the photo tap comes straight after
        // the switch and must already open Nitrogen's photo, not Potassium's third.
        list().getChildAt(0).performClick();
        tap(R.id.ivPhoto);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra("image").endsWith("/photos/wheat-nitrogen.png"));
    }

    @Test
    public void pullToRefreshInTheDetailsLoadsTheCropAgainAndShowsDetails() throws Exception {
        openDetails(1, "Potassium deficiency");
        Fragment before = shown();
        pullToRefresh(main.findViewById(R.id.srlDetails));
        // The refresh installs a new DetailsFragment, hence the identity check against before; it
        // opens the crop's first deficiency, Nitrogen, rather than Potassium.
        waitFor(() -> shown() != before && shown() instanceof DetailsFragment && list().getChildCount() == 2);
        assertEquals("Nitrogen deficiency", text(R.id.tvName));
        assertEquals("Wheat", text(R.id.mainTitle));
        tap(R.id.ivPhoto);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra("image").endsWith("/photos/wheat-nitrogen.png"));
    }

    @Test
    public void theDeficiencyTabShowsTheSelectedDeficiencyAgain() throws Exception {
        openDetails(1, "Potassium deficiency");
        tap(R.id.tabHelp);
        waitFor(() -> shown() instanceof InfoFragment);
        // Returning from Help must bring back Potassium, the deficiency chosen last, and mark its
        // tab selected.
        tap(R.id.tabDeficiency);
        waitFor(() -> shown() instanceof DetailsFragment && text(R.id.tvName).equals("Potassium deficiency"));
        assertTrue(main.findViewById(R.id.tabDeficiency).isSelected());
    }

    @Test
    public void aServerAnswerWithSuccessFalseShowsItsMessage() throws Exception {
        // Posting to the default EventBus asks for crop 99, which ApiServer answers with success
        // false and this message.
        EventBus.getDefault().post(new CropSelectedEvent(99));
        waitFor(() -> showing("Crop 99 was not found."));
    }
}
