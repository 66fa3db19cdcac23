/* Stand-in for the ZBar library (net.sourceforge.zbar), whose native decoder the Maven registry does
 * not serve: decoding is done by the real zxing. Only the members the app calls. */
package net.sourceforge.zbar;

/** One decoded code: ZBar's symbol type number and its text. */
public class Symbol {
    private final int type;
    private final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
