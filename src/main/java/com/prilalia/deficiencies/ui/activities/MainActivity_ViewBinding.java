/*
 * Connects MainActivity's view fields and tab click handlers to the views in its inflated layout,
 * and undoes that connection on unbind. The constructor looks up every view by ID under the source
 * view, failing if one is absent or of the wrong type. It attaches debouncing listeners that
 * forward taps to the activity's tab and privacy-policy methods. The clickable views are also kept
 * in private fields so unbind can detach their listeners after nulling the activity's fields; the
 * binding is single-use, since target is cleared on the first unbind.
 */
package com.prilalia.deficiencies.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.ui.views.HackyDrawerLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; the activity's own
   * fields are nulled separately.
   */
  private View tabDeficiencyView;

  private View tabNutrientView;

  private View tabAgroLiquidView;

  private View tabPrilaLiaView;

  private View tabHelpView;

  private View privacyPolicyView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every ID must exist in the activity's
    // content hierarchy; call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Shared temporary: each clickable view is fetched once, cast into the activity field,
    // remembered for unbind and given its listener before the variable is reused for the next one.
    View view;
    // findRequiredViewAsType throws, with the quoted field description in the message, if the ID
    // is missing or the view has another type, so layout changes surface at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", HackyDrawerLayout.class);
    target.mLViewCrops = Utils.findRequiredViewAsType(source, R.id.lViewCrops, "field 'mLViewCrops'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tabDeficiency, "field 'mTabDeficiency' and method 'tabDeficiency'");
    target.mTabDeficiency = Utils.castView(view, R.id.tabDeficiency, "field 'mTabDeficiency'", LinearLayout.class);
    tabDeficiencyView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap calls tabDeficiency once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabDeficiency();
      }
    });
    // The nutrient tab is stored in tabNutrientTab, with no m prefix, while its click goes to
    // tabNutrient; a second view, nutrientTab, is bound separately further down.
    view = Utils.findRequiredView(source, R.id.tabNutrientTab, "field 'tabNutrientTab' and method 'tabNutrient'");
    target.tabNutrientTab = Utils.castView(view, R.id.tabNutrientTab, "field 'tabNutrientTab'", LinearLayout.class);
    tabNutrientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabNutrient();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabAgroLiquid, "field 'mTabAgroLiquid' and method 'tabAgroLiquid'");
    target.mTabAgroLiquid = Utils.castView(view, R.id.tabAgroLiquid, "field 'mTabAgroLiquid'", LinearLayout.class);
    tabAgroLiquidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabAgroLiquid();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabPrilaLia, "field 'mTabPrilaLia' and method 'tabPrilaLia'");
    target.mTabPrilaLia = Utils.castView(view, R.id.tabPrilaLia, "field 'mTabPrilaLia'", LinearLayout.class);
    tabPrilaLiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabPrilaLia();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabHelp, "field 'mTabHelp' and method 'tabHelp'");
    target.mTabHelp = Utils.castView(view, R.id.tabHelp, "field 'mTabHelp'", LinearLayout.class);
    tabHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabHelp();
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mMainTitle'", TextView.class);
    // The privacy-policy text behaves like the tabs: clicking it calls privacyPolicy, and its
    // listener is detached in unbind.
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy' and method 'privacyPolicy'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicy();
      }
    });
    // The remaining fields are lookup-only and have no listeners, so unbind only nulls them.
    target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rlPrivacyPolicy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
    target.wvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.wvPrivacyPolicy, "field 'wvPrivacyPolicy'", WebView.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.container, "field 'contentFrame'", FrameLayout.class);
    target.nutrientTab = Utils.findRequiredViewAsType(source, R.id.nutrientTab, "field 'nutrientTab'", LinearLayout.class);
    target.llNutriant = Utils.findRequiredViewAsType(source, R.id.llNutriant, "field 'llNutriant'", LinearLayout.class);
    target.rvNutrient = Utils.findRequiredViewAsType(source, R.id.rvNutrient, "field 'rvNutrient'", RecyclerView.class);
    target.tvBeansHeader = Utils.findRequiredViewAsType(source, R.id.tvBeansHeader, "field 'tvBeansHeader'", TextView.class);
    target.nutrientTabFirst = Utils.findRequiredViewAsType(source, R.id.nutrientTabFirst, "field 'nutrientTabFirst'", SwipeRefreshLayout.class);
    target.nutrientTabSecond = Utils.findRequiredViewAsType(source, R.id.nutrientTabSecond, "field 'nutrientTabSecond'", LinearLayout.class);
    // The WebView field wvLoadHtmlNutrient is read from ID tvSecondTittle, so that layout element
    // must stay a WebView or binding fails with a cast error.
    target.wvLoadHtmlNutrient = Utils.findRequiredViewAsType(source, R.id.tvSecondTittle, "field 'wvLoadHtmlNutrient'", WebView.class);
    target.tvSecondBeansTittle = Utils.findRequiredViewAsType(source, R.id.tvSecondBeansTittle, "field 'tvSecondBeansTittle'", TextView.class);
    target.pbShowLoadData = Utils.findRequiredViewAsType(source, R.id.pbShowLoadData, "field 'pbShowLoadData'", ProgressBar.class);
    target.pbShow = Utils.findRequiredViewAsType(source, R.id.pbShow, "field 'pbShow'", ProgressBar.class);
    target.tvBeans = Utils.findRequiredViewAsType(source, R.id.tvBeans, "field 'tvBeans'", TextView.class);
    // bottomView is bound as a plain View, with no type check.
    target.bottomView = Utils.findRequiredView(source, R.id.bottom, "field 'bottomView'");
    target.llWebviewTest = Utils.findRequiredViewAsType(source, R.id.llWebviewTest, "field 'llWebviewTest'", LinearLayout.class);
    target.setTittleWebview = Utils.findRequiredViewAsType(source, R.id.setTittleWebview, "field 'setTittleWebview'", TextView.class);
    target.webViewImageBack = Utils.findRequiredViewAsType(source, R.id.webViewImageBack, "field 'webViewImageBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, so a repeated unbind
    // throws instead of clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references lets the views be released even if the activity instance
    // outlives its view hierarchy.
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mLViewCrops = null;
    target.mTabDeficiency = null;
    target.tabNutrientTab = null;
    target.mTabAgroLiquid = null;
    target.mTabPrilaLia = null;
    target.mTabHelp = null;
    target.mMainTitle = null;
    target.tvPrivacyPolicy = null;
    target.rlPrivacyPolicy = null;
    target.wvPrivacyPolicy = null;
    target.contentFrame = null;
    target.nutrientTab = null;
    target.llNutriant = null;
    target.rvNutrient = null;
    target.tvBeansHeader = null;
    target.nutrientTabFirst = null;
    target.nutrientTabSecond = null;
    target.wvLoadHtmlNutrient = null;
    target.tvSecondBeansTittle = null;
    target.pbShowLoadData = null;
    target.pbShow = null;
    target.tvBeans = null;
    target.bottomView = null;
    target.llWebviewTest = null;
    target.setTittleWebview = null;
    target.webViewImageBack = null;

    // Listeners are removed before each view is dropped, so the views no longer hold anonymous
    // classes that reference the activity.
    tabDeficiencyView.setOnClickListener(null);
    tabDeficiencyView = null;
    tabNutrientView.setOnClickListener(null);
    tabNutrientView = null;
    tabAgroLiquidView.setOnClickListener(null);
    tabAgroLiquidView = null;
    tabPrilaLiaView.setOnClickListener(null);
    tabPrilaLiaView = null;
    tabHelpView.setOnClickListener(null);
    tabHelpView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
