/*
 * Main screen of the app: a drawer lists crops, bottom tabs switch the content area, a container
 * frame holds deficiency fragments, a panel shows a nutrient encyclopedia grid with an HTML detail
 * view, and a web view shows the privacy policy. The injected MainPresenter does the loading and
 * answers through MainView callbacks such as showMenu, changeFragment, setNutrientList and
 * showError. EventBus events posted elsewhere drive crop selection, titles and refreshes while the
 * activity is started. Panels are switched by setting visibilities, and cropTitle and
 * nutrientEncyclopediaList are shared by several handlers. A location flow runs from the
 * permission check to getCurrentLocation to onLocationChanged, which stores the postal code used
 * for checkToken and push registration.
 */
package com.prilalia.deficiencies.ui.activities;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.beans.events.ChangeMainTitle;
import com.prilalia.deficiencies.beans.events.CropSelectedEvent;
import com.prilalia.deficiencies.beans.events.FragmentLoaded;
import com.prilalia.deficiencies.beans.events.GcmRegistrationComplete;
import com.prilalia.deficiencies.beans.events.RefreshEvent;
import com.prilalia.deficiencies.beans.server.CropsResponse;
import com.prilalia.deficiencies.beans.server.nutrientModel.NutrientModel;
import com.prilalia.deficiencies.di.component.ClickItem;
import com.prilalia.deficiencies.di.view.MainView;
import com.prilalia.deficiencies.presenter.MainPresenter;
import com.prilalia.deficiencies.ui.adapters.CropsAdapter;
import com.prilalia.deficiencies.ui.adapters.NutrientEncyclopediaAdapter;
import com.prilalia.deficiencies.ui.views.HackyDrawerLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's MainView, as the LocationListener registered in getCurrentLocation, and
 * as the ClickItem passed with the activity to NutrientEncyclopediaAdapter.
 */
public class MainActivity extends BaseActivity implements MainView, LocationListener, ClickItem {

