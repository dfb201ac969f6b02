/*
 * A base screen for a list of NationalCodeVO items with a letter index bar beside it. Picking a
 * letter in PinYinSlideView scrolls the RecyclerView to the first non-common item whose first
 * pinyin matches. A scroll listener reports the first visible position to subclasses and finishes
 * scrolls that needed two steps. Subclasses must fill items and call refreshYards before
 * setupListeners is used, because scrollToItem reads layoutManager. The pending-scroll fields link
 * scrollToItem to the scroll listener.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.local.NationalCodeVO;

import java.util.ArrayList;
import java.util.List;

public class BasePinyinSlideActivity<T extends NationalCodeVO> extends BaseActivity {
    @BindView(R.id.rv_international_call_prefix)
    protected RecyclerView rv_international_call_prefix;
    @BindView(R.id.tv_call_prefix_header)
    protected TextView tv_call_prefix_header;
    @BindView(R.id.slide_view_pinyin)
    protected PinYinSlideView slide_view_pinyin;
    @BindView(R.id.tv_slide_view_letter)
    protected TextView tv_slide_view_letter;

    /**
     * Subclasses fill this list in display order. Letter lookups search it by index, and those
     * indexes must match adapter positions.
     */
    protected List<T> items = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    /**
     * Sets up the vertical layout manager that scrollToItem depends on and adds a divider
     * decoration drawn in color_FFEBEAF2.
     */
    public void refreshYards() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_international_call_prefix.setLayoutManager(layoutManager);
        rv_international_call_prefix.addItemDecoration(new ListDividerDecoration(this, 0, 2, getResources().getColor(R.color.color_FFEBEAF2)));
    }

    protected void setupListeners() {
        slide_view_pinyin.setOnShowTextListener(new PinYinSlideView.OnShowTextListener() {
            @Override
            public void onLetterChanged(String letter) {
                // A null letter, sent when the finger lifts, clears the popup text.
                tv_slide_view_letter.setText(letter);
                if (letter != null) {
                    // "↑" is the top slot of the index bar and always goes to position 0.
                    if (letter.equals("↑")) {
                        scrollToItem(0);
                        return;
                    } else {
                        int i = 0;
                        boolean isMatch = false;
                        while (i < items.size()) {
                            T item = items.get(i);
                            // Common items are skipped, so a letter jumps to its section in the
                            // main list rather than to any matching entry shown in the common
                            // group. If nothing matches, the list stays where it is.
                            if (item.getFirstPinyin().equals(letter) && item.isCommon() == false) {
                                isMatch = true;
                                break;
                            }
                            i++;
                        }
                        if (isMatch) {
                            scrollToItem(i);
                        }
                    }
                }
            }

            @Override
            public void onTouchDown() {
                tv_slide_view_letter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchUp() {
                tv_slide_view_letter.setVisibility(View.GONE);
            }

            @Override
            public void onTouchMove() {
                tv_slide_view_letter.setVisibility(View.VISIBLE);
            }
        });
        // Each scroll reports the first visible position and completes any scroll that
        // scrollToItem left pending.
        rv_international_call_prefix.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager slm = recyclerView.getLayoutManager();
                if (slm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) slm;
                    int pos = llm.findFirstVisibleItemPosition();
                    onScrolledToPosition(pos);

                    if (scrollPending) {
                        scrollPending = false;
                        // After scrollToPosition, the target sits somewhere on screen. For
                        // example, if the target is 40 and the first visible item is now 30, child
                        // 10 is the target, and scrolling by its top brings it to the top.
                        int childIndex = scrollTargetPosition - pos;
                        if (childIndex >= 0 && childIndex < rv_international_call_prefix.getChildCount()) {
                            int childTop = rv_international_call_prefix.getChildAt(childIndex).getTop();
                            rv_international_call_prefix.scrollBy(0, childTop);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Set only by scrollToItem when the target lies below the visible range, and cleared by the
     * next onScrolled.
     */
    private boolean scrollPending;
    private int scrollTargetPosition;

    /**
     * Brings targetPosition to the top of the list. Out-of-range values, including any position
     * when items is empty, are ignored.
     */
    private void scrollToItem(int targetPosition) {
        if (targetPosition < 0 || targetPosition > items.size() - 1)
            return;
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // For an item above the visible range, scrollToPosition already places it at the top.
        if (targetPosition <= firstItem) {
            rv_international_call_prefix.scrollToPosition(targetPosition);
        } else if (targetPosition <= lastItem) {
            // For a visible target, its child index is its offset from the first visible item. For
            // example, first 10 and target 15 give child 5, and scrolling by that child's top
            // lifts it to the top edge.
            int movePosition = targetPosition - firstItem;
            int top = rv_international_call_prefix.getChildAt(movePosition).getTop();
            rv_international_call_prefix.scrollBy(0, top);
        } else {
            // For a target below the screen, scrollToPosition only brings it into view at the
            // bottom. The rest of the scroll is done in onScrolled once layout has run.
            rv_international_call_prefix.scrollToPosition(targetPosition);
            scrollTargetPosition = targetPosition;
            scrollPending = true;
        }
    }

    /**
     * A hook with an empty body. Subclasses get the first visible position after each scroll, for
     * example to call showHeader.
     */
    protected void onScrolledToPosition(int position) {

    }

    /**
     * Updates the sticky header text and the highlighted letter in the index bar, then redraws the
     * bar.
     */
    protected void showHeader(String name, char c) {
        tv_call_prefix_header.setText(name);
        slide_view_pinyin.setSelectedLetter(c);
        slide_view_pinyin.invalidate();
        slide_view_pinyin.requestLayout();
    }
}
