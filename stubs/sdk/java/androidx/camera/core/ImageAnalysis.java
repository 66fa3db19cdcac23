/* Stand-in for CameraX (androidx.camera), which the Maven registry does not serve: this device has no
 * camera, so nothing here delivers a frame. Only the members the app calls. */
package androidx.camera.core;

import android.util.Size;
import java.util.concurrent.Executor;

/** The analysis use case: it would hand each frame to its analyzer; with no camera none comes. */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final int backpressureStrategy;
    private final Size targetResolution;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(Builder builder) {
        backpressureStrategy = builder.backpressureStrategy;
        targetResolution = builder.targetResolution;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;
        private Size targetResolution;

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
