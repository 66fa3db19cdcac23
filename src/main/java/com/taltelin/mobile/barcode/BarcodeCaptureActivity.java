package com.taltelin.mobile.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.util.log.Log;

import me.dm7.barcodescanner.zbar.Result;

/**
 * Generic activity for capturing barcode images and returning string encoded result.
 */
public abstract class BarcodeCaptureActivity extends AbstractMenuFragmentActivity implements
    BarcodeCaptureFragment.ScanResultListener {

    /**
     * LOG_TAG.
     */
    private static final String LOG_TAG = BarcodeCaptureActivity.class.getSimpleName();

    /**
     * CAPTURE_ACTIVITY_REQUEST_CODE.
     */
    public static final int CAPTURE_ACTIVITY_REQUEST_CODE = 202;

    /**
     * EXTRA_RESULT.
     */
    public static final String EXTRA_RESULT = "EXTRA_RESULT";

    /**
     * EXTRA_RESULT_FORMAT.
     */
    public static final String EXTRA_RESULT_FORMAT = "EXTRA_RESULT_FORMAT";


    /**
     * barcodeCaptureFragment.
     */
    BarcodeCaptureFragment barcodeCaptureFragment;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout must exist before the fragment is placed into R.id.content_container below,
        // so the super call comes first.
        super.onCreate(savedInstanceState);

        replaceDrawerIconWithBackButton();
        hideBottomNavigation();

        Intent launchIntent = getIntent();

        // Without a launch intent there is no mode or feature name to pass on, so the capture ends
        // as cancelled.
        if (launchIntent == null) {
            Log.d(LOG_TAG, "Null Intent Finishing.");
            setResult(RESULT_CANCELED);
            finish();
        } else {

            // get the mode to notify fragment what barcode types to allow
            String mode = launchIntent.getStringExtra(BarcodeCaptureFragment.EXTRA_MODE);

            // used for analytics tracking
            String featureName = launchIntent.getStringExtra(BarcodeCaptureFragment.EXTRA_FEATURE_NAME);

            // attempt to get the fragment by tag
            barcodeCaptureFragment = (BarcodeCaptureFragment) getSupportFragmentManager()
                .findFragmentByTag(BarcodeCaptureFragment.FRAGMENT_TAG);

            // After a configuration change the fragment manager restores the old fragment, so a
            // new one is built only on first creation to avoid stacking two scanners.
            if (barcodeCaptureFragment == null) {
                // fragment has not been instantiated yet
                barcodeCaptureFragment = BarcodeCaptureFragment.buildBarcodeCaptureFragment(featureName, mode, this);
                // Tagged with FRAGMENT_TAG so the lookup above finds this fragment again after
                // the activity is recreated.
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, barcodeCaptureFragment, BarcodeCaptureFragment.FRAGMENT_TAG)
                    .commit();
            } else {
                // restore the page by attaching myself back to the fragment
                barcodeCaptureFragment.setScanResultListener(this);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragment holds the listener weakly; clearing it here keeps a scan arriving during
        // teardown from reaching a destroyed activity.
        if (barcodeCaptureFragment != null) {
            barcodeCaptureFragment.setScanResultListener(null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar home button is routed through back handling so both paths give
            // RESULT_CANCELED.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // setResult after super.onBackPressed still applies because the result is only delivered
        // once the activity actually finishes.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Back cancels the capture; focus and camera keys are consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consuming back here means onBackPressed is not reached from the hardware key; both
            // paths cancel.
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_CANCELED);
                finish();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onScanResult(Result rawResult) {
        Intent returnIntent = new Intent();
        // The caller reads the decoded text under EXTRA_RESULT and the ZBar format name, not the
        // mapped CFIC name, under EXTRA_RESULT_FORMAT.
        returnIntent.putExtra(EXTRA_RESULT, rawResult.getContents());
        returnIntent.putExtra(EXTRA_RESULT_FORMAT, rawResult.getBarcodeFormat().getName());
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
