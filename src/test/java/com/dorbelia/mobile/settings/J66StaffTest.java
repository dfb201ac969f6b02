/*
 * Runs the staff and role-rights screens from the Me tab, checking each action through the UI and
 * through what StubServer.stored holds. Staff tests seed one member with CLERK_ONE, then lock,
 * edit or add members. Role tests go from the staff screen's title text to the role list, a role's
 * permission groups and a group's rights. Every child screen that returns a result has it passed
 * back by hand with receiveResult before the parent submits. saveRoleRights repeats that whole
 * path for one role so that saves can be chained and compared.
 */
package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.EditStuffsActivity;
import com.dorbelia.mobile.activity.me.permission.AuthorityActivity_N;
import com.dorbelia.mobile.activity.me.permission.AuthoritySettingActivity_N;
import com.dorbelia.mobile.activity.me.permission.RoleAuthorityActivity_N;
import com.dorbelia.mobile.activity.me.staffer.EditStaffsActivity_N;
import com.dorbelia.mobile.activity.me.staffer.StuffActivity_N;
import com.dorbelia.mobile.activity.reg.InternationalCallPrefixActivity;
import com.dorbelia.mobile.bean.role.PermissionBean2;
import com.dorbelia.mobile.testsupport.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J66: Me → staff lists the company's users, locks one, edits one, adds a staff member (its calling code picked in the code list), and grants a role a permission. */
@RunWith(RobolectricTestRunner.class)
public class J66StaffTest extends SettingsTestBase {

    /** A staff member as the app creates one (UserVO), calling code +44. */
    private static final String CLERK_ONE = "{\"user\":{\"username\":\"clerk1\",\"locked\":\"N\"},"
            + "\"userInfo\":{\"username\":\"clerk1\",\"name\":\"Clerk One\",\"password\":\"secret12\",\"nationalCode\":\"44\",\"telephone\":\"5550100\"}}";

    /** The name (0), edit (1) or lock/unlock (2) text of a list row (the adapter builds them in a row). */
    private static TextView textOf(ListView list, int position, int child) {
        // Builds a fresh row view from the adapter and relies on it being a ViewGroup whose
        // children 0 to 2 are TextViews, so a layout change there breaks every caller.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        return (TextView) row.getChildAt(child);
    }

    private static TextView lockTextOf(ListView list, int position) {
        return textOf(list, position, 2);
    }

    @Test
    public void staffListShowsUsersAndLocksOne() throws Exception {
        // One member is created first, so the list must show exactly one row and the server must
        // hold exactly one record.
        post("/sys/user/create", CLERK_ONE);

        StuffActivity_N staff = openFromMe(R.id.rl_stuff, StuffActivity_N.class);
        assertEquals(str(R.string.stuff_details), text(staff, R.id.title_txt));
        ListView list = staff.findViewById(R.id.lv_data);
        waitFor("the staff row", () -> rows(list) == 1);
        assertEquals("Clerk One", textOf(list, 0, 0).getText().toString());
        TextView lock = lockTextOf(list, 0);
        assertEquals(str(R.string.ui_staff_lock), lock.getText().toString());

        lock.performClick();
        waitForToast(str(R.string.noes_ok));
        // The row is rebuilt from the adapter, so the unlock text shows that the adapter's data
        // changed, not just the tapped view.
        assertEquals(str(R.string.ui_staff_unlock), lockTextOf(list, 0).getText().toString());
        // the lock changed the held member
        List<String> held = StubServer.stored("sys/user");
        assertEquals(1, held.size());
        // The stored record is passed as the assertion message, so a failure prints it.
        assertTrue(held.get(0), held.get(0).contains("\"locked\":\"Y\"") && held.get(0).contains("Clerk One"));
    }

