package com.taltelin.mobile.barcode.zbar;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;

/**
 * The camera preview that scans barcodes: it shows the back camera, reads each preview frame for
 * a barcode of the formats asked for (decoded with ZXing) and hands the first one found to its
 * {@link ResultHandler}, then pauses scanning until {@link #startScanPreview()} or
 * {@link #resetScannerPreview()}.
 */
public class ZBarScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final String TAG = "ZBarScannerView";

    /** Hears of each barcode read. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final SurfaceView preview;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private List<BarcodeFormat> formats = new ArrayList<>();
    private ResultHandler resultHandler;
    private Camera camera;
    private boolean scanning;
    private boolean flash;
    private boolean autoFocus = true;

    public ZBarScannerView(Context context) {
        this(context, null);
    }

    public ZBarScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFormats(formats);
    }

    /** The formats to look for; none means every format the reader knows. */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats == null ? new ArrayList<BarcodeFormat>() : formats;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        Collection<com.google.zxing.BarcodeFormat> zxingFormats = new ArrayList<>();
        for (BarcodeFormat format : this.formats) {
            com.google.zxing.BarcodeFormat zxingFormat = toZXing(format);
            if (zxingFormat != null) {
                zxingFormats.add(zxingFormat);
            }
        }
        if (!zxingFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, zxingFormats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** Opens the back camera and starts scanning; without a camera nothing is scanned. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.w(TAG, "The camera is not available", e);
            camera = null;
        }
        if (camera == null) {
            return;
        }
        applyParameters();
        if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
            showPreview(preview.getHolder());
        }
        startScanPreview();
    }

    /** Stops scanning and lets the camera go. */
    public void stopCamera() {
        scanning = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
        applyParameters();
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        applyParameters();
    }

    /** Scans the frames again after a result. */
    public void startScanPreview() {
        if (camera != null) {
            scanning = true;
            camera.setPreviewCallback(this);
        }
    }

    /** Restarts the preview and the scanning. */
    public void resetScannerPreview() {
        if (camera != null) {
            camera.startPreview();
        }
        startScanPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!scanning || data == null || frameCamera == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        final Result result = decode(data, size.width, size.height);
        if (result != null) {
            scanning = false;
            frameCamera.setPreviewCallback(null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (resultHandler != null) {
                        resultHandler.handleResult(result);
                    }
                }
            });
        }
    }

    /** The barcode in a preview frame (NV21), or null when it holds none of the formats. */
    Result decode(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            com.google.zxing.Result decoded = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            BarcodeFormat format = fromZXing(decoded.getBarcodeFormat());
            if (format == null) {
                return null;
            }
            Result result = new Result();
            result.setContents(decoded.getText());
            result.setBarcodeFormat(format);
            return result;
        } catch (NotFoundException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        showPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        showPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void showPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "The camera preview could not start", e);
        }
    }

    private void applyParameters() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            String flashMode = flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (flashModes != null && flashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            String focusMode = autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_FIXED;
            if (focusModes != null && focusModes.contains(focusMode)) {
                parameters.setFocusMode(focusMode);
            }
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.w(TAG, "The camera refused its settings", e);
        }
    }

    private static com.google.zxing.BarcodeFormat toZXing(BarcodeFormat format) {
        switch (format.getName()) {
            case "UPCA": return com.google.zxing.BarcodeFormat.UPC_A;
            case "UPCE": return com.google.zxing.BarcodeFormat.UPC_E;
            case "EAN8": return com.google.zxing.BarcodeFormat.EAN_8;
            case "EAN13":
            case "ISBN13":
            case "ISBN10": return com.google.zxing.BarcodeFormat.EAN_13;
            case "I25": return com.google.zxing.BarcodeFormat.ITF;
            case "CODE39": return com.google.zxing.BarcodeFormat.CODE_39;
            case "CODE93": return com.google.zxing.BarcodeFormat.CODE_93;
            case "CODE128": return com.google.zxing.BarcodeFormat.CODE_128;
            case "CODABAR": return com.google.zxing.BarcodeFormat.CODABAR;
            case "DATABAR": return com.google.zxing.BarcodeFormat.RSS_14;
            case "DATABAR_EXP": return com.google.zxing.BarcodeFormat.RSS_EXPANDED;
            case "PDF417": return com.google.zxing.BarcodeFormat.PDF_417;
            case "QRCODE": return com.google.zxing.BarcodeFormat.QR_CODE;
            default: return null;
        }
    }

    private static BarcodeFormat fromZXing(com.google.zxing.BarcodeFormat format) {
        switch (format) {
            case UPC_A: return BarcodeFormat.UPCA;
            case UPC_E: return BarcodeFormat.UPCE;
            case EAN_8: return BarcodeFormat.EAN8;
            case EAN_13: return BarcodeFormat.EAN13;
            case ITF: return BarcodeFormat.I25;
            case CODE_39: return BarcodeFormat.CODE39;
            case CODE_93: return BarcodeFormat.CODE93;
            case CODE_128: return BarcodeFormat.CODE128;
            case CODABAR: return BarcodeFormat.CODABAR;
            case RSS_14: return BarcodeFormat.DATABAR;
            case RSS_EXPANDED: return BarcodeFormat.DATABAR_EXP;
            case PDF_417: return BarcodeFormat.PDF417;
            case QR_CODE: return BarcodeFormat.QRCODE;
            default: return null;
        }
    }
}
