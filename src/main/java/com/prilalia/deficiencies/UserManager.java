/*
 * Keeps small app settings in the injected SharedPreferences, one fixed key per value: the
 * selected deficiency, the crop title, a temporary deficiencies string, push state and tokens, a
 * main-selection flag, a list position and a zip code. Each setter writes through apply(), which
 * updates the in-memory store at once and saves to disk in the background, so a getter called
 * right after a setter already sees the new value. When a key is absent, getters fall back to ""
 * for strings, false for flags and 0 for the position.
 */
package com.prilalia.deficiencies;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserManager {

    /**
     * These strings are the stored identity of each value; changing one makes values already saved
     * under the old key unreachable on installed devices.
     */
    private static final String TITLE = "com.lps.agrif.TITLE";
    private static final String SELECTED_DEFICIENCY = "com.lps.agrif.SELECTED_DEFICIENCY";
    private static final String TEMP_DEFICIENCIES = "com.lps.agrif.TEMP_DEFICIENCIES";
    private static final String PUSH_TOKEN = "com.lps.agrif.PUSH_TOKEN";
    private static final String PUSH_ACTIVATED = "com.lps.agrif.PUSH_ACTIVATED";
    private static final String DEVICE_TOKEN = "com.lps.agrif.DEVICE_TOKEN";
    private static final String DEFICIENCY_MAIN_SELECTED = "com.lps.agrif.DEFICIENCY_MAIN_SELECTED";
    private static final String DEFICIENCY_POSITION = "com.lps.agrid.DEFICIENCY_POSITION";
    private static final String ZIP_CODE = "com.lps.agrid.ZIP_CODE";

    /**
     * Set only by the constructor; with the Singleton scope, every class injected from one
     * component shares this instance and therefore one view of the stored values.
     */
    private final SharedPreferences prefs;

    @Inject
    public UserManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Store last used deficiency
     * @param deficiency name
     */
    public void setSelectedDeficiency(String deficiency) {
        prefs.edit().putString(SELECTED_DEFICIENCY, deficiency).apply();
    }

    public String getSelectedDeficiency() {
        return prefs.getString(SELECTED_DEFICIENCY, "");
    }

    /**
     * Store last used crop title
     * @param title crop title
     */
    public void setTitle(String title) {
        prefs.edit().putString(TITLE, title).apply();
    }

    public String getTitle() {
        return prefs.getString(TITLE, "");
    }

    /**
     * Stored as one opaque string; its format is decided entirely by the callers that write and
     * read it.
     */
    public void setTempDeficiencies(String defcData) {
        prefs.edit().putString(TEMP_DEFICIENCIES, defcData).apply();
    }

    public String getTempDeficiencies() {
        return prefs.getString(TEMP_DEFICIENCIES, "");
    }

    public boolean isPushActivated() {
        return prefs.getBoolean(PUSH_ACTIVATED, false);
    }

    /**
     * Only ever writes true; no method here turns push back off, so once set, isPushActivated
     * stays true until the preferences are cleared.
     */
    public void activatePush() {
        prefs.edit().putBoolean(PUSH_ACTIVATED, true).apply();
    }

    public void setDeviceToken(String token) {
        prefs.edit().putString(DEVICE_TOKEN, token).apply();
    }

    public String getDeviceToken() {
        return prefs.getString(DEVICE_TOKEN, "");
    }

    public void deficiencyMainSelected(boolean selected) {
        prefs.edit().putBoolean(DEFICIENCY_MAIN_SELECTED, selected).apply();
    }

    public boolean isDeficiencyMainSelected() {
        return prefs.getBoolean(DEFICIENCY_MAIN_SELECTED, false);
    }

    public void setDeficiencyPosition(int position) {
        prefs.edit().putInt(DEFICIENCY_POSITION, position).apply();
    }

    /**
     * A stored 0 and a missing value both return 0, so callers cannot tell them apart.
     */
    public int getDeficiencyPosition() {
        return prefs.getInt(DEFICIENCY_POSITION, 0);
    }

    public void setPushToken(String token) {
        prefs.edit().putString(PUSH_TOKEN, token).apply();
    }

    public String getPushToken() {
        return prefs.getString(PUSH_TOKEN, "");
    }

    public void setZipCode(String zipCode) {
        prefs.edit().putString(ZIP_CODE, zipCode).apply();
    }

    public String getZipCode() {
        return prefs.getString(ZIP_CODE, "");
    }
}
