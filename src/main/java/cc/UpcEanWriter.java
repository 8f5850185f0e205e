/*
 * Fixes the margin at 9 for every UPC/EAN writer; the method is final, so subclasses cannot change
 * it.
 */
package cc;

public abstract class UpcEanWriter extends LinearBarcodeWriter {

    @Override
    public final int getMargin() {
        return 9;
    }

}
