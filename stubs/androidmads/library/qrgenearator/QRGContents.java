/* Stand-in for the QRGenerator library (no registry serves it): only the members this app calls, written from its callers. */
package androidmads.library.qrgenearator;

/** Kinds of content a QR code holds. */
public class QRGContents {
    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}
