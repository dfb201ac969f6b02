/*
 * Settings row that inflates the print-setting layout into itself, binds its label, switch and
 * arrow through ButterKnife, and shows the switch in place of the arrow. Callers then set the
 * label text, the switch listener and the switch state through three setters, which pass straight
 * to the bound views.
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

public class SlideItemView extends RelativeLayout {

    @BindView(R.id.tv_print_name)
    TextView tv_print_name;
    @BindView(R.id.ss_print_setting)
    SlideSwitch ss_print_setting;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;

    public SlideItemView(Context context) {
        this(context, null);
    }

    public SlideItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    void initView(){
        // Inflation must come before bind, since binding looks the child views up by ID inside
        // this view.
        inflate(getContext(), R.layout.item_print_setting, this);
        ButterKnife.bind(this);
        iv_right_arrow.setVisibility(GONE);
        ss_print_setting.setVisibility(VISIBLE);
    }

    public void setItemText(String itemText){
        tv_print_name.setText(itemText);
    }

    public void setSlideListener(SlideSwitch.SlideListener slideListener){
        ss_print_setting.setSlideListener(slideListener);
    }

    public void setSlideState(boolean flag){
        ss_print_setting.setState(flag);
    }

}
