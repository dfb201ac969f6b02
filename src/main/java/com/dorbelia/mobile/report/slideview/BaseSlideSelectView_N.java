/*
 * Builds a vertical filter panel of option buttons from a SelectItemModel and keeps each option's
 * checked flag in step with its styling. A subclass calls bind to store the model and listener,
 * then builds the views with addTitle, addContentLayout, fillItems or its own variant, and
 * addDivider. fillItems puts plain options three to a row and gives each range item a row of two
 * EditTexts. Clicks toggle the model under the rule chosen by refreshType, restyle through
 * onItemChecked, and report to OnItemSelectListener. itemViews is indexed like the values list.
 */
package com.dorbelia.mobile.report.slideview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.NumSubSelectItemModel;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.utility.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 横向展示带有选中态的类型引导菜单基类.
 */
public class BaseSlideSelectView_N extends LinearLayout {

    /**
     * Receives each accepted click; addItemView calls it without a null check, so bind must have
     * set it before any option is tapped.
     */
    protected OnItemSelectListener listener;

    /**
     * When true, clicks report the Integer stored under R.id.tag_first on this view instead of the
     * option's index, so that tag must then be set or the unboxing cast fails.
     */
    protected boolean useTagPosition;

    protected LinearLayout container;
    /**
     * Created by addContentLayout to hold the option rows; subclasses clear and refill it to
     * refresh, so it is null until that method has run.
     */
    protected LinearLayout contentLayout;

    protected Context context;

    protected SelectItemModel selectItem = null;
    // 11, 单选
    // 12, 多选
    // 13, 多选, 最后一个选中项不能取消
    // 14, 单选, 选中项不能取消
    private int refreshType = 12;

    private int itemWidth;
    private int itemHeight;

    /**
     * 数字区间输入框集合
     */
    protected List<TextView> numberInputs = new ArrayList<>();
    /**
     * 每一个选项的TextView集合
     */
    protected List<TextView> itemViews = new ArrayList<>();

    /**
     * 数字区间内容改变后的内容监听类
     */
    private class NumberInputWatcher implements TextWatcher {
        /**
         * 数字项的内容
         */
        private NumSubSelectItemModel model;
        /**
         * 需要监听的EditText 输入框
         */
        private EditText editText;
        /**
         * 是否是第一个
         */
        private boolean isFirst;
        /**
         * 自定义的正则表达式对象
         */
        private Pattern numberPattern;

