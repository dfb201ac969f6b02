/*
 * Shows one of three bundled PDF assets, chosen by the "type" intent extra, under a title taken
 * from string resources. loadPdf opens pdfUri when it is set and otherwise the asset named in
 * pdfAssetName. Both paths start at currentPage and report page changes back here, where
 * currentPage and the window title are updated. When loading finishes, the document metadata and
 * outline are logged. A picker method starts a system chooser for PDF files once the matching
 * permission result arrives.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class PDFViewActivity extends BaseHttpActivity implements OnLoadCompleteListener, OnPageChangeListener {
    private PDFView pdfView;

    private static final String TAG = PDFViewActivity.class.getSimpleName();

    /**
     * Static, so the chosen asset name is shared by every instance; onCreate overwrites it on each
     * launch.
     */
    public static String pdfAssetName = "";

    /**
     * Last zero-based page from onPageChanged, passed as defaultPage so a reload opens there.
     */
    Integer currentPage = 0;

    /**
     * When non-null, loadPdf opens this URI instead of the asset.
     */
    Uri pdfUri;

    String pdfTitle;

    private LinearLayout backLayout;

    private TextView titleText;

    @Override
    protected boolean acceptsEventCode(String url) {
        // Accepts no HTTP responses, so handleResult has nothing to do.
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);
        initStatusBar();
        backLayout = (LinearLayout) findViewById(R.id.pdf_back);
        titleText = (TextView) findViewById(R.id.xieyi_title_txt);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pdfView = (PDFView) findViewById(R.id.pdfView);
        Bundle bundle = getIntent().getExtras();
        // The "type" extra is required, since a missing bundle or type throws here. Any value
        // other than "xieyi" or "change" opens privacyPolicy.pdf.
        if (bundle.getString("type").equals("xieyi")) {
            pdfAssetName = "userAgreement.pdf";
            titleText.setText(getResources().getString(R.string.user_agreement));
        } else if (bundle.getString("type").equals("change")) {
            pdfAssetName = "change.pdf";
            titleText.setText(getResources().getString(R.string.intelligence_agreement));
        } else {
            pdfAssetName = "privacyPolicy.pdf";
            titleText.setText(getResources().getString(R.string.yinsi));
        }
        loadPdf();
    }

    @Override
    public void openOptionsMenu() {
        // With a Toolbar action bar the overflow menu is shown directly; any other case falls back
        // to the default menu opening.
        View actionBarView = getWindow().getDecorView().findViewById(R.id.action_bar);
        if (actionBarView instanceof Toolbar) {
            ((Toolbar) actionBarView).showOverflowMenu();
        } else {
            super.openOptionsMenu();
        }
    }
    /**
     * Called when the options menu is first created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.options, menu);
        return true;
    }


    void pickPdfFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        try {
            // Request code 42; when no app can pick content, a toast is shown instead of the
            // exception escaping.
            startActivityForResult(intent, 42);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.toast_pick_file_error, Toast.LENGTH_SHORT).show();
        }
    }

    void loadPdf() {
        if (pdfUri != null) {
            loadPdfFromUri(pdfUri);
        } else {
            loadPdfFromAsset(pdfAssetName);
        }
        // Uses the title set by whichever load method just ran.
        setTitle(pdfTitle);
    }

    private void loadPdfFromAsset(String fileName) {
        // The title is the asset name itself, for example privacyPolicy.pdf; the load reads
        // pdfAssetName, which equals fileName when called from loadPdf.
        pdfTitle = fileName;
        pdfView.fromAsset(pdfAssetName)
                .defaultPage(currentPage)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    private void loadPdfFromUri(Uri uri) {
        pdfTitle = getFileName(uri);
        pdfView.fromUri(uri)
                .defaultPage(currentPage)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        // page is zero-based, so page 0 of 5 shows "privacyPolicy.pdf 1 / 5".
        setTitle(String.format("%s %s / %s", pdfTitle, page + 1, pageCount));
    }

    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    @Override
    public void loadComplete(int nbPages) {
        // Logs each metadata field at error level once loading ends, then the outline.
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e(TAG, "title = " + meta.getTitle());
        Log.e(TAG, "author = " + meta.getAuthor());
        Log.e(TAG, "subject = " + meta.getSubject());
        Log.e(TAG, "keywords = " + meta.getKeywords());
        Log.e(TAG, "creator = " + meta.getCreator());
        Log.e(TAG, "producer = " + meta.getProducer());
        Log.e(TAG, "creationDate = " + meta.getCreationDate());
        Log.e(TAG, "modDate = " + meta.getModDate());

        printOutline(pdfView.getTableOfContents(), "-");
    }

    /**
     * Recursively logs each bookmark, adding one dash per nesting level: "-" for top-level
     * entries, "--" for their children.
     */
    public void printOutline(List<PdfDocument.Bookmark> toc, String sep) {
        for (PdfDocument.Bookmark node : toc) {
            Log.e(TAG, String.format("%s %s, p %d", sep, node.getTitle(), node.getPageIdx()));
            if (node.hasChildren()) {
                printOutline(node.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request 42042 with its first permission granted opens the picker; any other result
        // is ignored.
        if (requestCode == 42042 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickPdfFile();
        }
    }

    @Override
    public void onBackPressed() {
        // Back just finishes this screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and consumes the event, so the base key handling does
        // not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
