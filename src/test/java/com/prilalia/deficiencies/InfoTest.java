/*
 * Robolectric tests of MainActivity's info screens: the web content tabs, the nutrient grid and
 * its page, server errors, and the privacy page that depends on connectivity. The tests share
 * CropsTest's static main and helpers, so start() sets CropsTest.main from a fresh launch before
 * each test. Web content is checked through Robolectric's ShadowWebView, which records what a
 * WebView was asked to load.
 */
package com.prilalia.deficiencies;

import static com.prilalia.deficiencies.CropsTest.main;
import static com.prilalia.deficiencies.CropsTest.pullToRefresh;
import static com.prilalia.deficiencies.CropsTest.showing;
import static com.prilalia.deficiencies.CropsTest.shown;
import static com.prilalia.deficiencies.CropsTest.tap;
import static com.prilalia.deficiencies.CropsTest.text;
import static host.AndroidHost.launch;
import static host.AndroidHost.rows;
import static host.AndroidHost.server;
import static host.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilalia.deficiencies.ui.fragments.InfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Before
    public void start() throws Exception {
        main = launch();
        // Unlike CropsTest, this waits only until some fragment is shown, because each test moves
        // to another screen right away.
        waitFor(() -> shown() != null);
    }

    private static ShadowWebView web(int id) {
        return shadowOf((WebView) main.findViewById(id));
    }

    private static RecyclerView grid() {
        return main.findViewById(R.id.rvNutrient);
    }

    @Test
    public void eachInfoTabShowsItsContentFromTheServer() throws Exception {
        // tabs and titles match by index, and each page's HTML must open with an h1 holding its
        // title.
        int[] tabs = {R.id.tabAgroLiquid, R.id.tabPrilaLia, R.id.tabHelp};
        String[] titles = {"Agro Liquid", "Prilalia", "Help"};
        for (int i = 0; i < tabs.length; i++) {
            // before is taken anew on each pass, so the wait needs a fragment other than the
            // previous tab's InfoFragment, plus a load recorded on its WebView.
            Fragment before = shown();
            tap(tabs[i]);
            waitFor(() -> shown() != before && shown() instanceof InfoFragment
                    && web(R.id.wvContent).getLastLoadDataWithBaseURL() != null);
            assertEquals(titles[i], text(R.id.mainTitle));
            // data is the HTML string given to the last loadDataWithBaseURL call.
            assertTrue(web(R.id.wvContent).getLastLoadDataWithBaseURL().data.startsWith("<h1>" + titles[i] + "</h1>"));
        }
    }

    @Test
    public void aScreenTheServerLacksShowsItsError() throws Exception {
        // The message quotes "contact" in lower case, and ApiServer echoes the screen parameter as
        // received, so the app sends the name lowercased.
        main.changeFragment("Contact", 0);
        waitFor(() -> showing("Unknown screen \"contact\"."));
    }

    @Test
    public void theNutrientGridRefreshesOpensAPageAndGoesBack() throws Exception {
        tap(R.id.tabNutrientTab);
        waitFor(() -> grid().getChildCount() == 4);
        // Four cells with three columns fill one full row and one cell of the next.
        assertEquals("  Nitrogen\n  Phosphorus\n  Potassium\n  Magnesium\n", rows(grid()));
        assertEquals(3, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        RecyclerView.Adapter<?> loaded = grid().getAdapter();
        pullToRefresh(main.findViewById(R.id.nutrientTabFirst));
        // The refresh must bind a new adapter, so the wait compares identity with the one loaded
        // first.
        waitFor(() -> grid().getAdapter() != loaded && grid().getChildCount() == 4);

        // Child 1 is Phosphorus; its page replaces the grid, with the title set and the HTML
        // loaded into the WebView tvSecondTittle.
        tap(grid().getChildAt(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.nutrientTabSecond).getVisibility());
        assertEquals("Phosphorus", text(R.id.mainTitle));
        assertTrue(web(R.id.tvSecondTittle).getLastLoadDataWithBaseURL().data.startsWith("<h1>Phosphorus</h1>"));
        // Both the page's back button and, below, the activity's back press must hide the page
        // with GONE and show the grid again.
        tap(R.id.webViewImageBack);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nutrientTabFirst).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.nutrientTabSecond).getVisibility());

        tap(grid().getChildAt(0));
        assertEquals("Nitrogen", text(R.id.mainTitle));
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.nutrientTabFirst).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.nutrientTabSecond).getVisibility());
    }

    @Test
    public void aFailedNutrientReloadShowsItsErrorOverAnEmptyGrid() throws Exception {
        tap(R.id.tabNutrientTab);
        waitFor(() -> grid().getChildCount() == 4);
        // down makes every request get 503. The finally resets it because server is static and
        // reused by the tests that follow.
        server.down = true;
        try {
            pullToRefresh(main.findViewById(R.id.nutrientTabFirst));
            // The failed reload must empty the grid, not keep the old cells, and show the status
            // code.
            waitFor(() -> showing("503") && grid().getChildCount() == 0);
        } finally {
            server.down = false;
        }
        // Masking with FLAG_NOT_TOUCHABLE gives 0 only if the window is left accepting touches
        // after the failure.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void thePrivacyPageLoadsOnlyWhileOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that the second tap can run online again.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        tap(R.id.tvPrivacyPolicy);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlPrivacyPolicy).getVisibility());
        // Offline, the privacy layout still shows, but nothing is loaded into its WebView, so the
        // last loaded URL stays null.
        assertNull(web(R.id.wvPrivacyPolicy).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(R.id.tvPrivacyPolicy);
        assertEquals("http://www.policy-host.example/privacy-policy/", web(R.id.wvPrivacyPolicy).getLastLoadedUrl());
        assertEquals("Privacy Policy", text(R.id.mainTitle));
    }
}
