/* Stand-in for the ZBar library (net.sourceforge.zbar), whose native decoder the Maven registry does
 * not serve: decoding is done by the real zxing. Only the members the app calls. */
package net.sourceforge.zbar;

import java.util.ArrayList;

/** The codes found by the last scan. */
public class SymbolSet extends ArrayList<Symbol> {
}
