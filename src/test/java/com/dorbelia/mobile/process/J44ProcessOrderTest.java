package com.dorbelia.mobile.process;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.process.activity.ProcessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J44: the processing grid cell opens the processing cart; saving without a processing company is refused. */
@RunWith(RobolectricTestRunner.class)
public class J44ProcessOrderTest extends ProcessTestBase {

    @Test
    public void saveWithoutCompanyAsksForOne() throws Exception {
        enableProcessing();
        MainActivity2 main = loginToMain();
        Intent intent = openCell(main, R.mipmap.v26_icon_main_business_process, ProcessActivity.class);
        ProcessActivity screen = open(ProcessActivity.class, intent);
        waitFor("the processing cart", screen, () -> screen.findViewById(R.id.tv_commit) != null);
        click(screen, R.id.tv_commit);
        waitForToastStarting(str(R.string.select_priority));
    }
}
