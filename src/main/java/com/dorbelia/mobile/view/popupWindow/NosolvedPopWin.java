/*
 * A bottom popup offering reasons why an issue was not solved, tied to a
 * CustomerServiceDetailActivity. The constructor inflates the layout, sets the texts, shows all
 * optional rows and registers this object as the click listener on five rows. The three option
 * rows call onFavoriteToggle with "", the online row calls it with "online", and each then
 * dismisses; cancel only dismisses. A touch listener on the root dismisses the popup on a release
 * above the panel. The popup is full-width, content-height and focusable, with a transparent
 * background.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.service.CustomerServiceDetailActivity;

public class NosolvedPopWin extends PopupWindow implements View.OnClickListener {
    private View popView;
    private Context context;
    private RelativeLayout planReceivingDateLayout;
    private RelativeLayout receivingDateLayout;
    private RelativeLayout otherLayout;
    private RelativeLayout onlineCusLayout; // 联系在线客服
    private RelativeLayout cancelLayout;
    private TextView noUnderstandText;
    private TextView noResolveText;
    private View divider1;
    private View divider2;
    private CustomerServiceDetailActivity serviceActivity;

    public NosolvedPopWin(Context context) {
        this.context = context;
        // The context must be a CustomerServiceDetailActivity; otherwise this cast throws
        // ClassCastException.
        this.serviceActivity = (CustomerServiceDetailActivity) context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the popup's size comes from setWidth and setHeight below.
        popView = inflater.inflate(R.layout.pop_win_receivingdateselect, null);
        initViews();

        this.setOutsideTouchable(true);
        this.popView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout's top is the panel's upper edge inside popView. A release with y
                // below that value, such as y 120 with a top of 400, lands above the panel and
                // dismisses the popup.
                int height = popView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches popView itself, including those
                // that do not dismiss.
                return true;
            }
        });

        this.setContentView(popView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        this.setFocusable(true);
        // Alpha 0 makes this drawable fully transparent.
        ColorDrawable dw = new ColorDrawable(0x0000);
        // 实例化一个ColorDrawable颜色为透明
        this.setBackgroundDrawable(dw);
    }

    /**
     * Called from the constructor before the listeners are attached, so the fields it fills exist
     * when bindClickListeners runs.
     */
    public void initViews() {
        divider1 = popView.findViewById(R.id.v_2);
        divider2 = popView.findViewById(R.id.v_3);
        noUnderstandText = (TextView) popView.findViewById(R.id.tv_nounderstand);
        noUnderstandText.setText(context.getString(R.string.str_content_too_complex));
        noResolveText = (TextView) popView.findViewById(R.id.tv_no);
        noResolveText.setText(context.getString(R.string.str_no_resolve));
        planReceivingDateLayout = (RelativeLayout) popView.findViewById(R.id.planReceivingDate);
        receivingDateLayout = (RelativeLayout) popView.findViewById(R.id.receivingDate);
        otherLayout = (RelativeLayout) popView.findViewById(R.id.rl_other);
        onlineCusLayout = (RelativeLayout) popView.findViewById(R.id.rl_onlineCus);
        cancelLayout = (RelativeLayout) popView.findViewById(R.id.cancel);

        showOptionalItems();
        bindClickListeners();
    }

    /**
     * Forces both dividers and the other and online rows to be visible, whatever the layout's
     * defaults are.
     */
    public void showOptionalItems() {
        divider1.setVisibility(View.VISIBLE);
        divider2.setVisibility(View.VISIBLE);
        otherLayout.setVisibility(View.VISIBLE);
        onlineCusLayout.setVisibility(View.VISIBLE);
    }

    public void bindClickListeners() {
        planReceivingDateLayout.setOnClickListener(this);
        receivingDateLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        onlineCusLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.planReceivingDate:
                serviceActivity.onFavoriteToggle("");
                dismiss();
                break;
            case R.id.receivingDate:
                serviceActivity.onFavoriteToggle("");
                dismiss();
                break;
            case R.id.rl_other:
                serviceActivity.onFavoriteToggle("");
                dismiss();
                break;
            case R.id.rl_onlineCus:
                serviceActivity.onFavoriteToggle("online");
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;

            default:
                break;
        }
    }
}
