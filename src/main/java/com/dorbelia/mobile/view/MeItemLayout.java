/*
 * Row that shows an icon, a name and a value, inflated from include_item_me into this
 * RelativeLayout. Each constructor inflates then binds, so the setters work right after
 * construction, and getValue reads back whatever text the value view shows.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;

public class MeItemLayout extends RelativeLayout {

    @BindView(R.id.iv_item_me_icon)
    protected ImageView iv_item_me_icon;

    @BindView(R.id.tv_item_me_name)
    protected TextView tv_item_me_name;

    @BindView(R.id.tv_item_me_value)
    protected TextView tv_item_me_value;

    public MeItemLayout(Context context) {
        super(context);
        initView();
    }

    public MeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.include_item_me, this);
        // Bind must follow inflate, because the bound views exist only after it.
        ButterKnife.bind(this);
    }

    public void setIcon(int iconResId) {
        iv_item_me_icon.setImageResource(iconResId);
    }

    public void setName(String name) {
        tv_item_me_name.setText(name);
    }

    public void setValue(String value) {
        tv_item_me_value.setText(value);
    }

    public String getValue() {
        // Returns an empty string if no value was ever set, the default text of a TextView.
        return tv_item_me_value.getText().toString();
    }
}
