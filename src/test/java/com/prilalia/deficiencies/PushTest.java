/*
 * Robolectric tests of push registration, zip codes taken from location, and notifications. user
 * works on the package-named private SharedPreferences, so a test can seed a zip code or token
 * before launch and read what the app stored. registered() looks for an exact form among the POSTs
 * ApiServer recorded, and newToken calls MyFirebaseMessagingService as the messaging library does
 * when the token changes. The location tests replace Geocoder with Geocoder4000 and grant or deny
 * permissions through launch; the notification tests check what NotificationManager holds and what
 * a tap on it starts.
 */
package com.prilalia.deficiencies;

import static host.AndroidHost.launch;
import static host.AndroidHost.server;
import static host.AndroidHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.prilalia.deficiencies.fcm.MyFirebaseMessagingService;
import com.prilalia.deficiencies.gcm.GCMIntentService;
import com.prilalia.deficiencies.ui.activities.MainActivity;
import com.prilalia.deficiencies.ui.activities.SplashActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import host.AndroidHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The tests count on the app's own UserManager reading and writing this same preferences file.
     */
    private UserManager user;

    @Before
    public void preferences() {
        Context app = RuntimeEnvironment.getApplication();
        user = new UserManager(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE));
    }

    private boolean registered(String token, String zipCode) {
        // List.contains uses Map.equals, so the form must have exactly these three fields with
        // these values; an extra field would not match.
        return server.sent.contains(Map.of("device_token", token, "device_type", "Android", "zip_code", zipCode));
    }

    private void newToken(String token) {
        // create() runs the service's onCreate before onNewToken is called directly.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(token);
    }

    @Test
    public void aNewTokenIsRegisteredWithTheZipCodeAndTheAppConnected() throws Exception {
        // The zip code is stored before launch so the registration the new token starts carries
        // it.
        user.setZipCode("8000");
        launch();
        newToken("token-new");
        // Once the app marks push as activated, the test checks the registration, the app
        // connected under the name Deficiencies, and both stored tokens.
        waitFor(user::isPushActivated);
        assertTrue(registered("token-new", "8000"));
        assertEquals("Deficiencies", server.apps.get("token-new"));
        assertEquals("token-new", user.getPushToken());
        assertEquals("token-new", user.getDeviceToken());
    }

    @Test
    public void aTokenAlreadyTakenStillConnectsTheApp() throws Exception {
        // With the token already present in devices, ApiServer answers the registration with
        // success false ("already been taken"), and the app must still go on to connect.
        server.devices.put("token-taken", Map.of());
        launch();
        newToken("token-taken");
        waitFor(user::isPushActivated);
        assertEquals("Deficiencies", server.apps.get("token-taken"));
    }

    @Test
    public void aStoredTokenIsRegisteredAgainAtStart() throws Exception {
        // A stored token is registered at start without onNewToken; no zip code was set, so it
        // goes out as "".
        user.setPushToken("token-stored");
        launch();
        waitFor(() -> server.apps.containsKey("token-stored"));
        assertTrue(registered("token-stored", ""));
    }

    /** The device's geocoder: every place here has the postal code 4000. */
    @Implements(Geocoder.class)
    public static class Geocoder4000 {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // One address comes back whatever the coordinates and maxResults, so any location,
            // even 0,0, resolves to 4000.
            Address address = new Address(Locale.ENGLISH);
            address.setPostalCode("4000");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = Geocoder4000.class)
    public void aLocationsPostalCodeIsStoredAndRegistrationCheckedWithIt() throws Exception {
        user.setPushToken("token-located");
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is enabled and both location permissions are granted, so launch denies nothing.
        launch(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.8);
        here.setLongitude(16.0);
        // simulateLocation delivers the location to the listeners registered with LocationManager;
        // Geocoder4000 turns it into 4000, which must be stored and sent with the stored token.
        shadowOf(locations).simulateLocation(here);
        waitFor(() -> registered("token-located", "4000"));
        assertEquals("4000", user.getZipCode());
        // Destroying the activity must remove every location listener it registered.
        AndroidHost.lifecycle.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    @Config(shadows = Geocoder4000.class)
    public void locationStartsOnTheReturnFromTheSettingsWithGpsTurnedOn() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS starts off, so the app shows its GPS dialog, whose positive button starts the
        // settings screen taken just below.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = launch(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Coming back with RESULT_CANCELED, with GPS now on, must still start location updates;
        // the location that follows must turn into zip code 4000.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(locations).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        waitFor(() -> user.getZipCode().equals("4000"));
    }

    @Test
    public void aDeniedPermissionShowsTheDialogToTheLocationSettings() throws Exception {
        // No permission is granted, so launch denies the location request and the app shows its
        // GPS dialog.
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS is disabled in your device. Would you like to enable it?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    private void assertNotificationOpensTheApp(String message) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // There must be exactly one notification, with the message as its text; a tap, read from
        // the PendingIntent's saved intent, must open SplashActivity with the message in its
        // "notification" extra.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(message, shadowOf(shown.get(0)).getContentText());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(message, tap.getStringExtra("notification"));
    }

    @Test
    public void aFirebaseMessageBecomesANotificationThatOpensTheApp() {
        Bundle data = new Bundle();
        // RemoteMessage reads these gcm.n. keys as a notification payload, so the message has a
        // notification whose body is "Rain is coming".
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "Rain is coming");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        assertNotificationOpensTheApp("Rain is coming");
    }

    @Test
    public void aFirebaseMessageWithOnlyDataShowsNoNotification() {
        Bundle data = new Bundle();
        // With only a data key the message has no notification part, and the service must post
        // nothing.
        data.putString("message", "Rain is coming");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void aGcmMessageBecomesANotificationThatOpensTheApp() throws Exception {
        Intent message = new Intent().putExtra("message", "Frost tonight");
        // The message reaches the service as an extra of its start intent; startCommand passes
        // that intent with flags 0 and startId 1, and the test then waits until a notification is
        // posted.
        Robolectric.buildService(GCMIntentService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        assertNotificationOpensTheApp("Frost tonight");
    }
}
