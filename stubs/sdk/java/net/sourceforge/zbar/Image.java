/* Stand-in for the ZBar library (net.sourceforge.zbar), whose native decoder the Maven registry does
 * not serve: decoding is done by the real zxing. Only the members the app calls. */
package net.sourceforge.zbar;

/** A grey (Y800) picture to scan. */
public class Image {
    private final int width;
    private final int height;
    private final String format;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    byte[] getData() {
        return data;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
