/*
 * Robolectric tests for product categories. The first switches the product-type setting on in the
 * company's product settings, then adds a category through the screen reached from the company's
 * assistant tab; an empty name is refused first. The second seeds three categories and deletes two
 * of them through each row's swipe menu. Navigation follows the started intents, and results are
 * checked in StubServer's prod/type store. Helpers walk view trees to find a settings entry by its
 * label, the assistant fragment's list, and the row whose item name is productClassify.
 */
package com.dorbelia.mobile.products;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyProductSettingActivity;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.fragment.me.company.CompanyAssistantFragment;
import com.dorbelia.mobile.product.ui.activity.AbsProductDetailActivity;
import com.dorbelia.mobile.product.ui.activity.ProductClassifyActivity;
import com.dorbelia.mobile.product.ui.activity.ProductListActivity;
import com.dorbelia.mobile.product.ui.activity.ProductTypeActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.testsupport.Views;
import com.dorbelia.mobile.utility.CompanySettingText;
import com.dorbelia.mobile.view.dialog.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


/** J36: switching product types on in the company's product settings shows the categories row, whose screen adds a category (usable for sales and purchase); an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
public class J36ProductCategoryTest extends ProductsTestBase {

    @Test
    public void productTypeSwitchLeadsToCategoriesWhichAddOne() throws Exception {
        MainActivity2 main = loginToMain();
        click(main, R.id.id_tab_user);
        CompanyInfoActivity company = open(CompanyInfoActivity.class, clickUntilStarts(main, R.id.rl_company, CompanyInfoActivity.class));
        // industry tab → product settings: the product-type entry, then save
        CompanyProductSettingActivity settings = open(CompanyProductSettingActivity.class,
                clickUntilStarts(company, R.id.inventory_property, CompanyProductSettingActivity.class));
        // The label comes from CompanySettingText, so the search matches the exact text the grid
        // shows for productTypeFlag.
        String label = CompanySettingText.getSettingLabel(app(), "productTypeFlag", "item");
        // entry lays out every RecyclerView it passes, so repeated polls can reach grid cells that
        // were never laid out on their own.
        waitFor("the product-type entry", () -> entry(settings.getWindow().getDecorView(), label) != null);
        View entry = entry(settings.getWindow().getDecorView(), label);
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();   // the grid cell
        entry.performClick();
        click(settings, R.id.ll_submit);
        // Saving the settings must close the screen before the company screen is opened again.
        waitFor("the settings to close", settings::isFinishing);

        // the company screen opened again: its assistant tab now has the categories row
        CompanyInfoActivity again = open(CompanyInfoActivity.class, clickUntilStarts(main, R.id.rl_company, CompanyInfoActivity.class));
        // categoriesRow stays at -1 until the assistant list's adapter holds the productClassify
        // item.
        waitFor("the categories row", () -> categoriesRow(again) >= 0);
        ListView rows = assistantList(again);
        // performItemClick with a null view, and the row index as both position and id, drives the
        // list's item click listener the way a row tap does.
        rows.performItemClick(null, categoriesRow(again), categoriesRow(again));
        ProductClassifyActivity categories = open(ProductClassifyActivity.class, waitForStart(again, ProductClassifyActivity.class));
        click(categories, R.id.ll_submit);
        ProductTypeActivity add = open(ProductTypeActivity.class, waitForStart(categories, ProductTypeActivity.class));

        click(add, R.id.ll_submit);
        // Submitting with no name must only show the info_no_null toast.
        waitForToast(add.getString(R.string.info_no_null));

        type(add, R.id.et_product_name, "Shirts");
        Thread.sleep(300);
        click(add, R.id.ll_submit);
        // The category is looked up by name in the prod/type store once the asynchronous save has
        // landed.
        waitFor("the category on the server", () -> serverHolds("prod/type", "Shirts"));
        // stored usable for sales and purchase, so sales and purchase staff see it
        assertTrue(StubServer.stored("prod/type").stream().anyMatch(json -> json.contains("Shirts")
                && json.contains("\"canSale\":true") && json.contains("\"canPurchase\":true")));
    }

    /** Two categories deleted one after the other through the row's swipe menu: each delete removes the row chosen for it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void secondDeleteRemovesTheRowChosenForIt() throws Exception {
        ownerSetting("prod", "{\"productTypeFlag\":true}");
        // The three categories are posted in the order Hats, Shirts, Socks, all top level with
        // parentId 0. The row indexes passed to deleteRow below rely on the list showing them in
        // that order.
        for (String name : new String[]{"Hats", "Shirts", "Socks"})
            post("/prod/type/create", "{\"name\":\"" + name + "\",\"parentId\":0,\"canSale\":true,\"canPurchase\":true}");
        MainActivity2 main = loginToMain();
        ProductListActivity list = open(ProductListActivity.class, openCell(main, R.mipmap.v26_icon_main_business_product, ProductListActivity.class));
        click(list, R.id.ll_submit);
        AbsProductDetailActivity editor = open(AbsProductDetailActivity.class, waitForStart(list, AbsProductDetailActivity.class));
        waitFor("the detail tab", () -> editor.findViewById(R.id.et_product_name) != null);
        ProductClassifyActivity categories = open(ProductClassifyActivity.class, clickUntilStarts(editor, R.id.rl_product_classify, ProductClassifyActivity.class));
        ListView rows = categories.findViewById(R.id.lv_data);
        // getChildCount counts only rows the list has created as views, so this waits until all
        // three are on screen.
        waitFor("the three categories", () -> rows.getChildCount() == 3);

        deleteRow(rows, 1);   // Shirts
        waitFor("Shirts deleted on the server", () -> !serverHolds("prod/type", "Shirts"));
        // Waiting for two rows makes sure the list has refreshed before the next swipe, so index 0
        // is Hats again and not a stale row.
        waitFor("two rows left", () -> rows.getChildCount() == 2);
        deleteRow(rows, 0);   // Hats
        waitFor("Hats deleted on the server", () -> !serverHolds("prod/type", "Hats"));
        // Socks surviving shows that neither delete removed a row other than the one chosen for
        // it.
        assertTrue(serverHolds("prod/type", "Socks"));
    }

    /** Drags the row open, taps its delete item and confirms the question. */
    private static void deleteRow(ListView rows, int index) throws Exception {
        // Each delete starts with the same pause these tests use before repeated taps.
        Thread.sleep(300);
        View row = rows.getChildAt(index);
        Views.dragLeft(rows, row);
        // The delete item is found by its text inside the dragged row, once the drag has opened
        // the menu.
        View delete = Views.withText(row, rows.getContext().getString(R.string.other_swipe_delete));
        // The tap is given in the list's own coordinates. x is the delete item's window x minus
        // the list's window x, plus half the item's width. y is the row's vertical middle. For
        // example, an item at window x 900 and 180 wide, in a list at window x 0, gives x = 990.
        int[] at = new int[2], from = new int[2];
        delete.getLocationInWindow(at);
        rows.getLocationInWindow(from);
        Views.tap(rows, at[0] - from[0] + delete.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        // Deleting asks for confirmation in a TipDialog, which must be showing before its positive
        // button is clicked.
        waitFor("the delete question", () -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the settings grid entry showing {@code label} (the grids are laid out first, as the screen shows them). */
    private static View entry(View root, String label) {
        // Each RecyclerView met is measured at exactly 1080 wide and at most 4000 high, then laid
        // out. This turns its adapter items into child views that the search can visit.
        if (root instanceof RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
        }
        // The match is on the whole text, so a label that is only part of an entry's text is not
        // found.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = entry(((android.view.ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Returns null until the CompanyAssistantFragment exists and has a view, which lets callers
     * poll it.
     */
    private static ListView assistantList(CompanyInfoActivity company) {
        for (Fragment fragment : company.getSupportFragmentManager().getFragments())
            if (fragment instanceof CompanyAssistantFragment && fragment.getView() != null) return fragment.getView().findViewById(R.id.lv_all_print_setting);
        return null;
    }

    /**
     * Returns the adapter position of the item named productClassify, or -1 while the list or its
     * adapter is missing. Every item is cast to CompanyIndustryBean.
     */
    private static int categoriesRow(CompanyInfoActivity company) {
        ListView list = assistantList(company);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if ("productClassify".equals(((CompanyIndustryBean) list.getAdapter().getItem(i)).getCompanyIndustryName())) return i;
        return -1;
    }
}