        /**
         * isFirst picks the bound to write: true writes InputValueQ (the field hinted -∞), false
         * writes InputValueZ (hinted +∞). The pattern takes an optional minus, digits and up to
         * six decimals.
         */
        NumberInputWatcher(EditText editText, NumSubSelectItemModel model, boolean isFirst) {
            this.model = model;
            this.editText = editText;
            this.isFirst = isFirst;
            numberPattern = Pattern.compile("^(-)?([0-9]*)?+(\\.[0-9]{0,6})?$");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits to this Editable re-enter afterTextChanged at once, so each correction is
            // followed by a pass over the corrected text, and only a pass that reaches the
            // matching branch stores a value.
            Editable editable = editText.getText();
            String data = s.toString();
            // Clearing a field stores an empty value, so the model drops its previous bound.
            if (TextUtils.isEmpty(data)) {
                if (isFirst) {
                    model.setInputValueQ("");
                } else {
                    model.setInputValueZ("");
                }
            } else {
                // 多于一位数, 如果第一位是0, 第二位不是点, 则删除0
                // ----------处理金额格式化------------//
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    editable.delete(0, 1);
                } else if (data.equals(".")) {// 添加前置0
                    editable.insert(0, "0");
                } else if (numberPattern != null) {// 不符合格式, 则删除最后一位输入的字符
                    // Only the last character is removed, but each removal re-enters, so text
                    // shrinks until it matches or is empty: 1.1234567 becomes 1.123456 and is
                    // stored, while a single a becomes empty and clears the bound.
                    if (!numberPattern.matcher(data).matches() && editable.length() > 0) {
                        editable.delete(editable.length() - 1, editable.length());
                    } else if (isFirst) {
                        model.setInputValueQ(s.toString());
                    } else {
                        model.setInputValueZ(s.toString());
                    }
                }
            }
        }
    }

    // 输入框获得焦点时切换选中样式
    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        // The view is always one of the range EditTexts from addNumberItem, styled as checked only
        // while it has focus.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            setItemChecked((TextView) v, hasFocus);
        }
    };

    /**
     * 选项的点击监听
     */
    public interface OnItemSelectListener {
        /**
         * selectModel is the whole bound model, so the receiver reads every item's state from it
         * rather than from the position.
         */
        void onItemSelected(int position, SelectItemModel selectModel);
    }

    public BaseSlideSelectView_N(Context context) {
        super(context);
        init(context);
    }

    public BaseSlideSelectView_N(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Only stores the model and listener and builds no views; a null model returns early and keeps
     * any earlier model and listener.
     */
    public void bind(String title, SelectItemModel selectItem, OnItemSelectListener listener) {
        if (selectItem == null) {
            return;
        }
        this.listener = listener;
        this.selectItem = selectItem;
    }

    protected void init(Context context) {
        this.context = context;
        this.container = this;

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setOrientation(VERTICAL);
        container.setLayoutParams(containerParams);
        container.setPadding(0, DensityUtil.dp2px(context, 12), 0, 0);

        itemWidth = DensityUtil.dp2px(context, 88);
        itemHeight = DensityUtil.dp2px(context, 36);
    }

    /**
     * Unchecks every item and sets both bounds of each range item to 0 in the models only; the
     * views show this only after the content is rebuilt.
     */
    protected void resetSelection() {
        if (selectItem == null) {
            return;
        }
        List<SubSelectItemModel> subSelectItemModelList = selectItem.getValues();
        if (subSelectItemModelList == null) {
            return;
        }
        for (SubSelectItemModel ss : subSelectItemModelList) {
            ss.setState(false);
            if (ss instanceof NumSubSelectItemModel) {
                ((NumSubSelectItemModel) ss).setInputValueQ("0");
                ((NumSubSelectItemModel) ss).setInputValueZ("0");
            }
        }
    }

    protected void addContentLayout() {
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(VERTICAL);
        container.addView(contentLayout);
    }

    /**
     * Rebuilds both lists so that itemViews index i matches values index i. A row starts when the
     * current one holds 0 or 3 views, or when this or the previous item is a range item. Example:
     * values A, B, C, D, R (range), E give rows [A B C], [D], [R], [E].
     */
    protected void fillItems(LinearLayout container) {
        numberInputs.clear();
        itemViews.clear();
        LinearLayout line = new LinearLayout(context);
        if (selectItem == null) {
            return;
        }
        List<SubSelectItemModel> itemModels = selectItem.getValues();
        if (itemModels == null || itemModels.size() == 0) {
            return;
        }
        for (int i = 0; i < itemModels.size(); i++) {
            SubSelectItemModel itemModel = itemModels.get(i);
            boolean prevIsNumberItem = getItemAt(itemModels, i - 1) instanceof NumSubSelectItemModel;
            boolean isCurNumberItem = itemModel instanceof NumSubSelectItemModel;
            if (line.getChildCount() % 3 == 0 || prevIsNumberItem || isCurNumberItem) {
                line = newRow();
                container.addView(line);
            }
            if (isCurNumberItem) {
                addNumberItem(line, (NumSubSelectItemModel) itemModel, i);
                // A range item gets an unattached placeholder so that later positions still index
                // the right view in onItemChecked.
                itemViews.add(new TextView(context));
            } else {
                TextView tv = addItemView(line, itemModel, i);
                itemViews.add(tv);
            }
        }
    }

    /**
     * Out-of-range indices give null, so fillItems can ask about index -1, and instanceof on null
     * is false.
     */
    protected SubSelectItemModel getItemAt(List<SubSelectItemModel> models, int index) {
        return (index < 0 || index > models.size() - 1) ? null : models.get(index);
    }

    protected void addDivider(LinearLayout container) {
        if (container != null) {
            LinearLayout.LayoutParams divLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, 1);
            divLineParams.setMargins(0, DensityUtil.dp2px(context, 15), 0, 0);
            View divLineView = new View(context);
            divLineView.setLayoutParams(divLineParams);
            divLineView.setBackgroundColor(getResources().getColor(R.color.bg_list));
            container.addView(divLineView);
        }
    }

    protected void addTitle(LinearLayout container, String title) {
        if (title == null || container == null) {
            return;
        }
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(DensityUtil.dp2px(context, 8), 0, DensityUtil.dp2px(context, 8), 0);
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(11);
        titleTv.setLayoutParams(titleParams);
        titleTv.setTextColor(getResources().getColor(R.color.batch_list_commonword));
        container.addView(titleTv);
    }

    protected LinearLayout newRow() {
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineParams.setMargins(DensityUtil.dp2px(context, 8), DensityUtil.dp2px(context, 7),
                DensityUtil.dp2px(context, 8), 0);
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setLayoutParams(lineParams);
        return line;
    }

    /**
     * Creates a plain option tagged with its model and wires its clicks; a null line or item
     * returns a detached TextView so the caller's itemViews slot still exists.
     */
    @SuppressLint("ResourceAsColor")
    protected TextView addItemView(LinearLayout line, final SubSelectItemModel item, final int
            position) {
        final TextView tv;
        if (line != null && item != null) {
            final LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(itemWidth,
                    itemHeight);
            // The count is taken before this view is added, so in rows from fillItems, which hold
            // at most three options, each option gets the 10dp right gap.
            if (line.getChildCount() <= 2) {
                tvParams.setMargins(0, 0, DensityUtil.dp2px(context, 10), 0);
            }
            tv = new TextView(context);
            tv.setText(item.getName());
            tv.setMaxLines(2);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(12);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5), 0);
            tv.setLayoutParams(tvParams);
            // New views start unchecked; the base fillItems does not restyle them from the model,
            // while the fold subclass does.
            setItemChecked(tv, false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = item.isChecked();
                    // Taps are ignored under type 13 when this is the only checked item, and under
                    // type 14 when the item is already checked. Example under 13 with only A
                    // checked: tapping A does nothing; tapping B checks B, after which A can be
                    // unchecked.
                    if ((refreshType == 13 && checked && isExactlyOneChecked()) || (refreshType == 14 && checked)) {
                    } else {
                        checked = !checked;
                        item.setState(checked);
                        onItemChecked(position, item);
                        if (useTagPosition) {
                            int tagPosition = (int) getTag(R.id.tag_first);
                            listener.onItemSelected(tagPosition, selectItem);
                        } else {
                            listener.onItemSelected(position, selectItem);
                        }
                    }
                }
            });
            line.addView(tv);
            // updateItemStates in the fold subclass reads this model tag back to restyle the view.
            tv.setTag(item);
        } else {
            tv = new TextView(context);
        }
        return tv;
    }

    /**
     * 添加数字框
     */
    protected void addNumberItem(LinearLayout line, final NumSubSelectItemModel item, final
    int position) {
        // Builds a row of lower field, short divider and upper field, both writing into one model;
        // fillItems adds the matching itemViews placeholder.
        if (line == null || item == null) {
            return;
        }

        final LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(itemWidth,
                itemHeight);
        EditText editText = new EditText(context);
        editText.setText(item.getName());
        editText.setMaxLines(2);
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setTextSize(12);
        editText.setGravity(Gravity.CENTER);
        editText.setPadding(DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5), 0);
        editText.setOnFocusChangeListener(focusListener);
        editText.addTextChangedListener(new NumberInputWatcher(editText, item, true));
        setItemChecked(editText, false);
        editText.setLayoutParams(tvParams);
        // 分割线的创建
        LinearLayout.LayoutParams divLineParams = new LinearLayout.LayoutParams(itemWidth / 2,
                DensityUtil.dp2px(context, 1));
        View divLineView = new View(context);
        divLineView.setBackgroundColor(Color.parseColor("#979797"));
        divLineParams.setMargins(DensityUtil.dp2px(context, 10), 0, DensityUtil.dp2px(context, 10), 0);
        divLineView.setLayoutParams(divLineParams);

        EditText editText1 = new EditText(context);
        editText1.setText(item.getName());
        editText1.setMaxLines(2);
        editText1.setEllipsize(TextUtils.TruncateAt.END);
        editText1.setTextSize(12);
        editText1.setGravity(Gravity.CENTER);
        editText1.setPadding(DensityUtil.dp2px(context, 5), 0, DensityUtil.dp2px(context, 5), 0);
        editText1.setOnFocusChangeListener(focusListener);
        editText1.addTextChangedListener(new NumberInputWatcher(editText1, item, false));
        setItemChecked(editText1, false);
        editText1.setLayoutParams(tvParams);
        // 添加TextView
        line.addView(editText);
        line.addView(divLineView);
        line.addView(editText1);
        // The watchers are already attached, so these calls re-validate the stored bounds and
        // write them back to the model; an empty bound leaves the field empty so its hint shows.
        editText.setText(TextUtils.isEmpty(item.getInputValueQ()) ? "" : item.getInputValueQ());
        editText1.setText(TextUtils.isEmpty(item.getInputValueZ()) ? "" : item.getInputValueZ());
        editText.setHint("-∞");
        editText1.setHint("+∞");
        numberInputs.add(editText);
        numberInputs.add(editText1);
        // findNumberInputs relies on exactly this tag format of toString plus Q or Z.
        editText.setTag(item.toString() + "Q");
        editText1.setTag(item.toString() + "Z");
    }

    /**
     * Slot 0 gets the lower field and slot 1 the upper; a slot stays null when nothing matches,
     * such as for an item not built or not a range item. If two items share a toString, the last
     * match wins.
     */
    public EditText[] findNumberInputs(SubSelectItemModel item) {
        EditText[] numberInputArr = new EditText[2];
        Object itemTag;
        for (TextView numberInput : numberInputs) {
            itemTag = numberInput.getTag();
            if (itemTag instanceof String) {
                if (((String) itemTag).equals(item.toString() + "Q")) {
                    numberInputArr[0] = (EditText) numberInput;
                } else if (((String) itemTag).equals(item.toString() + "Z")) {
                    numberInputArr[1] = (EditText) numberInput;
                }
            }
        }
        return numberInputArr;
    }

    /**
     * A missing or empty values list counts as no selection and gives false.
     */
    private boolean isExactlyOneChecked() {
        if (selectItem == null) {
            return false;
        }
        List<SubSelectItemModel> subSelectItemModelList = selectItem.getValues();
        if ((subSelectItemModelList == null) || (subSelectItemModelList.size() == 0)) {
            return false;
        }
        int checkedCount = 0;
        for (SubSelectItemModel ss : selectItem.getValues()) {
            checkedCount = ss.isChecked() ? checkedCount + 1 : checkedCount;
        }
        return checkedCount == 1;
    }

    /**
     * Expected values are 11 to 14 as listed on the field; with any other value a click still
     * toggles the model and notifies, but onItemChecked restyles nothing.
     */
    protected void setRefreshType(int type) {
        this.refreshType = type;
    }

    public void setDefaultPositions(int[] positions) {
        if (selectItem == null || positions == null) {
            return;
        }
        selectItem.setDefaultPositions(positions);
    }

    private void onItemChecked(int position, SubSelectItemModel item) {
        if (itemViews == null || itemViews.isEmpty()) {
            return;
        }
        if (refreshType == 11 || refreshType == 14) {
            // 单选: 取消其他项的选中
            updateSiblings(position, item);
        } else if (refreshType == 12 || refreshType == 13) {
            // 多选: 只更新当前项的样式
            updateItemView(position, item);
        }
    }

    /**
     * Relies on itemViews being aligned with the values list so that position picks the right
     * view.
     */
    private void updateItemView(int position, SubSelectItemModel item) {
        setItemChecked(itemViews.get(position), item.isChecked());
    }

    /**
     * The clicked item keeps the state the click gave it while every other item is unchecked, even
     * when the click unchecked the clicked one; index walks the values list in step with
     * itemViews.
     */
    private void updateSiblings(int position, SubSelectItemModel item) {
        setItemChecked(itemViews.get(position), item.isChecked());
        if (selectItem == null) {
            return;
        }
        List<SubSelectItemModel> subSelectItemModelList = selectItem.getValues();
        if (subSelectItemModelList == null) {
            return;
        }
        int index = 0;
        for (SubSelectItemModel ss : subSelectItemModelList) {
            if (ss == item) {
                index++;
                continue;
            }
            ss.setState(false);
            // 折叠时只有部分选项有对应的视图
            if (index < itemViews.size()) {
                setItemChecked(itemViews.get(index), ss.isChecked());
            }
            index++;
        }
    }

    /**
     * 设置选中状态, 选中或未选中, 设置不同的样式
     *
     * @param itemView 列表项
     * @param checked  是否被选中
     */
    protected void setItemChecked(TextView itemView, boolean checked) {
        if (itemView != null) {
            if (checked) {
                itemView.setBackground(getResources().getDrawable(R.drawable
                        .slide_view_space_corner_confirm));
                itemView.setTextColor(getResources().getColor(R.color.color_ffbc4d));
            } else {
                itemView.setBackground(getResources().getDrawable(R.drawable
                        .slide_view_space_corner_normal));
                itemView.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }
}
