/*
 * Edits a list of named quantities in place. Each row shows a spec name and a count with plus and
 * minus buttons, and text watchers write every edit straight back into the ProdSpecVOSubmit at
 * that row. Counts are shown with at most four decimals and a US decimal point. The name matching
 * selectedName is drawn in red, and scrollToName scrolls an outer ScrollView to that row by
 * assuming every row is 57dp tall. setEditable(false) takes effect at the next bind, making counts
 * read-only and removing the button actions.
 */
package com.dorbelia.mobile.product.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.FourDecemberEditText;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ProdSpecAdapter extends BaseAdapter {

    private Context context;
    private List<ProdSpecVOSubmit> specs;
    /**
     * Locale.US keeps the decimal point a "." whatever the device locale, so the text can be
     * parsed back by BigDecimal; 2.50 shows as "2.5" and 1.23456 as "1.2346".
     */
    private DecimalFormat format = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));
    private boolean editable = true;
    /**
     * Name of the row to draw in red and to scroll to; compared by exact equality with each spec's
     * name.
     */
    private String selectedName = "";


    public ProdSpecAdapter(Context context, List<ProdSpecVOSubmit> list) {
        this.specs = list;
        this.context = context;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    /**
     * The offset is the row index times 57dp, e.g. index 3 at density 2.0 gives 342 px. The scroll
     * is posted to the list view so it runs after the current layout pass; if several rows match,
     * the last posted scroll wins.
     */
    public void scrollToName(final AbsListView view, final ScrollView scrollView) {
        for (int i = 0; i < getCount(); i++) {
            ProdSpecVOSubmit item = getSpec(i);
            if (item != null && item.getName().equals(selectedName)) {
                final int offset = (int) (i * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 57, context.getResources().getDisplayMetrics()));
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, offset);
                    }
                });
            }
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return specs.size();
    }

    @Override
    public Object getItem(int position) {
        return getSpec(position);
    }

    public ProdSpecVOSubmit getSpec(int position) {
        return specs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProdSpecVOSubmit item = specs.get(position);
        final SpecViewHolder holder;
        if (convertView == null) {
            holder = new SpecViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_xh, null);
            holder.countEdit = convertView.findViewById(R.id.et_count);
            holder.subButton = convertView.findViewById(R.id.btn_subtraction_button);
            holder.addButton = convertView.findViewById(R.id.btn_add_button);
            holder.nameText = convertView.findViewById(R.id.et_spec_name);
            convertView.setTag(holder);
        } else {
            holder = (SpecViewHolder) convertView.getTag();
        }

        // Clears focus so a recycled row does not carry focus or a cursor over from the row it
        // showed before.
        holder.countEdit.clearFocus();
        holder.nameText.clearFocus();
        holder.subButton.clearFocus();
        holder.addButton.clearFocus();

        // The previous watcher is kept in the tag and must be removed before setText; otherwise
        // binding this row would write its name into the spec of the row the view showed earlier.
        holder.nameText.removeTextChangedListener((TextWatcher) holder.nameText.getTag());
        String specName = specs.get(position).getName().trim();
        holder.nameText.setText(specName);

        // Kind 0 makes the watcher store names; kind 1 makes it store quantities.
        SpecTextWatcher specTextWatcher = new SpecTextWatcher(position, 0);
        holder.nameText.setTag(specTextWatcher);
        holder.nameText.addTextChangedListener(specTextWatcher);

        holder.countEdit.removeTextChangedListener((TextWatcher) holder.countEdit.getTag());
        // The count is set while no watcher is attached, so binding never rewrites the stored
        // quantity.
        setTextSilently(holder.countEdit, format.format(item.getQty()));
        SpecTextWatcher countTextWatcher = new SpecTextWatcher(position, 1);
        holder.countEdit.setTag(countTextWatcher);
        holder.countEdit.addTextChangedListener(countTextWatcher);

        final SpecViewHolder captured = holder;
        // Adds 1 to the current text, e.g. "2.5" becomes "3.5"; text that does not parse counts as
        // 0 and becomes "1". The count watcher is attached by now, so it stores the new value in
        // the spec.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    BigDecimal parentheses = (new BigDecimal(captured.countEdit.getText().toString()));
                    BigDecimal result = parentheses.add(BigDecimal.ONE);
                    setTextSilently(captured.countEdit, format.format(result));
                } catch (Exception e) {
                    BigDecimal parentheses = BigDecimal.ZERO;
                    BigDecimal result = parentheses.add(BigDecimal.ONE);
                    setTextSilently(captured.countEdit, format.format(result));
                }
            }
        });

        // Subtracts 1 the same way, e.g. "2.5" becomes "1.5"; text that does not parse becomes
        // "-1".
        holder.subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    BigDecimal parentheses = (new BigDecimal(captured.countEdit.getText().toString()));
                    BigDecimal result = parentheses.subtract(BigDecimal.ONE);
                    setTextSilently(captured.countEdit, format.format(result));
                } catch (Exception e) {
                    BigDecimal parentheses = BigDecimal.ZERO;
                    BigDecimal result = parentheses.subtract(BigDecimal.ONE);
                    setTextSilently(captured.countEdit, format.format(result));
                }
            }
        });

        // Touching the row blocks focus for its parent's descendants. Touching either edit field
        // restores FOCUS_AFTER_DESCENDANTS on that field's parent so the field can take focus.
        // Each listener returns false so normal touch handling continues.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup parent = (ViewGroup) v.getParent();
                parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                return false;
            }
        });
        holder.nameText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup parent = (ViewGroup) v.getParent();
                parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return false;
            }
        });
        holder.countEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup parent = (ViewGroup) v.getParent();
                parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return false;
            }
        });

        // This second setText runs with the name watcher attached, so the watcher stores the
        // trimmed name back into the spec.
        holder.nameText.setText(item.getName());

        // Only the count and buttons are locked; the name field stays editable.
        if (!editable) {
            holder.countEdit.setFocusable(false);
            holder.countEdit.setFocusableInTouchMode(false);
            holder.addButton.setOnClickListener(null);
            holder.subButton.setOnClickListener(null);
        }

        if (selectedName != null && item.getName().equals(selectedName)){
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.red));
        }else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        return convertView;

    }

    /**
     * Wraps setText between setting the edit text's init flag to true and then false; the watchers
     * on this adapter still fire during the call.
     */
    private void setTextSilently(FourDecemberEditText editText, String text) {
        editText.setInitTextFlag(true);
        editText.setText(text);
        editText.setInitTextFlag(false);
    }

    /**
     * Bound to one row position and a kind; the position is checked against the current list size
     * on every change.
     */
    private class SpecTextWatcher implements TextWatcher {
        private int position = 0;
        private int kind = 0;  //  0: Name   1: Count;


        public SpecTextWatcher(int position, int kind) {
            this.position = position;
            this.kind = kind;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (position < 0 || position >= specs.size()) {
                return;
            } else {
                if (kind == 0) {
                    // An empty or blank name only shows a toast; the spec keeps its previous name.
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        ToastUtil.showToast(context, context.getString(R.string.input_is_empty));
                    } else {
                        String text = s.toString().trim();
                        specs.get(position).setName(text);
                    }
                } else {
                    String text = s.toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        // Empty text, a lone "." or other text that does not parse counts as 0.
                        specs.get(position).setQty(new BigDecimal(BigInteger.ZERO));
                    } else {
                        if (!".".equals(text)) {
                            try {
                                // For example "1.5" is stored as 1.5, while "1.2.3" throws
                                // NumberFormatException and is stored as 0.
                                specs.get(position).setQty(new BigDecimal(text));
                            } catch (NumberFormatException e) {
                                specs.get(position).setQty(new BigDecimal(BigInteger.ZERO));
                            }
                        } else {
                            specs.get(position).setQty(new BigDecimal(BigInteger.ZERO));
                        }
                    }
                }
            }
        }
    }

    public class SpecViewHolder {
        FourDecemberEditText countEdit;
        Button addButton, subButton;
        TextView nameText;
    }

}
