/*
 * Renders a named list of print items into a PDF for the Android print framework, laying them out
 * in columns of checkbox rows beneath a logo and title header. onLayout converts the chosen media
 * size and minimum margins into a drawable area in points. calcLayoutSizes then derives the column
 * count, rows per column and page count from that area and stores them in shared fields. onWrite
 * uses those fields to draw each requested page through drawPage, or a single error page when no
 * column fits, and writes the document to the destination. onLayout must run before onWrite, since
 * the drawing reads the sizes it stores.
 */
package com.taltelin.mobile.printing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextPaint;
import android.text.TextUtils;

import com.taltelin.mobile.context.TaltelinContext;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PrintItemAdapter extends PrintDocumentAdapter {
    /**
     * Sizes are PDF points (1/72 inch), the units onLayout converts the page into; DEFAULT_MARGIN
     * separates columns, and half of it insets the header and the first column.
     */
    private static final float DEFAULT_MARGIN = 30;
    /**
     * Side of the square the logo is scaled into; together with DEFAULT_MARGIN it also sets the
     * header height of 94 points.
     */
    private static final float LOGO_SIZE = 64;

    private static final float DEFAULT_CHECKBOX_HEIGHT = 10;
    private static final float DEFAULT_CHECKBOX_HEIGHT_HALF = DEFAULT_CHECKBOX_HEIGHT / 2;
    /**
     * Vertical space of one row; each row is translated this much further down than the previous
     * one.
     */
    private static final float DEFAULT_ITEM_HEIGHT = 30;
    private static final float DEFAULT_ITEM_HEIGHT_HALF = DEFAULT_ITEM_HEIGHT / 2;
    private static final float DEFAULT_MARGIN_HALF = DEFAULT_MARGIN / 2;

    private final TaltelinContext mTaltelinContext;
    private final Context mContext;
    /**
     * Created in onLayout, then closed and nulled after each write or cancel, so onWrite rebuilds
     * it from mAttributes when a write follows another write without a new layout.
     */
    private PrintedPdfDocument mDocument;
    private PrintAttributes mAttributes;
    private String mListName;
    private List<PrintItem> mItems;

    /**
     * The values from here to mHeaderHeight are computed by calcLayoutSizes during onLayout and
     * are only read by the drawing methods.
     */
    private int mItemsPerPage;
    private int mTotalPages;
    private float mContentAreaWidth;
    private int mCols;
    private float mPageCanvasWidth;
    private float mPageCanvasHeight;
    private int mItemsPerCol;
    private float mHeaderHeight;

    /**
     * The paints and the check path are static, shared by every adapter instance and configured
     * once in the static block.
     */
    private static final Paint TITLE_PAINT;
    // Check box Paint
    private static Paint CHECKBOX_PAINT_STROKE;
    private static Paint CHECK_PAINT_STROKE;
    private static Paint ITEM_PAINT;
    private static Paint LINE_PAINT;
    private static Paint ERROR_PAINT;
    private static Paint LOCATION_PAINT;
    private static final Path CHECK_PATH;

    /**
     * Initializes the graphics constants
     */
    static {
        // Title Paint
        TITLE_PAINT = new Paint();

        TITLE_PAINT.setColor(Color.BLACK);
        TITLE_PAINT.setTextSize(26.f);
        // Right alignment makes the x passed in drawTitle the title's right edge, so a long title
        // grows leftwards toward the logo.
        TITLE_PAINT.setTextAlign(Align.RIGHT);

        CHECKBOX_PAINT_STROKE = new Paint();
        CHECK_PAINT_STROKE = new Paint();
        ITEM_PAINT = new Paint();
        LINE_PAINT = new Paint();
        ERROR_PAINT = new Paint();
        LOCATION_PAINT = new Paint();

        CHECKBOX_PAINT_STROKE.setStyle(Style.STROKE);
        CHECKBOX_PAINT_STROKE.setColor(Color.LTGRAY);
        CHECKBOX_PAINT_STROKE.setStrokeWidth(2);

        CHECK_PAINT_STROKE.setStyle(Style.STROKE);
        CHECK_PAINT_STROKE.setColor(Color.DKGRAY);
        CHECK_PAINT_STROKE.setStrokeWidth(3);

        ITEM_PAINT.setColor(Color.BLACK);
        ITEM_PAINT.setTextSize(12.f);

        LINE_PAINT.setStyle(Style.STROKE);
        LINE_PAINT.setColor(Color.LTGRAY);
        LINE_PAINT.setStrokeWidth(1);

        ERROR_PAINT.setColor(Color.BLACK);
        ERROR_PAINT.setTextSize(12.f);
        // Centre alignment lets drawErrorPage place the text by its midpoint.
        ERROR_PAINT.setTextAlign(Align.CENTER);

        LOCATION_PAINT.setColor(Color.GRAY);
        LOCATION_PAINT.setTextSize(10.f);

        CHECK_PATH = new Path();

        // The tick is drawn in each row's translated space, the same space as the checkbox at
        // (0,5)-(10,15): it starts at (0, 6.25), dips to (5, 11.25) and rises to (11.25, 1.25), a
        // little past the box's right and top edges.
        CHECK_PATH.moveTo(0, DEFAULT_CHECKBOX_HEIGHT_HALF + 1.25f);
        CHECK_PATH.lineTo(5, DEFAULT_CHECKBOX_HEIGHT_HALF + 6.25f);
        CHECK_PATH.lineTo(11.25f, DEFAULT_CHECKBOX_HEIGHT_HALF - 3.75f);
    }

    public PrintItemAdapter(TaltelinContext taltelinContext, Context context, String listName,
                            List<PrintItem> items) {
        mTaltelinContext = taltelinContext;
        mContext = context;
        mListName = listName;
        mItems = items;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle metadata) {

        // Each layout pass replaces the document with one built for the new attributes.
        mDocument = new PrintedPdfDocument(mContext, newAttributes);
        mAttributes = newAttributes;
        if (newAttributes.getMediaSize() == null || newAttributes.getMinMargins() == null) {
            callback.onLayoutFailed("Invalid page dimensions.");
            return;
        }

        // Mils are thousandths of an inch, so dividing by 1000 and multiplying by 72 gives points;
        // US Letter at 8500 by 11000 mils becomes 612 by 792.
        float pageWidth = newAttributes.getMediaSize().getWidthMils() / 1000.0f * 72.0f;
        float pageHeight = newAttributes.getMediaSize().getHeightMils() / 1000.0f * 72.0f;
        float leftMargin = newAttributes.getMinMargins().getLeftMils() / 1000.0f * 72.0f;
        float topMargin = newAttributes.getMinMargins().getTopMils() / 1000.0f * 72.0f;
        float rightMargin = newAttributes.getMinMargins().getRightMils() / 1000.0f * 72.0f;
        float bottomMargin = newAttributes.getMinMargins().getBottomMils() / 1000.0f * 72.0f;

        // Determine the PDF canvas size from the PDF page size minus any margin.
        mPageCanvasWidth = pageWidth - leftMargin - rightMargin;
        mPageCanvasHeight = pageHeight - topMargin - bottomMargin;

        // Must follow the canvas size assignments, since calcLayoutSizes reads mPageCanvasWidth
        // and mPageCanvasHeight.
        calcLayoutSizes();

        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        // Zero pages results when no column fits or the list is empty (ceil of 0); reporting one
        // page lets onWrite emit the error page or a page of blank lines.
        if (mTotalPages == 0) {
            mTotalPages = 1;
        }

        PrintDocumentInfo info = new PrintDocumentInfo
                .Builder("shoppingList.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(mTotalPages)
                .build();
        // Passing true tells the framework the layout changed, so it requests a fresh write.
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(final PageRange[] pageRanges, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // mDocument is null here after a previous write or cancel closed it; the attributes stored
        // by the last layout rebuild it.
        if (mDocument == null && mAttributes != null) {
            mDocument = new PrintedPdfDocument(mContext, mAttributes);
        }
        if (mDocument == null) {
            callback.onWriteFailed("Paper size not supported.");
            return;
        }

        // A zero column count means the canvas is narrower than one 216-point column; only a
        // single error page is drawn then, whatever ranges were requested.
        if (mCols == 0) {
            printErrorPage();
        } else {
            for (int i = 0; i < mTotalPages; i++) {
                // Only requested pages are started, but each keeps its absolute index i as its
                // page number.
                if (pageInRange(pageRanges, i)) {
                    PdfDocument.Page page = mDocument.startPage(i);

                    // Cancellation is checked once per started page, after startPage, so the page
                    // just begun is discarded along with the document.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        // The document is closed and cleared on cancel, so the next write
                        // creates a new one from the last layout attributes.
                        mDocument.close();
                        mDocument = null;
                        return;
                    }

                    drawPage(page, i);
                    mDocument.finishPage(page);
                }
            }
        }

        // The finally block closes and clears the document on both success and IO failure, so
        // every finished or failed write leaves mDocument null for the next call.
        try {
            mDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
        } catch (IOException e) {
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            mDocument.close();
            mDocument = null;
        }

        callback.onWriteFinished(pageRanges);
    }

    private void printErrorPage() {
        PdfDocument.Page page = mDocument.startPage(0);
        drawErrorPage(page);
        mDocument.finishPage(page);
    }

    private void drawErrorPage(PdfDocument.Page page) {
        Canvas canvas = page.getCanvas();

        String title = "  Page size not supported.  ";

        int pageWidth = canvas.getWidth();
        int pageHeight = canvas.getHeight();

        // The scale makes the padded title span the full page width: a page 300 wide with text
        // measuring 150 gives scale 2.
        float scale = pageWidth / ERROR_PAINT.measureText(title);

        canvas.save();
        canvas.scale(scale, scale);
        // Coordinates are divided by the scale because the canvas is scaled; with scale 2 the text
        // is drawn at (75, h/4), which lands at (150, h/2), the page centre.
        canvas.drawText(title, (float) pageWidth / scale / 2, (float) pageHeight / scale / 2, ERROR_PAINT);
        canvas.restore();
    }

    private boolean pageInRange(PageRange[] pageRanges, int page) {
        for (PageRange range : pageRanges) {
            // PageRange bounds are inclusive, so a range 0-0 matches page 0 only.
            if ((page >= range.getStart())
                    && (page <= range.getEnd())) {
                return true;
            }
        }
        return false;
    }

    private void drawPage(PdfDocument.Page page, int pageIndex) {
        Canvas canvas = page.getCanvas();

        // The header is repeated on every page, and items start below it at mHeaderHeight.
        drawBannerHeader(canvas);
        drawPageItems(canvas, pageIndex);
    }

    private void drawBannerHeader(Canvas canvas) {
        // The logo is a drawable resource chosen through the banner of the context passed to the
        // constructor.
        int logoId = mTaltelinContext.getBanner().getLogoResourceId();
        drawSVG(canvas, mContext.getDrawable(logoId));
        drawTitle(canvas);
    }

    private void drawSVG(Canvas canvas, Drawable svgDrawable) {
        float svgWidth = svgDrawable.getIntrinsicWidth();
        float svgHeight = svgDrawable.getIntrinsicHeight();
        // Dividing by the larger ratio fits the logo within LOGO_SIZE on both sides while keeping
        // its aspect; a 128 by 64 drawable gets factor 2 and becomes 64 by 32.
        float factor = Math.max(svgWidth / LOGO_SIZE, svgHeight / LOGO_SIZE);

        svgWidth /= factor;
        svgHeight /= factor;

        // Centres the scaled logo inside the LOGO_SIZE square, offset by half the margin. The
        // bounds match the scaled size.
        int l = (int) (Math.abs(LOGO_SIZE - svgWidth) / 2 + DEFAULT_MARGIN_HALF);
        // For the 64 by 32 example, l = 0/2 + 15 = 15 and t = 32/2 + 15 = 31, giving bounds from
        // (15,31) to (79,63).
        int t = (int) (Math.abs(LOGO_SIZE - svgHeight) / 2 + DEFAULT_MARGIN_HALF);
        int r = (int) (l + svgWidth);
        int b = (int) (t + svgHeight);

        svgDrawable.setBounds(l, t, r, b);
        svgDrawable.draw(canvas);
    }

    private void drawTitle(Canvas canvas) {
        // The baseline sits at the logo's vertical centre plus a quarter of the text size: 32 + 15
        // + 26/4 = 53.5 points.
        float y = LOGO_SIZE / 2 + DEFAULT_MARGIN_HALF + TITLE_PAINT.getTextSize() / 4;
        float x = mPageCanvasWidth - DEFAULT_MARGIN_HALF;
        // Reserving the half margin, the logo and 60 more points keeps the ellipsized title clear
        // of the logo; on a 612-point canvas the title may be 473 points wide.
        float titleMaxWidth = mPageCanvasWidth - (DEFAULT_MARGIN_HALF + LOGO_SIZE + 60);

        CharSequence title = TextUtils.ellipsize(mListName, new TextPaint(TITLE_PAINT),
                titleMaxWidth, TextUtils.TruncateAt.END);
        canvas.drawText(title.toString(), x, y, TITLE_PAINT);
    }

    private void drawPageItems(Canvas canvas, int pageIndex) {
        for (int col = 0; col < mCols; col++) {
            // Columns fill top to bottom before moving right, and each page holds mItemsPerPage
            // items; with 23 rows and 2 columns, column 1 of page 1 starts at index 23 + 46 = 69.
            int startingIndex = col * mItemsPerCol + pageIndex * mItemsPerPage;
            for (int index = startingIndex; index < startingIndex + mItemsPerCol; index++) {
                canvas.save();
                // Translating per row lets the checkbox and text draw at fixed local coordinates;
                // with 276-point columns, column 1 sits at x = 15 + 306 = 321, and y is the header
                // height plus 30 per row.
                canvas.translate(DEFAULT_MARGIN_HALF + col * (mContentAreaWidth + DEFAULT_MARGIN),
                        mHeaderHeight + DEFAULT_ITEM_HEIGHT * (index - startingIndex));
                if (index < mItems.size()) {
                    PrintItem item = mItems.get(index);
                    drawCheckbox(canvas, item.isChecked());
                    drawItem(canvas, item);
                } else {
                    drawCheckbox(canvas, false);
                    drawLineItem(canvas);
                }
                // Restoring undoes the translate, so the next row's translate starts again from
                // the page origin.
                canvas.restore();
            }
        }
    }

    private void drawCheckbox(Canvas canvas, boolean checked) {
        float top = DEFAULT_CHECKBOX_HEIGHT_HALF;
        float left = 0;
        // The box spans (0,5) to (10,15) in the row's translated space, the same space CHECK_PATH
        // is drawn in.
        canvas.drawRect(left, top, left + DEFAULT_CHECKBOX_HEIGHT, top + DEFAULT_CHECKBOX_HEIGHT, CHECKBOX_PAINT_STROKE);

        if (checked) {
            canvas.drawPath(CHECK_PATH, CHECK_PAINT_STROKE);
        }
    }

    private void drawItem(Canvas canvas, PrintItem item) {
        // Text starts two checkbox widths in, so subtracting two widths from the column width
        // keeps the ellipsized text within its column.
        float maxTextWidth = mContentAreaWidth - DEFAULT_CHECKBOX_HEIGHT - DEFAULT_CHECKBOX_HEIGHT;

        // Resolves to 13 plus half the descent, placing the title 5 points above the baseline
        // drawLineItem uses.
        float y = DEFAULT_ITEM_HEIGHT_HALF + (ITEM_PAINT.descent() / 2) + (ITEM_PAINT.getTextSize() / 4) - 5;
        float x = DEFAULT_CHECKBOX_HEIGHT * 2;

        //Draw title
        CharSequence title = item.getPrintTitle();
        title = TextUtils.ellipsize(title, new TextPaint(ITEM_PAINT), maxTextWidth,
                TextUtils.TruncateAt.END);
        canvas.drawText(title.toString(), x, y, ITEM_PAINT);

        //Draw location
        if (item.hasPrintAisle() || (item.getPrintQuantity() > 1)) {
            CharSequence quantityString = "";
            if (item.getPrintQuantity() > 1) {
                quantityString = "Qty: " + item.getPrintQuantity();
            }

            CharSequence locationText;
            // Three cases: aisle only gives the aisle, both give "aisle, Qty: n", and quantity
            // only gives "Qty: n"; each is ellipsized to the same width as the title.
            if (item.hasPrintAisle() && quantityString.length() == 0) {
                locationText = item.getPrintAisle();
                locationText = TextUtils.ellipsize(locationText, new TextPaint(ITEM_PAINT), maxTextWidth, TextUtils.TruncateAt.END);
            } else if (item.hasPrintAisle()) {
                locationText = item.getPrintAisle() + ", " + quantityString;
                locationText = TextUtils.ellipsize(locationText, new TextPaint(ITEM_PAINT), maxTextWidth, TextUtils.TruncateAt.END);
            } else {
                locationText = quantityString;
                locationText = TextUtils.ellipsize(locationText, new TextPaint(ITEM_PAINT), maxTextWidth, TextUtils.TruncateAt.END);
            }

            // Works out to 23 plus 1.5 times the descent, putting the location line below the
            // title within the 30-point row.
            y = DEFAULT_ITEM_HEIGHT_HALF + (ITEM_PAINT.descent() / 2) + (ITEM_PAINT.getTextSize() / 4) +
                    ITEM_PAINT.descent() + 5;
            canvas.drawText(locationText.toString(), x, y, LOCATION_PAINT);
        }
    }

    private void drawLineItem(Canvas canvas) {
        float maxTextWidth = mContentAreaWidth - DEFAULT_CHECKBOX_HEIGHT - DEFAULT_CHECKBOX_HEIGHT;

        // Same baseline as an item title but without the 5-point lift.
        float y = DEFAULT_ITEM_HEIGHT_HALF + (ITEM_PAINT.descent() / 2) + (ITEM_PAINT.getTextSize() / 4);
        float x = DEFAULT_CHECKBOX_HEIGHT * 2;

        // The line's end is the local x mContentAreaWidth - 20, not offset by x, so it stops 20
        // points short of where title text may reach.
        canvas.drawLine(x, y, maxTextWidth, y, LINE_PAINT);
    }

    private void calcLayoutSizes() {
        // A column needs 156 points plus a margin on each side, 216 in total; a 612-point canvas
        // fits (int)(612 / 216) = 2 columns.
        mCols = (int) (mPageCanvasWidth / (156 + 2 * DEFAULT_MARGIN));

        if (mCols == 0) {
            // Zero pages makes onLayout report a single page and onWrite, seeing zero columns,
            // draw the error page.
            mTotalPages = 0;
            return;
        }

        mHeaderHeight = DEFAULT_MARGIN + LOGO_SIZE;
        // The full margin is taken once for the two outer half margins and once per gap between
        // columns: (612 - 30 - 30) / 2 = 276 points per column.
        mContentAreaWidth = (mPageCanvasWidth -
                DEFAULT_MARGIN - DEFAULT_MARGIN * (mCols - 1)) / (mCols);
        // Rows fit below the 94-point header: (792 - 94) / 30 truncates to 23.
        mItemsPerCol = (int) ((mPageCanvasHeight - mHeaderHeight) / DEFAULT_ITEM_HEIGHT);
        mItemsPerPage = mCols * mItemsPerCol;
        // Float division before ceil rounds a partial page up: 50 items at 46 per page gives 2
        // pages.
        mTotalPages = (int) Math.ceil(((float) mItems.size() / (float) mItemsPerPage));
    }
}
