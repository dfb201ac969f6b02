/*
 * Covers the cloud-shop screen, opened with an explicit Intent because its Me row is hidden,
 * against a shop seeded on the server with post to crm/cloudshop/update. Tests check that the name
 * loads, that an empty name is refused, that turning visiting off also stores ordering off, and
 * that the more menu opens the share-code screen. loginWithFourPrices runs after login and before
 * the shop screen opens, putting four available sales prices on the cached owner for the screen's
 * permission page.
 */
package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.me.DorbeLiaCloudShopActivity;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.activity.me.ShareTwoCodeActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.sys.OwnerPriceBaseVO;
import com.dorbelia.mobile.bean.sys.OwnerPriceVO;
import com.dorbelia.mobile.cache2.AppDataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J67: the cloud-shop screen (its Me row is hidden in this edition) shows the shop, refuses an empty shop name and saves a new one. */
@RunWith(RobolectricTestRunner.class)
public class J67CloudShopTest extends SettingsTestBase {

    @Test
    public void shopNameIsRequiredAndSaved() throws Exception {
        // the shop the server holds, with the visitor and product rights a real shop has
        post("/crm/cloudshop/update", "{\"id\":1,\"name\":\"Demo shop\",\"code\":\"DEMO01\",\"cloudShopFlag\":false,"
                + "\"clientPermissionVO\":{\"allowVisitorsVisit\":true,\"allowVisitorsPlaceOrder\":false},"
                + "\"productPermissionVO\":{\"viewProductPhoto\":true}}");
        // The prices go into the cached owner after login and before the shop screen opens.
        MainActivity2 main = loginWithFourPrices();

        // this edition's Me tab (SimpleMeFragment) hides the cloud-shop row, so the screen is opened as that row would
        click(main, R.id.id_tab_user);
        // The Me tab is opened only to show the cloud-shop row is GONE, so the test must start the
        // screen directly.
        assertEquals(View.GONE, main.findViewById(R.id.rl_yundian).getVisibility());
        DorbeLiaCloudShopActivity shop = open(DorbeLiaCloudShopActivity.class, new Intent(main, DorbeLiaCloudShopActivity.class));
        assertEquals(str(R.string.str_cloud_shop_info), text(shop, R.id.title_txt));
        // The shop loads from the server after the screen opens, so the name is awaited before it
        // is edited.
        waitFor("the shop name", () -> "Demo shop".equals(text(shop, R.id.cle_cloud_name)));

        // An empty name must give the name-required toast, and the later successful save shows the
        // screen stays usable after it.
        type(shop, R.id.cle_cloud_name, "");
        click(shop, R.id.ll_submit);
        waitForToast(str(R.string.str_me_cloud_shop_name_null));

        type(shop, R.id.cle_cloud_name, "Demo Textiles Shop");
        click(shop, R.id.ll_submit);
        waitForToast(str(R.string.commit_sucess));
        // Only a successful save puts the new name into the stored shop records.
        assertTrue(serverHolds("crm/cloudshop", "Demo Textiles Shop"));
    }

    @Test
    public void visitorsTurnedAwayCannotOrderEither() throws Exception {
        // Ordering starts allowed here, so a stored false for it can only come from switching
        // visiting off.
        post("/crm/cloudshop/update", "{\"id\":1,\"name\":\"Demo shop\",\"code\":\"DEMO01\",\"cloudShopFlag\":false,"
                + "\"clientPermissionVO\":{\"allowVisitorsVisit\":true,\"allowVisitorsPlaceOrder\":true},"
                + "\"productPermissionVO\":{\"viewProductPhoto\":true}}");
        MainActivity2 main = loginWithFourPrices();
        DorbeLiaCloudShopActivity shop = open(DorbeLiaCloudShopActivity.class, new Intent(main, DorbeLiaCloudShopActivity.class));
        waitFor("the shop name", () -> "Demo shop".equals(text(shop, R.id.cle_cloud_name)));

        // visiting switched off (the order switch hides with it) is saved with ordering off too
        ((SlideSwitch) shop.findViewById(R.id.visit_check)).setOpen(false);
        click(shop, R.id.ll_submit);
        waitForToast(str(R.string.commit_sucess));
        // All stored shop records are the failure message, and the two flags must appear side by
        // side in that order.
        assertTrue(StubServer.stored("crm/cloudshop").toString(),
                serverHolds("crm/cloudshop", "\"allowVisitorsVisit\":false,\"allowVisitorsPlaceOrder\":false"));
    }

    /** Logs in and gives the cached company the four sales prices the permission page lists (the stand-in's login answer has none). */
    private MainActivity2 loginWithFourPrices() {
        MainActivity2 main = loginToMain();
        // The cached owner from login is changed in place and saved back with main as the context.
        OwnerVO owner = AppDataCache.getInstance().getOwner();
        OwnerPriceBaseVO prices = new OwnerPriceBaseVO();
        List<OwnerPriceVO> sales = new ArrayList<>();
        // Four prices named "Price 1" to "Price 4", all available, form the sales price list.
        for (int i = 1; i <= 4; i++) {
            OwnerPriceVO price = new OwnerPriceVO();
            price.setShowName("Price " + i);
            price.setAvailable(true);
            sales.add(price);
        }
        prices.setSalesPriceList(sales);
        owner.setPriceVO(prices);
        AppDataCache.getInstance().saveOwner(main, owner);
        return main;
    }

    @Test
    public void shopCodeOpensFromTheMoreMenu() {
        // No shop is posted here, so the test expects "Demo shop" to come from what the server
        // already answers.
        MainActivity2 main = loginToMain();
        click(main, R.id.id_tab_user);
        DorbeLiaCloudShopActivity shop = open(DorbeLiaCloudShopActivity.class, new Intent(main, DorbeLiaCloudShopActivity.class));
        waitFor("the shop name", () -> "Demo shop".equals(text(shop, R.id.cle_cloud_name)));
        click(shop, R.id.ll_print);
        // The share-code entry is in a popup, found as the application's latest popup window
        // rather than in the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_picture).performClick();
        ShareTwoCodeActivity code = open(ShareTwoCodeActivity.class, waitForStart(shop, ShareTwoCodeActivity.class));
        // The share-code screen must show the shop's name.
        assertEquals("Demo shop", text(code, R.id.tv_name));
    }
}
