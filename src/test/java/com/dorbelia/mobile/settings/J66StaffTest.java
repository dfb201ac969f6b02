package com.dorbelia.mobile.settings;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.EditStuffsActivity;
import com.dorbelia.mobile.activity.me.permission.AuthorityActivity_N;
import com.dorbelia.mobile.activity.me.permission.RoleAuthorityActivity_N;
import com.dorbelia.mobile.activity.me.staffer.StuffActivity_N;

import org.junit.Test;

import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J66: Me → staff lists the company's users, locks one, and leads to adding staff and to role rights. */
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
    public void addButtonOpensTheAddScreen() {
        StuffActivity_N staff = openFromMe(R.id.rl_stuff, StuffActivity_N.class);
        click(staff, R.id.ll_submit);
        assertEquals("add", waitForStart(staff, EditStuffsActivity.class).getStringExtra("type"));
    }

    @Test
    public void roleRowCarriesTheRolesRightsFromTheServer() throws Exception {
        post("/sys/role/permission/matrix/create", "{\"financialStaff\":{\"biz:salespay:view\":true}}");
        StuffActivity_N staff = openFromMe(R.id.rl_stuff, StuffActivity_N.class);
        // the title bar's content text ("set role rights") opens the role list
        click(staff, R.id.tv_content);
        RoleAuthorityActivity_N roles = open(RoleAuthorityActivity_N.class, waitForStart(staff, RoleAuthorityActivity_N.class));
        ListView list = roles.findViewById(R.id.list_authority);
        assertEquals(7, rows(list));
        settle();   // the role matrix the rows open with arrives from the server

        list.performItemClick(null, 2, 2);
        Intent toRole = waitForStart(roles, AuthorityActivity_N.class);
        assertEquals(str(R.string.finance_staffer), toRole.getStringExtra("title"));
        Map<String, Boolean> rights = (Map<String, Boolean>) toRole.getSerializableExtra("mapData");
        assertEquals(Boolean.TRUE, rights.get("biz:salespay:view"));
    }
}