    @BindView(R.id.container)
    FrameLayout contentFrame;
    @BindView(R.id.mainTitle)
    TextView mMainTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    HackyDrawerLayout mDrawerLayout;
    @BindView(R.id.lViewCrops)
    RecyclerView mLViewCrops;
    @BindView(R.id.tabDeficiency)
    LinearLayout mTabDeficiency;
    @BindView(R.id.tabAgroLiquid)
    LinearLayout mTabAgroLiquid;
    @BindView(R.id.tabPrilaLia)
    LinearLayout mTabPrilaLia;
    @BindView(R.id.tabHelp)
    LinearLayout mTabHelp;
    @BindView(R.id.nutrientTab)
    LinearLayout nutrientTab;
    /**
     * Grid panel of the encyclopedia with pull-to-refresh. It is shown or hidden opposite to
     * nutrientTabSecond.
     */
    @BindView(R.id.nutrientTabFirst)
    SwipeRefreshLayout nutrientTabFirst;
    @BindView(R.id.rvNutrient)
    RecyclerView rvNutrient;
    @BindView(R.id.pbShowLoadData)
    ProgressBar pbShowLoadData;
    @BindView(R.id.tabNutrientTab)
    LinearLayout tabNutrientTab;
    @BindView(R.id.llNutriant)
    LinearLayout llNutriant;
    /**
     * Bound to the view id tvSecondTittle. It is the WebView that renders a nutrient's HTML in
     * showHtmlContent, and it is reset to about:blank by setTabs and by every path back to the
     * grid.
     */
    @BindView(R.id.tvSecondTittle)
    WebView wvLoadHtmlNutrient;
    /**
     * Detail panel of the encyclopedia. onBackPressed tests its visibility to decide whether Back
     * returns to the grid or goes to the default handling.
     */
    @BindView(R.id.nutrientTabSecond)
    LinearLayout nutrientTabSecond;
    @BindView(R.id.tvBeans)
    TextView tvBeans;
    @BindView(R.id.setTittleWebview)
    TextView setTittleWebview;
    @BindView(R.id.tvBeansHeader)
    TextView tvBeansHeader;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.rlPrivacyPolicy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.wvPrivacyPolicy)
    WebView wvPrivacyPolicy;
    @BindView(R.id.pbShow)
    ProgressBar pbShow;

    /**
     * Bottom bar, hidden while a nutrient detail is open and shown again when returning to the
     * grid.
     */
    @BindView(R.id.bottom)
    View bottomView;
    @BindView(R.id.llWebviewTest)
    LinearLayout llWebviewTest;
    @BindView(R.id.tvSecondBeansTittle)
    TextView tvSecondBeansTittle;
    @BindView(R.id.webViewImageBack)
    ImageView webViewImageBack;
    /**
     * Request code for the notification permission, matched in onRequestPermissionsResult. The GPS
     * settings screen uses 100 instead.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Last title received through ChangeMainTitle. It is shown when the deficiency tab is selected
     * and is placed in every encyclopedia header. While still empty, the header ends after
     * "Nutrient Encyclopedia / ".
     */
    String cropTitle = "";
    private LocationManager locationManager;
    /**
     * Filled by getCurrentLocation from getBestProvider and used there only for
     * getLastKnownLocation.
     */
    private String provider;
    /**
     * This same list instance is handed to each NutrientEncyclopediaAdapter, so clearing it
     * empties the grid on the next notify. showHtmlContent reads entries from it by adapter
     * position.
     */
    private List<NutrientModel.Datum> nutrientEncyclopediaList = new ArrayList<>();
    @Inject
    MainPresenter presenter;
    /**
     * Holds the stored zip code. An empty string means no postal code is known yet, which decides
     * the branches in onCreate and onLocationChanged.
     */
    @Inject
    UserManager usermanager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before anything below touches them, including the toolbar and drawer
        // setup.
        ButterKnife.bind(this);
        // Injection must come before presenter.init, because presenter and usermanager are null
        // until this call fills them.
        getAppComponent().getMainSubComponent().inject(this);
        presenter.init(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The toolbar becomes the action bar only when the theme supplies none. Its own title is
        // hidden because mMainTitle shows every title.
        if (getSupportActionBar() == null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.drawer_opened, R.string.drawer_closed);
        mDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // The progress overlay shown next blocks touches until a presenter callback calls
        // dismissProgressDialog.
        presenter.fetchData();
        showProgressDialog();
        // With no stored zip, checkToken goes out with an empty code. onLocationChanged calls it
        // again once a real postal code is found, but only while the stored zip is still empty.
        if (usermanager.getZipCode().isEmpty()) {
            presenter.checkToken("","call if condition blank value");
        } else {
            presenter.checkToken(usermanager.getZipCode(),"call else condition blank value"+ usermanager.getZipCode());
        }
        checkPermission();
        // Registers the encyclopedia listeners. tabNutrient depends on this, since it triggers
        // llNutriant's listener through performClick.
        nutrientEncyclopedia();
        // Ask for notification permission on Android 13 (API 33) and above
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) { // 33
            checkAndRequestNotificationPermission();
        }
    }

    @OnClick(R.id.tvPrivacyPolicy)
    void privacyPolicy() {
        // A null layout leaves every tab unselected. setTabs also hides rlPrivacyPolicy through
        // backPrivacyPolicy, so the panel must be made visible after this call, as it is below.
        setTabs(null, getString(R.string.privacy_policy));
        nutrientTab.setVisibility(View.GONE);
        mMainTitle.setVisibility(View.VISIBLE);
        mMainTitle.setText(R.string.privacy_policy);
        contentFrame.setVisibility(View.GONE);
        rlPrivacyPolicy.setVisibility(View.VISIBLE);
        wvPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
        wvPrivacyPolicy.getSettings().setUseWideViewPort(true);
        wvPrivacyPolicy.getSettings().setLoadWithOverviewMode(true);
        // The bar is made visible on every progress report and hidden when the page reaches 100.
        wvPrivacyPolicy.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbShow.setVisibility(View.VISIBLE);
                if (newProgress == 100) {
                    pbShow.setVisibility(View.GONE);

                }
            }
        });
        wvPrivacyPolicy.setWebViewClient(new WebViewController());
        // With no connection nothing is loaded, and the panel keeps whatever the web view last
        // held.
        if (isNetworkAvailable(getApplicationContext())) {
            wvPrivacyPolicy.loadUrl("http://www.policy-host.example/privacy-policy/");

        }
    }

    /**
     * Clears the title and returns the container to view. setTabs calls this first and then sets
     * its own title.
     */
    void backPrivacyPolicy() {
        mMainTitle.setText("");
        contentFrame.setVisibility(View.VISIBLE);
        rlPrivacyPolicy.setVisibility(View.GONE);
    }

    /**
     * Loads each navigated URL in the same WebView and returns true, so links stay inside the
     * panel instead of opening another app.
     */
    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

    }

    /**
     * Returns false when the ConnectivityManager is null or there is no active network. Otherwise
     * it returns whether the active network is connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @OnClick(R.id.tabDeficiency)
    void tabDeficiency() {
        setTabs(mTabDeficiency, getString(R.string.deficiency));
        // Crop id 0 is passed here and for the other content tabs, in contrast to a drawer pick,
        // which passes the chosen crop's id.
        changeFragment(getString(R.string.deficiency), 0);
    }

    @OnClick(R.id.tabAgroLiquid)
    void tabAgroLiquid() {
        setTabs(mTabAgroLiquid, getString(R.string.agro_liquid));
        changeFragment(getString(R.string.agro_liquid), 0);
    }

    @OnClick(R.id.tabPrilaLia)
    void tabPrilaLia() {
        mMainTitle.setVisibility(View.VISIBLE);
        mMainTitle.setText(R.string.prilalia);
        setTabs(mTabPrilaLia, getString(R.string.prilalia));
        changeFragment(getString(R.string.prilalia), 0);
    }

    @OnClick(R.id.tabHelp)
    void tabHelp() {
        setTabs(mTabHelp, getString(R.string.help));
        changeFragment(getString(R.string.help), 0);
    }

    @OnClick(R.id.tabNutrientTab)
    void tabNutrient() {
        // Selects and shows the nutrient tab, then clicks llNutriant so its listener from
        // nutrientEncyclopedia loads the list and sets up the grid panel.
        setTabs(tabNutrientTab, getString(R.string.nutrient_encyclopedia));
        contentFrame.setVisibility(View.GONE);
        nutrientTab.setVisibility(View.VISIBLE);
        llNutriant.performClick();
    }

    /**
     * Resets every tab to unselected, hides the privacy and nutrient panels, and blanks the detail
     * web view. It then selects the given layout, or none when it is null.
     */
    public void setTabs(LinearLayout layout, String title) {
        backPrivacyPolicy();
        nutrientTab.setVisibility(View.GONE);
        mTabDeficiency.setSelected(false);
        mTabAgroLiquid.setSelected(false);
        mTabPrilaLia.setSelected(false);
        mTabHelp.setSelected(false);
        tabNutrientTab.setSelected(false);
        // The deficiency tab ignores the title argument and shows cropTitle, the last title from
        // ChangeMainTitle. That is why the CropSelectedEvent handler passes an empty string.
        if (layout == mTabDeficiency) {
            mMainTitle.setText(cropTitle);
        } else {
            mMainTitle.setText(title);
        }
        // Loading about:blank drops any page, and any media in it, that was left in the detail
        // view.
        wvLoadHtmlNutrient.loadUrl("about:blank");
        mMainTitle.setVisibility(View.VISIBLE);
        if (layout != null)
            layout.setSelected(true);
    }

    @Override
    public void showMenu(List<CropsResponse.Data> data) {
        dismissProgressDialog();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        CropsAdapter cropsAdapter = new CropsAdapter(data);
        mLViewCrops.setLayoutManager(layoutManager);
        mLViewCrops.setAdapter(cropsAdapter);
        mDrawerLayout.openDrawer(Gravity.LEFT);
        changeFragment(getString(R.string.deficiency), 1);
    }

    @Override
    public void showError(String message) {
        dismissProgressDialog();
        // Shows the message as an alert Crouton attached to this activity, after removing the
        // overlay so the screen takes touches again.
        Crouton.makeText(this, message, Style.ALERT).show();
    }

    @Override
    public void changeFragment(Fragment fragment) {
        dismissProgressDialog();
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, "fragment")
                    .addToBackStack("tag")
                    .commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideShowTitle(boolean show) {
        if (show) {
            mMainTitle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the title's space in the layout, so the content below does not
            // shift.
            mMainTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the overlay and asks the presenter for the deficiencies of crop_id under the given
     * title. The container is made visible and the nutrient panel hidden at once, before any
     * result arrives.
     */
    public void changeFragment(String title, int crop_id) {
        showProgressDialog();
        presenter.setMainDeficiencyNotSelected();
        presenter.getDeficienciesForCrop(crop_id, title, getResources());
        contentFrame.setVisibility(View.VISIBLE);
        nutrientTab.setVisibility(View.GONE);
    }


    @Subscribe
    public void onEvent(CropSelectedEvent event) {
        changeFragment(getString(R.string.deficiency), event.getId());
        mDrawerLayout.closeDrawer(Gravity.START);
        setTabs(mTabDeficiency, "");
    }

    @Subscribe
    public void onEvent(ChangeMainTitle event) {
        mMainTitle.setText(event.getTitle());
        cropTitle = event.getTitle();
    }

    @Subscribe
    public void onEvent(FragmentLoaded event) {
        dismissProgressDialog();
        presenter.getFragment(getString(R.string.deficiency), getResources(), 0);
    }


    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {

        presenter.onRefresh(getResources().getString(R.string.deficiency), getResources());

    }

    /**
     * Registers the push token with the current zip code, which is empty if no postal code has
     * been stored yet.
     */
    @Subscribe
    public void onEvent(GcmRegistrationComplete event) {
        presenter.registerForPush(event.getToken(), usermanager.getZipCode());
    }

    @Override
    public void onStart() {
        // Subscriptions exist only between onStart and onStop, so events posted while the activity
        // is stopped are not delivered to it.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Stops the GPS and network updates requested in getCurrentLocation.
        locationManager.removeUpdates(this);
    }

    /**
     * Asks for fine and coarse location through Dexter.
     */
    public void checkPermission() {
        Dexter.withContext(this).withPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Location starts only when both permissions are granted and GPS is on. A
                        // denied permission and GPS turned off both lead to the same settings
                        // dialog.
                        if (report.areAllPermissionsGranted() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            getCurrentLocation();
                        } else {
                            // Permission denied or GPS turned off
                            showGPSDisabledAlertToUser();

                        }


                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();

                    }
                }).check();
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so one of its two buttons must be
     * chosen. The settings screen is opened with request code 100, which onActivityResult checks.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Go to Settings Page To Enable GPS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(callGPSSettingIntent, 100);
                    }
                });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    //GPS OnActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The GPS settings screen always answers RESULT_CANCELED: on code 100 location updates
        // start when GPS is now on and the location permission granted.
        if (requestCode == 100 && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            getCurrentLocation();

        }
    }

    //get current location
    public void getCurrentLocation() {
        Criteria criteria = new Criteria();
        provider = locationManager.getBestProvider(criteria, false);

        locationManager.getLastKnownLocation(provider);

        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f, this);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0f, this);

    }

    @Override
    public void onLocationChanged(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
        try {
            List<Address> addresses =

                    geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                if (usermanager.getZipCode().isEmpty()) {
                    presenter.checkToken(addresses.get(0).getPostalCode(), "Api call when post code get");
                }
                usermanager.setZipCode(addresses.get(0).getPostalCode());
                Log.e("TAG", "Get PostCode" + addresses.get(0).getPostalCode());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "Get current Lat " + latitude);
        Log.e("TAG", "Get current Lng " + longitude);
    }

    @Override
    public void setNutrientList(List<NutrientModel.Datum> list) {
        dismissProgressDialog();
        nutrientEncyclopediaList.clear();
        nutrientEncyclopediaList.addAll(list);
        NutrientEncyclopediaAdapter nutrientEncyclopediaAdapter = new NutrientEncyclopediaAdapter(nutrientEncyclopediaList, this, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvNutrient.setLayoutManager(layoutManager);
        rvNutrient.setAdapter(nutrientEncyclopediaAdapter);
        nutrientTabFirst.setRefreshing(false);
    }

    /**
     * Wires the encyclopedia's entry click, its pull-to-refresh and the detail view's back arrow.
     * It is called once from onCreate.
     */
    private void nutrientEncyclopedia() {

        llNutriant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabs(tabNutrientTab, getString(R.string.nutrient_encyclopedia));
                mDrawerLayout.closeDrawer(Gravity.START);
                showProgressDialog();
                // This runs after setTabs so that tabNutrientTab stays selected, since
                // hideTabSelection leaves that tab alone. The nutrient panel it hides is shown
                // again a few lines down.
                hideTabSelection();
                presenter.getNutrientsEncyclopedia();
                contentFrame.setVisibility(View.GONE);
                rlPrivacyPolicy.setVisibility(View.GONE);
                nutrientTab.setVisibility(View.VISIBLE);
                nutrientTabFirst.setVisibility(View.VISIBLE);
                nutrientTabSecond.setVisibility(View.GONE);
                // Breadcrumb header in two colors. With cropTitle "Beans" it reads "Nutrient
                // Encyclopedia / Beans", because HTML collapses the adjacent spaces into one.
                String html = "<font color=#C2D49A>Nutrient Encyclopedia / </font>"
                        + " "
                        + "<font color=#91A666>" + cropTitle + "</font>";
                tvBeansHeader.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
                // tvBeans shows only the crop title, while the header above shows the full
                // breadcrumb.
                tvBeans.setText(cropTitle);
            }
        });
        // The list is cleared before the reload, and the grid with it; setNutrientList fills it
        // again.
        nutrientTabFirst.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showProgressDialog();
                nutrientEncyclopediaList.clear();
                if (rvNutrient.getAdapter() != null) {
                    rvNutrient.getAdapter().notifyDataSetChanged();
                }
                presenter.getNutrientsEncyclopedia();
            }
        });
        // Performs the same return from detail to grid as onBackPressed. It restores the bottom
        // bar, the privacy link and the toolbar, and unlocks the drawer that showHtmlContent
        // locked.
        webViewImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentFrame.setVisibility(View.GONE);
                rlPrivacyPolicy.setVisibility(View.GONE);
                nutrientTab.setVisibility(View.VISIBLE);
                String html = "<font color=#C2D49A>Nutrient Encyclopedia / </font>"
                        + " "
                        + "<font color=#91A666>" + cropTitle + "</font>";
                tvBeansHeader.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
                nutrientTabFirst.setVisibility(View.VISIBLE);
                nutrientTabSecond.setVisibility(View.GONE);
                wvLoadHtmlNutrient.loadUrl("about:blank");
                bottomView.setVisibility(View.VISIBLE);
                mMainTitle.setText(R.string.nutrient_encyclopedia);
                tvPrivacyPolicy.setVisibility(View.VISIBLE);
                llWebviewTest.setVisibility(View.GONE);
                mToolbar.setVisibility(View.VISIBLE);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        });
    }

    /**
     * Unlike setTabs, it leaves tabNutrientTab's selection and the titles untouched.
     */
    private void hideTabSelection() {
        nutrientTab.setVisibility(View.GONE);
        mTabDeficiency.setSelected(false);
        mTabAgroLiquid.setSelected(false);
        mTabPrilaLia.setSelected(false);
        mTabHelp.setSelected(false);
    }


    @Override
    public void onBackPressed() {
        if (nutrientTabSecond.getVisibility() == View.VISIBLE) {
            contentFrame.setVisibility(View.GONE);
            rlPrivacyPolicy.setVisibility(View.GONE);
            nutrientTab.setVisibility(View.VISIBLE);
            String html = "<font color=#C2D49A>Nutrient Encyclopedia / </font>"
                    + " "
                    + "<font color=#91A666>" + cropTitle + "</font>";
            tvBeansHeader.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
            nutrientTabFirst.setVisibility(View.VISIBLE);
            nutrientTabSecond.setVisibility(View.GONE);
            wvLoadHtmlNutrient.loadUrl("about:blank");
            bottomView.setVisibility(View.VISIBLE);
            mMainTitle.setText(R.string.nutrient_encyclopedia);
            tvPrivacyPolicy.setVisibility(View.VISIBLE);
            llWebviewTest.setVisibility(View.GONE);
            mToolbar.setVisibility(View.VISIBLE);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showHtmlContent(int position) {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        llWebviewTest.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
        tvPrivacyPolicy.setVisibility(View.GONE);
        contentFrame.setVisibility(View.GONE);
        rlPrivacyPolicy.setVisibility(View.GONE);
        nutrientTab.setVisibility(View.VISIBLE);
        pbShowLoadData.setVisibility(View.GONE);
        // With cropTitle "Beans" and an entry named "Zinc", the header reads "Nutrient
        // Encyclopedia / Beans / Zinc", with the last part in the darker green.
        String html = "<font color=#C2D49A>Nutrient Encyclopedia / " + cropTitle + " / </font>"
                + " "
                + "<font color=#91A666>" + nutrientEncyclopediaList.get(position).getName() + "</font>";
        tvBeansHeader.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
        setTittleWebview.setText(nutrientEncyclopediaList.get(position).getName());
        nutrientTabFirst.setVisibility(View.GONE);
        nutrientTabSecond.setVisibility(View.VISIBLE);
        mMainTitle.setText(nutrientEncyclopediaList.get(position).getName());
        tvSecondBeansTittle.setText(nutrientEncyclopediaList.get(position).getName());
        wvLoadHtmlNutrient.setBackgroundResource(R.drawable.webview_background);
        wvLoadHtmlNutrient.setBackgroundColor(Color.TRANSPARENT);
        wvLoadHtmlNutrient.setBackgroundResource(R.drawable.webview_background);
        wvLoadHtmlNutrient.setBackgroundColor(Color.TRANSPARENT);

        // Links tapped in the detail load in place and show the overlay until the page finishes.
        wvLoadHtmlNutrient.setWebViewClient(new WebViewControllerDetail());

        WebSettings webSettings = wvLoadHtmlNutrient.getSettings();
        // Where a setting is set twice below, the later call is the one in effect. For example,
        // media may start without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        wvLoadHtmlNutrient.getSettings().setLoadsImagesAutomatically(true);
        wvLoadHtmlNutrient.getSettings().setJavaScriptEnabled(true);
        wvLoadHtmlNutrient.getSettings().setAllowFileAccess(false);
        wvLoadHtmlNutrient.getSettings().setAllowContentAccess(false);
        wvLoadHtmlNutrient.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvLoadHtmlNutrient.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvLoadHtmlNutrient.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvLoadHtmlNutrient.getSettings().setMediaPlaybackRequiresUserGesture(false);
        wvLoadHtmlNutrient.getSettings().setDomStorageEnabled(true);
        wvLoadHtmlNutrient.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvLoadHtmlNutrient.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvLoadHtmlNutrient.requestFocus(View.FOCUS_DOWN);
        // Full-screen views from the page are added to the drawer layout while the nutrient panel
        // is hidden.
        WebChromeClientCustomPoster webChromeClient = new WebChromeClientCustomPoster(mDrawerLayout, nutrientTab);
        wvLoadHtmlNutrient.setWebChromeClient(webChromeClient);
        // The entry's HTML string is loaded directly with an empty base URL and no history URL.
        wvLoadHtmlNutrient.loadDataWithBaseURL("", nutrientEncyclopediaList.get(position).getHtml(), "text/html", "UTF-8", null);
    }

    /**
     * Besides showing the spinner, it makes the whole window ignore touches until
     * dismissProgressDialog clears the flag. Each show must therefore be followed by a dismiss, or
     * the screen stays untouchable.
     */
    private void showProgressDialog() {
        pbShowLoadData.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void dismissProgressDialog() {
        pbShowLoadData.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void checkAndRequestNotificationPermission() {
        // Runs only from onCreate on API 33 and above. If the permission is already granted, only
        // a log line is written.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    PERMISSION_REQUEST_CODE);
        } else {
            Log.d("Permission", "Notification permission already granted");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only one permission is requested, so index 0 is its result. An empty array, as from
            // an interrupted request, counts as denied. Both outcomes are only logged.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("Permission", "Notification permission granted");
            } else {
                Log.d("Permission", "Notification permission denied");
            }
        }
    }

    /**
     * Shares the activity's overlay with WebChromeClientCustomPoster. Link loads show it, and each
     * finished page, including the first page loaded from the entry's HTML, removes it.
     */
    public class WebViewControllerDetail extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            showProgressDialog();
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog();

        }
    }

    // Shows full-screen (e.g. video) views on top of the drawer layout
    public class WebChromeClientCustomPoster extends WebChromeClient {
        /**
         * parent receives full-screen views and content is hidden while one is shown. Both are
         * passed in by showHtmlContent.
         */
        ViewGroup parent;
        ViewGroup content;
        /**
         * The full-screen view currently added to parent, or null when none is shown.
         */
        View customView;

        public WebChromeClientCustomPoster(ViewGroup parent, ViewGroup content) {
            this.parent = parent;
            this.content = content;
        }

        /**
         * One params object, shared by every full-screen view, that fills parent in both
         * directions.
         */
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            customView = view;
            view.setLayoutParams(layoutParams);
            parent.addView(view);
            content.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            content.setVisibility(View.VISIBLE);
            parent.removeView(customView);
            customView = null;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            showProgressDialog();
            if (newProgress == 100) {

                dismissProgressDialog();
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
    }
}
