/*
 * Hosts a ZBar camera preview that decodes only the barcode formats chosen by the mode argument,
 * and hands each decoded result to a listener held by weak reference. Create it through
 * buildBarcodeCaptureFragment so the arguments read in onCreate are present. The lifecycle methods
 * keep the camera, the inactivity timer and the beep player in step: the camera is started on
 * resume, stopped on pause and destroy, and the screen is kept on from creation until destruction.
 * After a result, the host calls restartScanner to begin decoding again once the wait time has
 * passed since the last scan.
 */
package com.taltelin.mobile.barcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.barcode.zbar.ZBarScannerView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;

/**
 * Generic Fragment for capturing Barcodes using Zbar Scanner View.
 */
public class BarcodeCaptureFragment extends AbstractFragment implements
    ZBarScannerView.ResultHandler {

    /**
     * FRAGMENT_TAG.
     */
    public static final String FRAGMENT_TAG = "BarcodeCaptureFragment";

    /**
     * MODE_PRODUCT.
     */
    public static final String MODE_PRODUCT = "MODE_PRODUCT";

    /**
     * MODE_SHOPPER_CARD.
     */
    public static final String MODE_SHOPPER_CARD = "MODE_SHOPPER_CARD";

    /**
     * MODE_PRESCRIPTION.
     */
    public static final String MODE_PRESCRIPTION = "MODE_PRESCRIPTION";
    
    
    /**
     * EXTRA_MODE.
     */
    public static final String EXTRA_MODE = "EXTRA_MODE";

    /**
     * EXTRA_FEATURE_NAME.
     */
    public static final String EXTRA_FEATURE_NAME = "EXTRA_FEATURE_NAME";

    /**
     * BARCODE_SCANNER_WAIT_TIME. (2 seconds)
     */
    public static final long BARCODE_SCANNER_WAIT_TIME = 2000L;

    /**
     * scanResultListener.
     */
    private WeakReference<ScanResultListener> scanResultListener;

    /**
     * inactivityTimer.
     */
    private InactivityTimer inactivityTimer;

    /**
     * beepManager.
     */
    private BeepManager beepManager;

    /**
     * zBarScannerView.
     */
    private ZBarScannerView zBarScannerView;

    /**
     * decodeFormats.
     */
    private List<BarcodeFormat> decodeFormats;

    /**
     * featureName.
     */
    private String featureName;

    /**
     * lastScan.
     */
    private long lastScan;

    /**
     * buildBarcodeCaptureFragment.
     * @param featureName featureName.
     * @param mode (product, shopper card, or prescription).
     * @param pScanResultListener scanResultListener.
     * @return BarcodeCaptureFragment
     */
    public static BarcodeCaptureFragment buildBarcodeCaptureFragment(String featureName, String mode,
                                                                     ScanResultListener pScanResultListener) {
        // Mode and feature name go into the arguments Bundle so they are restored with the
        // fragment when it is recreated; the listener is not stored there and must be set again by
        // the host.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FEATURE_NAME, featureName);
        bundle.putString(EXTRA_MODE, mode);
        BarcodeCaptureFragment barcodeCaptureFragment = new BarcodeCaptureFragment();
        barcodeCaptureFragment.setArguments(bundle);
        barcodeCaptureFragment.setScanResultListener(pScanResultListener);
        return barcodeCaptureFragment;
    }

    /**
     * @param pScanResultListener scanResultListener.
     */
    public void setScanResultListener(ScanResultListener pScanResultListener) {
        // A weak reference keeps the fragment from holding its host activity alive;
        // BarcodeCaptureActivity sets it again after recreation and clears it in its onDestroy.
        scanResultListener = new WeakReference<>(pScanResultListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The arguments are read before super.onCreate so the feature name is already set for
        // getAnalyticsFeatureName.
        Bundle bundle = getArguments();

        featureName = bundle.getString(EXTRA_FEATURE_NAME);
        
        super.onCreate(savedInstanceState);

        //
        // Want the screen to stay on while this activity is on the
        // screen.
        //
        getActivity().getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        String mode = bundle.getString(EXTRA_MODE);

        // A missing mode gives the same product format list as any unrecognised mode string.
        if (mode == null) {
            mode = MODE_PRODUCT;
        }

        // Shopper card and prescription modes each allow one format; every other mode allows the
        // seven product formats below.
        switch (mode) {
            case MODE_SHOPPER_CARD:
                decodeFormats = Collections.singletonList(BarcodeFormat.EAN13);
                break;
            case MODE_PRESCRIPTION:
                decodeFormats = Collections.singletonList(BarcodeFormat.CODE128);
                break;
            default:
                decodeFormats = Arrays.asList(BarcodeFormat.UPCA,
                                              BarcodeFormat.UPCE,
                                              BarcodeFormat.I25,
                                              BarcodeFormat.CODE128,
                                              BarcodeFormat.EAN13,
                                              BarcodeFormat.DATABAR,
                                              BarcodeFormat.DATABAR_EXP);
                break;
        }

        // Both helpers are built here so that onResume, handleResult and onDestroy can use them
        // without null checks.
        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity(), getTaltelinContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.barcode_capture_fragment, container, false);
        zBarScannerView = (ZBarScannerView) view.findViewById(R.id.zbar_view);
        // onCreate runs before onCreateView in the fragment lifecycle, so decodeFormats is always
        // set by this point.
        zBarScannerView.setFormats(decodeFormats);
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // The beep and vibrate settings are reloaded on each resume, so changes made while the
        // fragment was paused take effect.
        beepManager.updatePrefs();
        inactivityTimer.onResume();
        // The handler is registered before the camera starts so that the first decoded frame is
        // delivered to handleResult.
        zBarScannerView.setResultHandler(this);
        zBarScannerView.startCamera();
        zBarScannerView.setFlash(false);
        zBarScannerView.setAutoFocus(true);
    }

    /**
     * Called when the fragment should stop running. Releases objects related to the
     * scanning and calls its super implementation.
     */
    @Override
    public void onPause() {
        super.onPause();
        inactivityTimer.onPause();
        // The camera is released whenever the fragment is paused and reopened in onResume.
        zBarScannerView.stopCamera();
    }

    /**
     * Called to tear down states used during the camera scanning.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        inactivityTimer.shutdown();
        beepManager.close();
        zBarScannerView.stopCamera();
        // Clears the keep-screen-on flag that onCreate added to the host window.
        getActivity().getWindow().clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAnalyticsPageName() {
        return "List Scanner";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAnalyticsFeatureName() {
        // The value comes from the EXTRA_FEATURE_NAME argument and may be null if none was passed.
        return featureName;
    }
    
    /**
     * ScanResultListener.
     */
    public interface ScanResultListener {

        /**
         * Callback called when a barcode has been scanned.
         * 
         * @param rawResult the barcode scan result
         */
        void onScanResult(Result rawResult);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleResult(Result rawResult) {
        // Feedback runs even when no listener is attached, in which case the result itself is
        // dropped.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();

        if (scanResultListener != null && scanResultListener.get() != null) {
            scanResultListener.get().onScanResult(rawResult);
        }
        // The time is recorded after the listener call; restartScanner measures its wait from this
        // value.
        lastScan = System.currentTimeMillis();
    }

    /**
     * Maps a ZBar format to its CFIC format name.
     *
     * @param format The ZBAR format
     * @return The String for the corresponding CFIC mapping
     */
    public static String mapFormatToCFICFormat(BarcodeFormat format) {
        // Names without a case below are returned unchanged. Both DATABAR and DATABAR_EXP map to
        // the same name, so the two cannot be told apart from the result.
        String cficFormat = format.getName();
        switch (cficFormat) {
            case "UPCA":
                cficFormat = "UPC_A";
                break;
            case "UPCE":
                cficFormat = "UPC_E";
                break;
            case "I25":
                cficFormat = "ITF";
                break;
            case "CODE128":
                cficFormat = "CODE_128";
                break;
            case "EAN13":
                cficFormat = "EAN_13";
                break;
            case "DATABAR":
                cficFormat = "GS1_DATABAR";
                break;
            case "DATABAR_EXP":
                cficFormat = "GS1_DATABAR";
                break;
        }
        return cficFormat;
    }

    /**
     * Restarts the scan preview once the wait time since the last scan has passed.
     */
    public void restartScanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With a last scan 500 ms ago the thread sleeps 2000 − 500 = 1500 ms. If 2000 ms
                // or more have passed, or no scan has happened yet and lastScan is still 0, the
                // value is zero or negative and the preview restarts at once.
                long waitTime = BARCODE_SCANNER_WAIT_TIME - (System.currentTimeMillis() - lastScan);
                if (waitTime > 0) {
                    try {
                        Thread.sleep(waitTime);
                    } catch (InterruptedException e) {
                        // On interruption the thread does not return and goes on to restart the
                        // preview.
                        e.printStackTrace();
                    }
                }
                zBarScannerView.startScanPreview();
            }
        }).start();
    }

    /**
     * Reset the scanner preview
     */
    public void resetScannerPreview() {
        zBarScannerView.resetScannerPreview();
    }
}
