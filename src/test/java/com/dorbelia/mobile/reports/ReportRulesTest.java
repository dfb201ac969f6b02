/*
 * Checks ExtendListView's paging and empty state, and SelectItemHelper's filter rules, with no
 * server. Each paging test builds a fresh ExtendListView over a ListView inside a
 * SwipeRefreshView, next to a no-data view. It feeds answers of given sizes and reads the page
 * number or the views' visibility. The filter tests build SelectItemModel and SubSelectItemModel
 * values by hand, then check the view type chosen per key and which statement callback runs.
 */
package com.dorbelia.mobile.reports;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.report.slideview.SelectItemHelper;
import com.dorbelia.mobile.report.view.ExtendListView;
import com.dorbelia.mobile.utility.SwipeRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Rules the report screens rest on: paging of the report list and the filter items' display and statement switch. */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {

    /**
     * The refresh view and the no-data view share one FrameLayout parent. setupRefreshView is
     * called before any data is fed.
     */
    private static ExtendListView listView() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        SwipeRefreshView refresh = new SwipeRefreshView(context, null);
        ListView list = new ListView(context);
        View noData = new View(context);
        refresh.addView(list);
        parent.addView(refresh);
        parent.addView(noData);
        ExtendListView extend = new ExtendListView(refresh, list, noData);
        extend.setupRefreshView();
        return extend;
    }

    private static List<Integer> rows(int n) {
        // nCopies gives an immutable list, so it is copied into an ArrayList to hand the list view
        // a mutable list of n placeholder rows.
        return new ArrayList<>(Collections.nCopies(n, 1));
    }

    @Test
    public void aFullPageAdvancesTheNextPageAndAShortOneDoesNot() {
        ExtendListView list = listView();
        // The expected page numbers pin the behaviour: 1 after a 30-row answer, still 1 after a
        // short 10-row answer, then 3 after a 90-row answer.
        list.updateListData(rows(30));
        assertEquals(1, list.getPageNumber());
        list.updateListData(rows(10));
        assertEquals(1, list.getPageNumber());
        list.updateListData(rows(90));
        assertEquals(3, list.getPageNumber());
    }

    @Test
    public void totalsStopPagingOnTheLastPage() {
        ExtendListView list = listView();
        // With a total of 45, the first 30 rows leave page 1. The next 15 rows reach the total of
        // 45, so the page number stays at 1.
        list.updateListDataWithTotal(rows(30), 45);
        assertEquals(1, list.getPageNumber());
        list.updateListDataWithTotal(rows(15), 45);
        assertEquals(1, list.getPageNumber());
    }

    @Test
    public void anEmptyFirstPageShowsTheNoDataView() {
        // The view is built inline instead of through listView(), because the test must keep the
        // ListView and the no-data view to read their visibility.
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        SwipeRefreshView refresh = new SwipeRefreshView(context, null);
        ListView list = new ListView(context);
        View noData = new View(context);
        refresh.addView(list);
        parent.addView(refresh);
        parent.addView(noData);
        ExtendListView extend = new ExtendListView(refresh, list, noData);
        extend.setupRefreshView();
        // An empty first answer sets the list to GONE and shows the no-data view; the later 3-row
        // answer hides the no-data view again.
        extend.updateListData(new ArrayList<Integer>());
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        extend.updateListData(rows(3));
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void filterKeysPickTheirView() {
        // quickFilter, state and statementType map to 0, 11 and 14. Any other key, here
        // "anything", falls back to 12.
        assertEquals(0, SelectItemHelper.getFilterViewType(new SelectItemModel("quickFilter", "")));
        assertEquals(11, SelectItemHelper.getFilterViewType(new SelectItemModel("state", "")));
        assertEquals(14, SelectItemHelper.getFilterViewType(new SelectItemModel("statementType", "")));
        assertEquals(12, SelectItemHelper.getFilterViewType(new SelectItemModel("anything", "")));
    }

    @Test
    public void theStatementTypeSwitchRunsDetailOrSummary() {
        SubSelectItemModel detail = new SubSelectItemModel("detailStatement", "detail");
        SubSelectItemModel sum = new SubSelectItemModel("sumStatement", "sum");
        SelectItemModel statement = new SelectItemModel("statementType", "");
        statement.setValues(Arrays.asList(detail, sum));
        List<String> ran = new ArrayList<>();

        // Only the sum item is selected, so only the sum callback may run, and exactly once.
        sum.setState(true);
        SelectItemHelper.runForEachStatement(Collections.singletonList(statement), () -> ran.add("detail"), () -> ran.add("sum"));
        assertEquals(Collections.singletonList("sum"), ran);

        ran.clear();
        sum.setState(false);
        detail.setState(true);
        // The second filter is keyed "state" yet holds a detailStatement item. The single "detail"
        // entry expected below shows that only the statementType filter's selection is acted on.
        SelectItemModel other = new SelectItemModel("state", "");
        other.setValues(Collections.singletonList(new SubSelectItemModel("detailStatement", "x")));
        SelectItemHelper.runForEachStatement(Arrays.asList(statement, other), () -> ran.add("detail"), () -> ran.add("sum"));
        assertEquals(Collections.singletonList("detail"), ran);
    }
}
