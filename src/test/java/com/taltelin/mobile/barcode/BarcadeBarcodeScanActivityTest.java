package com.taltelin.mobile.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import com.dranotia.mobile.AppStandIn;
import com.taltelin.mobile.R;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.scanner.common.ViewFinderView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Home's scan action opens the barcode scan screen, which shows the camera's preview under its
 * viewfinder once the camera may be used (the camera stand-in gives no frames, so nothing is
 * read), and the waiting message while it may not; backing out returns no code.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcadeBarcodeScanActivityTest {

    @ClassRule
    public static final AppStandIn standIn = new AppStandIn();

    @Test
    public void homesScanActionOpensTheScannerWithTheCameraPreview() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);

        BarcadeBarcodeScanActivity scanner = openFromHome(application);

        View capture = scanner.findViewById(com.taltelin.barcade.R.id.layout_capture);
        assertEquals(View.VISIBLE, capture.getVisibility());
        assertEquals(View.GONE, scanner.findViewById(com.taltelin.barcade.R.id.tv_message).getVisibility());
        ViewGroup captureViews = (ViewGroup) capture;
        assertTrue(((ViewGroup) captureViews.getChildAt(0)).getChildAt(0) instanceof PreviewView);
        assertTrue(captureViews.getChildAt(1) instanceof ViewFinderView);

        scanner.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }

    @Test
    public void withoutTheCameraPermissionTheScannerWaitsForIt() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).denyPermissions(Manifest.permission.CAMERA);

        BarcadeBarcodeScanActivity scanner = openFromHome(application);

        assertEquals(scanner.getString(com.taltelin.barcade.R.string.waiting_for_permissions),
                ((android.widget.TextView) scanner.findViewById(com.taltelin.barcade.R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, scanner.findViewById(com.taltelin.barcade.R.id.layout_capture).getVisibility());
        assertFalse(scanner.isFinishing());
    }

    private static BarcadeBarcodeScanActivity openFromHome(Application application) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(application, HomeActivity.class)).setup().get();
        home.setupAndStartScanning();
        Intent intent = shadowOf(home).getNextStartedActivity();

        assertEquals(BarcadeBarcodeScanActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull("declared in the manifest", application.getPackageManager().resolveActivity(intent, 0));
        BarcadeBarcodeScanActivity scanner =
                Robolectric.buildActivity(BarcadeBarcodeScanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = scanner.getSupportFragmentManager().findFragmentByTag("BarcadeScannerFragment");
        assertNotNull(fragment);
        assertTrue(fragment.isResumed());
        return scanner;
    }
}
