package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.EditStuffsActivity;
import com.dorbelia.mobile.activity.me.permission.AuthorityActivity_N;
import com.dorbelia.mobile.activity.me.permission.AuthoritySettingActivity_N;
import com.dorbelia.mobile.activity.me.permission.RoleAuthorityActivity_N;
import com.dorbelia.mobile.activity.me.staffer.StuffActivity_N;
import com.dorbelia.mobile.bean.role.PermissionBean2;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J66: Me → staff lists the company's users, locks one, adds a staff member, and grants a role a permission. */
@RunWith(RobolectricTestRunner.class)
public class J66StaffTest extends SettingsTestBase {

    /** The lock/unlock text of a list row (the adapter builds name, edit and lock texts in a row). */
    private static TextView lockTextOf(ListView list, int position) {
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        return (TextView) row.getChildAt(2);
    }

    @Test
    public void staffListShowsUsersAndLocksOne() throws Exception {
        post("/sys/user/create", "{\"userid\":\"2\",\"name\":\"Clerk One\",\"locked\":false}");

        StuffActivity_N staff = openFromMe(R.id.rl_stuff, StuffActivity_N.class);
        assertEquals(str(R.string.stuff_details), text(staff, R.id.title_txt));
        ListView list = staff.findViewById(R.id.lv_data);
        waitFor("the staff row", () -> rows(list) == 1);
        TextView lock = lockTextOf(list, 0);
        assertEquals(str(R.string.ui_staff_lock), lock.getText().toString());

        lock.performClick();
        waitForToast(str(R.string.noes_ok));
        assertEquals(str(R.string.ui_staff_unlock), lockTextOf(list, 0).getText().toString());
        assertTrue(serverHolds("sys/user", "\"locked\":\"Y\""));
    }

    @Test
    public void addButtonOpensTheAddScreenAndSavesTheNewStaff() {
        StuffActivity_N staff = openFromMe(R.id.rl_stuff, StuffActivity_N.class);
        click(staff, R.id.ll_submit);
        Intent toAdd = waitForStart(staff, EditStuffsActivity.class);
        assertEquals("add", toAdd.getStringExtra("type"));

        EditStuffsActivity add = open(EditStuffsActivity.class, toAdd);
        assertEquals(str(R.string.create_stuff), text(add, R.id.title_txt));
        type(add, R.id.username, "clerk2");
        type(add, R.id.edit_password, "secret12");
        type(add, R.id.edit_checkpassword, "secret12");
        type(add, R.id.edit_stuff_name, "Clerk Two");
        type(add, R.id.phoneNumber, "5550123");
        ((CheckBox) add.findViewById(R.id.check_stuff)).setChecked(true);
        click(add, R.id.ll_submit);

        waitForToast(str(R.string.add_ok));
        assertTrue(add.isFinishing());
        assertTrue(serverHolds("sys/user", "\"name\":\"Clerk Two\""));
        assertTrue(serverHolds("sys/user", "\"telephone\":\"5550123\""));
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
        assertEquals(7, rows(roleList));
        settle();   // the role matrix the rows open with arrives from the server

        // the finance role lists its permission groups from authority_staff_finance
        roleList.performItemClick(null, 2, 2);
        AuthorityActivity_N role = open(AuthorityActivity_N.class, waitForStart(roles, AuthorityActivity_N.class));
        assertEquals(str(R.string.finance_staffer), text(role, R.id.title_txt));
        ListView groups = role.findViewById(R.id.list_authority);
        assertEquals(3, rows(groups));
        assertEquals(str(R.string.biz_salespay_purchasepay_permission), groups.getAdapter().getItem(0));

        // the receipts/payments group: create comes ticked from the server; tick "view" too and go back
        groups.performItemClick(null, 0, 0);
        Intent toGroup = waitForStart(role, AuthoritySettingActivity_N.class);
        AuthoritySettingActivity_N group = open(AuthoritySettingActivity_N.class, toGroup);
        ListView rights = group.findViewById(R.id.list_authoritysetting);
        assertEquals(7, rows(rights));
        PermissionBean2.AuthorityArrayBean.AuthorityDetailBean view =
                (PermissionBean2.AuthorityArrayBean.AuthorityDetailBean) rights.getAdapter().getItem(2);
        assertEquals(str(R.string.biz_salespay_view_biz_purchasepay_view), view.getName());
        assertTrue(((PermissionBean2.AuthorityArrayBean.AuthorityDetailBean) rights.getAdapter().getItem(0)).isFlag());
        rights.performItemClick(null, 2, 2);
        click(group, R.id.title_back_img);
        assertTrue(group.isFinishing());
        shadowOf(role).receiveResult(toGroup, shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());

        // submitting the role sends the matrix; the server keeps the finance role with both rights
        click(role, R.id.ll_submit);
        waitFor("the role to be saved", role::isFinishing);
        assertTrue(serverHolds("sys/role/permission/matrix", "\"biz:salespay:view\":true"));
        assertTrue(serverHolds("sys/role/permission/matrix", "\"biz:salespay:create\":true"));
    }
}