    @Test
    public void editKeepsTheStaffsCallingCode() throws Exception {
        post("/sys/user/create", CLERK_ONE);
        StuffActivity_N staff = openFromMe(R.id.rl_stuff, StuffActivity_N.class);
        ListView list = staff.findViewById(R.id.lv_data);
        waitFor("the staff row", () -> rows(list) == 1);
        // Child 1 of the row is the edit text, which starts EditStaffsActivity_N for that member.
        textOf(list, 0, 1).performClick();
        EditStaffsActivity_N edit = open(EditStaffsActivity_N.class, waitForStart(staff, EditStaffsActivity_N.class));
        // The calling code is filled in after the member loads, and it must show the +44 from
        // CLERK_ONE rather than a default.
        waitFor("the member's calling code", () -> "+44".equals(text(edit, R.id.tv_stuffs_call_prefix)));
        ((CheckBox) edit.findViewById(R.id.check_stuff)).setChecked(true);
        // a second role ticked and unticked again leaves the first one chosen
        ((CheckBox) edit.findViewById(R.id.check_caiwu)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.check_caiwu)).setChecked(false);
        click(edit, R.id.ll_submit);

        waitForToast(str(R.string.update_ok));
        List<String> held = StubServer.stored("sys/user");
        assertEquals(1, held.size());
        assertTrue(held.get(0), held.get(0).contains("\"nationalCode\":\"44\""));
        // After the second role is ticked and unticked, the stored role array must still begin
        // with id 3.
        assertTrue(held.get(0), held.get(0).contains("\"role\":[{\"id\":3"));
    }

    @Test
    public void addButtonOpensTheAddScreenAndSavesTheNewStaff() {
        StuffActivity_N staff = openFromMe(R.id.rl_stuff, StuffActivity_N.class);
        click(staff, R.id.ll_submit);
        Intent toAdd = waitForStart(staff, EditStuffsActivity.class);
        // The add screen learns it is adding from the "add" type extra, not from a separate
        // activity.
        assertEquals("add", toAdd.getStringExtra("type"));

        EditStuffsActivity add = open(EditStuffsActivity.class, toAdd);
        assertEquals(str(R.string.create_stuff), text(add, R.id.title_txt));
        type(add, R.id.username, "clerk2");
        type(add, R.id.edit_password, "secret12");
        type(add, R.id.edit_checkpassword, "secret12");
        type(add, R.id.edit_stuff_name, "Clerk Two");
        type(add, R.id.phoneNumber, "5550123");
        // the new member starts with +86; the code row's picker lists the cached codes beside its letter bar
        assertEquals("+86", text(add, R.id.tv_stuffs_call_prefix));
        click(add, R.id.ll_stuffs_call_prefix);
        Intent toPicker = waitForStart(add, InternationalCallPrefixActivity.class);
        InternationalCallPrefixActivity picker = open(InternationalCallPrefixActivity.class, toPicker);
        RecyclerView codes = picker.findViewById(R.id.rv_international_call_prefix);
        // Rows exist only after layout, so the condition needs both a positive height and the
        // three cached codes bound as children.
        waitFor("the code list laid out", () -> codes.getHeight() > 0 && codes.getChildCount() == 3);
        for (int i = 0; i < codes.getChildCount(); i++) {
            View row = codes.getChildAt(i);
            if ("+44".equals(((TextView) row.findViewById(R.id.tv_item_prefix_number)).getText().toString())) {
                row.performClick();
            }
        }
        // Clicking a code row finishes the picker with its choice as the result.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the picker's result by itself, so its code and intent are
        // handed to the add screen as onActivityResult would receive them.
        shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+44", text(add, R.id.tv_stuffs_call_prefix));
        ((CheckBox) add.findViewById(R.id.check_stuff)).setChecked(true);
        click(add, R.id.ll_submit);

        waitForToast(str(R.string.add_ok));
        assertTrue(add.isFinishing());
        assertTrue(serverHolds("sys/user", "\"name\":\"Clerk Two\""));
        assertTrue(serverHolds("sys/user", "\"telephone\":\"5550123\""));
        assertTrue(serverHolds("sys/user", "\"nationalCode\":\"44\""));
        // the create answered the new member's id, which the role update then named
        JsonObject held = new JsonParser().parse(StubServer.stored("sys/user").get(0)).getAsJsonObject();
        // The stored record's top-level id must equal user.id, which holds only if the id the
        // create answered was the one the role update named.
        assertEquals(held.get("id").getAsString(), held.getAsJsonObject("user").get("id").getAsString());

        // reopening the new member shows the role ticked on adding
        StuffActivity_N again = openFromMe(R.id.rl_stuff, StuffActivity_N.class);
        ListView list = again.findViewById(R.id.lv_data);
        waitFor("the staff row", () -> rows(list) == 1);
        textOf(list, 0, 1).performClick();
        EditStaffsActivity_N edit = open(EditStaffsActivity_N.class, waitForStart(again, EditStaffsActivity_N.class));
        // The checkbox is awaited because the member's roles load after the edit screen opens.
        waitFor("the member's role", () -> ((CheckBox) edit.findViewById(R.id.check_stuff)).isChecked());
    }

    @Test
    public void financeRoleIsGrantedAPermissionAndTheServerKeepsIt() throws Exception {
        // the role matrix the server holds: the finance role may already create receipts
        post("/sys/role/permission/matrix/create", "{\"financialStaff\":{\"biz:salespay:create\":true}}");
        StuffActivity_N staff = openFromMe(R.id.rl_stuff, StuffActivity_N.class);
        // the title bar's content text ("set role rights") opens the role list
        click(staff, R.id.tv_content);
        RoleAuthorityActivity_N roles = open(RoleAuthorityActivity_N.class, waitForStart(staff, RoleAuthorityActivity_N.class));
        ListView roleList = roles.findViewById(R.id.list_authority);
        // Seven roles are listed, and position 2 is the finance role tapped below, matching
        // FINANCE_STAFFER.
        assertEquals(7, rows(roleList));
        settle();   // the role matrix the rows open with arrives from the server

        // the finance role lists its permission groups from authority_staff_finance
        roleList.performItemClick(null, 2, 2);
        AuthorityActivity_N role = open(AuthorityActivity_N.class, waitForStart(roles, AuthorityActivity_N.class));
        assertEquals(str(R.string.finance_staffer), text(role, R.id.title_txt));
        ListView groups = role.findViewById(R.id.list_authority);
        // The finance role shows three permission groups, and group 0 is receipts and payments.
        assertEquals(3, rows(groups));
        assertEquals(str(R.string.biz_salespay_purchasepay_permission), groups.getAdapter().getItem(0));

        // the receipts/payments group: create comes ticked from the server; tick "view" too and go back
        groups.performItemClick(null, 0, 0);
        Intent toGroup = waitForStart(role, AuthoritySettingActivity_N.class);
        AuthoritySettingActivity_N group = open(AuthoritySettingActivity_N.class, toGroup);
        ListView rights = group.findViewById(R.id.list_authoritysetting);
        // Item 2 of the group's seven rights must be the view right and item 0 must already be
        // ticked, coming from the posted matrix where create is true.
        assertEquals(7, rows(rights));
        PermissionBean2.AuthorityArrayBean.AuthorityDetailBean view =
                (PermissionBean2.AuthorityArrayBean.AuthorityDetailBean) rights.getAdapter().getItem(2);
        assertEquals(str(R.string.biz_salespay_view_biz_purchasepay_view), view.getName());
        assertTrue(((PermissionBean2.AuthorityArrayBean.AuthorityDetailBean) rights.getAdapter().getItem(0)).isFlag());
        // Tapping item 2 ticks view. The create tick is left alone, so the saved matrix must hold
        // both rights.
        rights.performItemClick(null, 2, 2);
        click(group, R.id.title_back_img);
        assertTrue(group.isFinishing());
        // The group screen's result carries the changed ticks, and it must reach the role screen
        // before submit or the matrix would be sent without view.
        shadowOf(role).receiveResult(toGroup, shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());

        // submitting the role sends the matrix; the server keeps the finance role with both rights
        click(role, R.id.ll_submit);
        // The role screen finishes once the save returns, so its finishing is what the test waits
        // for.
        waitFor("the role to be saved", role::isFinishing);
        assertTrue(serverHolds("sys/role/permission/matrix", "\"biz:salespay:view\":true"));
        assertTrue(serverHolds("sys/role/permission/matrix", "\"biz:salespay:create\":true"));
    }

    @Test
    public void rightsSavedTwiceReopenWithTheSecondSave() {
        // the finance role's receipts/payments rights (the first three ticks): saved with view, then with create and not view
        saveFinanceReceiptRights(2);
        // Trace: the first save ticked item 2 (view), so the group reopens as [false, false,
        // true]. Tapping 0 ticks create and tapping 2 unticks view, so the next opening reads
        // [true, false, false].
        assertEquals("[false, false, true]", saveFinanceReceiptRights(0, 2).toString());
        // reopened, they are the second save's
        assertEquals("[true, false, false]", saveFinanceReceiptRights().toString());
        // the warehouse role's first rights saved twice keep the finance role's, and reopen with their second save
        saveRoleRights(WAREHOUSE_STAFFER, 0);
        // The warehouse role opens at [false, false, false] and its first save ticks item 0. This
        // second save opens at [true, false, false] and ticks item 1, so it reopens at [true,
        // true, false].
        saveRoleRights(WAREHOUSE_STAFFER, 1);
        // Saving another role twice must not change the finance role's rights, which still open as
        // its last save left them.
        assertEquals("[true, false, false]", saveFinanceReceiptRights().toString());
        assertEquals("[true, true, false]", saveRoleRights(WAREHOUSE_STAFFER).toString());
    }

    /**
     * Me → staff → role rights → finance → receipts/payments: ticks (or unticks) the given rights, goes back and submits
     * the role; answers the first three rights' ticks as the group opened.
     */
    private List<Boolean> saveFinanceReceiptRights(int... taps) {
        // Finance is the role at row 2 of the role list.
        return saveRoleRights(FINANCE_STAFFER, taps);
    }

    /** The role list's rows (me_role_auth_list): finance staffer, warehouse staffer. */
    private static final int FINANCE_STAFFER = 2, WAREHOUSE_STAFFER = 5;

    /** As {@link #saveFinanceReceiptRights}, for the role at the given row and its first group of rights. */
    private List<Boolean> saveRoleRights(int rolePosition, int... taps) {
        // Each call walks the whole path from the Me tab, so every save and every reading goes
        // through a freshly opened screen.
        StuffActivity_N staff = openFromMe(R.id.rl_stuff, StuffActivity_N.class);
        click(staff, R.id.tv_content);
        RoleAuthorityActivity_N roles = open(RoleAuthorityActivity_N.class, waitForStart(staff, RoleAuthorityActivity_N.class));
        // The role list waits for the server's matrix before a role is opened, because a role
        // opened earlier would not show the saved ticks.
        settle();
        ((ListView) roles.findViewById(R.id.list_authority)).performItemClick(null, rolePosition, rolePosition);
        AuthorityActivity_N role = open(AuthorityActivity_N.class, waitForStart(roles, AuthorityActivity_N.class));
        ((ListView) role.findViewById(R.id.list_authority)).performItemClick(null, 0, 0);
        Intent toGroup = waitForStart(role, AuthoritySettingActivity_N.class);
        AuthoritySettingActivity_N group = open(AuthoritySettingActivity_N.class, toGroup);
        ListView rights = group.findViewById(R.id.list_authoritysetting);
        List<Boolean> opened = new java.util.ArrayList<>();
        // The ticks are read before any tap, so the result is the state the group opened with, and
        // the group needs at least three rights.
        for (int i = 0; i < 3; i++) opened.add(((PermissionBean2.AuthorityArrayBean.AuthorityDetailBean) rights.getAdapter().getItem(i)).isFlag());
        // Taps are applied in order, and a position given twice is tapped twice.
        for (int tap : taps) rights.performItemClick(null, tap, tap);
        click(group, R.id.title_back_img);
        // Without this the role screen would submit the matrix without the group's changes.
        shadowOf(role).receiveResult(toGroup, shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());
        click(role, R.id.ll_submit);
        waitFor("the role to be saved", role::isFinishing);
        return opened;
    }
}
