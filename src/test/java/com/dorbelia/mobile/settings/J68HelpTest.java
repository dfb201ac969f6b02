/*
 * Checks two rows of the Me tab. The help row must list the one help question seeded on the
 * server, and tapping it must start the detail screen with that question's title and document
 * address. After being recreated, that detail screen must hold exactly one tutorial fragment whose
 * web view loaded the document. The about row only has to start the about screen.
 */
package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.AboutUsActivity;
import com.dorbelia.mobile.activity.me.HelpActivity;
import com.dorbelia.mobile.activity.service.CustomerServiceDetailActivity;
import com.dorbelia.mobile.fragment.me.tutorial.TutorialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J68: Me → help lists the server's help questions and opens one; Me → about opens the about screen. */
@RunWith(RobolectricTestRunner.class)
public class J68HelpTest extends SettingsTestBase {

    @Test
    public void helpQuestionOpensItsDocument() throws Exception {
        // Seeded before logging in, so the help screen's first load already gets it back.
        post("/sys/help/problem/menu/create", "{\"title\":\"How to print an order\",\"docUrl\":\"https://app.server.example/doc/print.html\"}");

        HelpActivity help = openFromMe(R.id.rl_help_document, HelpActivity.class);
        // The list is looked for under the whole window rather than by id, and the wait ends only
        // once some ListView shows rows, that is once the answer is bound.
        waitFor("the help question", () -> listWithRows(help.getWindow().getDecorView()) != null);
        ListView list = listWithRows(help.getWindow().getDecorView());
        assertEquals(1, rows(list));

        // the list starts with the contact header, so the question is at position 1
        int position = list.getHeaderViewsCount();
        // Item positions count header views, so with one header the first question sits at
        // position 1.
        list.performItemClick(null, position, position);
        Intent detail = waitForStart(help, CustomerServiceDetailActivity.class);
        assertEquals("How to print an order", detail.getStringExtra("question"));
        assertEquals("https://app.server.example/doc/print.html", detail.getStringExtra("docUrl"));

        // turned (the activity is made again): the one restored page shows the same document
        ActivityController<CustomerServiceDetailActivity> shown = Robolectric.buildActivity(CustomerServiceDetailActivity.class, detail).setup();
        try {
            shown.recreate();
            // Counting by type catches a fragment added again on recreation, which would leave two
            // tutorial pages.
            assertEquals(1, shown.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TutorialFragment).count());
            WebView page = shown.get().findViewById(R.id.help_webview);
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/doc/print.html"));
        } finally {
            shown.pause().stop().destroy();
        }
    }

    @Test
    public void aboutOpensFromMe() {
        // openFromMe fails by timeout if the row never starts AboutUsActivity, so no assertion
        // follows.
        openFromMe(R.id.rl_about_us, AboutUsActivity.class);
    }
}
