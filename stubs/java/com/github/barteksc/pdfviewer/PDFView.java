// Stand-in for android-pdf-viewer 2.x (com.github.barteksc:android-pdf-viewer), which Maven Central
// does not serve, with the members the callers use. A plain viewer: the
// pages are drawn with Android's own PdfRenderer into a scrolling column of images; where that
// renderer is not available the page count is read from the file and shown as text. Meta data and
// outline stay empty.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final ScrollView scroll;
    private final LinearLayout pages;
    private final PdfDocument.Meta meta = new PdfDocument.Meta();
    private int pageCount;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName, null, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri, null);
    }

    public Configurator fromFile(File file) {
        return new Configurator(null, null, file);
    }

    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final String assetName;
        private final Uri uri;
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener loadListener;
        private OnPageChangeListener pageListener;

        Configurator(String assetName, Uri uri, File file) {
            this.assetName = assetName;
            this.uri = uri;
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        /**
         * Ignored: the stub draws pages with PdfRenderer in display mode and has no annotation
         * switch, unlike the library, which draws annotations only when this is true.
         */
        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.pageListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.loadListener = listener;
            return this;
        }

        /**
         * Ignored: the stub uses a plain ScrollView, and no handle is shown.
         */
        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        /**
         * Everything runs on the calling thread before load returns: copying the source, rendering
         * every page to a full-width bitmap and calling loadComplete. The library decodes the
         * document in the background and renders pages as they come into view.
         */
        public void load() {
            pages.removeAllViews();
            currentPage = -1;
            File pdf = localFile();
            if (pdf == null || !pdf.isFile()) {
                // This stub has no error listener, so a missing or unreadable source only adds
                // this text line and no callback fires. The library reports load failures to the
                // listener given through onError.
                message("PDF not found");
                return;
            }
            pageCount = render(pdf);
            if (pageCount == 0) {
                pageCount = countPages(pdf);
                message(pdf.getName() + " (" + pageCount + ")");
            }
            if (loadListener != null) loadListener.loadComplete(pageCount);
            showPage(Math.max(0, Math.min(defaultPage, pageCount - 1)));
            scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    for (int i = pages.getChildCount() - 1; i >= 0; i--) {
                        if (pages.getChildAt(i).getTop() <= scroll.getScrollY()) {
                            showPage(Math.min(i, pageCount - 1));
                            break;
                        }
                    }
                }
            });
        }

        private void showPage(int page) {
            if (page == currentPage || pageCount == 0) {
                return;
            }
            currentPage = page;
            if (pages.getChildCount() > page && page > 0) {
                scroll.scrollTo(0, pages.getChildAt(page).getTop());
            }
            if (pageListener != null) pageListener.onPageChanged(page, pageCount);
        }

        private File localFile() {
            if (file != null) {
                return file;
            }
            try {
                InputStream in = assetName != null ? getContext().getAssets().open(assetName)
                        : getContext().getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                File copy = new File(getContext().getCacheDir(), "pdfview-" + System.nanoTime() + ".pdf");
                try (InputStream src = in; OutputStream out = new FileOutputStream(copy)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = src.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                return copy;
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }

        private int render(File pdf) {
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                int width = getResources().getDisplayMetrics().widthPixels;
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        pages.addView(image);
                    }
                }
                return renderer.getPageCount();
            } catch (Throwable t) {
                pages.removeAllViews();
                return 0;
            }
        }

        private int countPages(File pdf) {
            try (InputStream in = new java.io.FileInputStream(pdf)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                Matcher m = PAGE.matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
                int count = 0;
                while (m.find()) {
                    count++;
                }
                return Math.max(1, count);
            } catch (IOException e) {
                return 0;
            }
        }

        private void message(String text) {
            TextView view = new TextView(getContext());
            view.setPadding(32, 32, 32, 32);
            view.setText(text);
            pages.addView(view);
        }
    }
}
