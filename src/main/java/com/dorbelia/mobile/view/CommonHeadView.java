/*
 * Builds a header bar from a layout: a back area, a title, and optional left and right icon
 * buttons. All of them are reported to one OnHeadButtonClickListener by the tag string stored on
 * the clicked view. The setters return this, so they can be chained after construction.
 * showPopupMenu drops a dimmed menu below the left button and reports the tapped option to the
 * OnMenuItemListener as a fixed string.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;

public class CommonHeadView extends RelativeLayout {

    @BindView(R.id.title_back_img)
    LinearLayout titleBackImg;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_head_btn_left)
    ImageView ivHeadBtnLeft;
    @BindView(R.id.iv_head_btn_right)
    ImageView ivHeadBtnRight;
    @BindView(R.id.head_btn_left)
    LinearLayout headBtnLeft;
    @BindView(R.id.head_btn_right)
    LinearLayout headBtnRight;
    private CustomPopupWindow popup;

    OnHeadButtonClickListener headClickListener;

    OnMenuItemListener menuListener;

    public CommonHeadView(Context context) {
        this(context, null);
    }

    public CommonHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // ButterKnife.bind runs after inflation because it looks up the bound views among the
        // children added here.
        inflate(context, R.layout.common_head_layout, this);
        // Full width, with height wrapping the content.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    public CommonHeadView setOnBackClickListener(OnHeadButtonClickListener listener) {
        // Gives the back area the tag "back", which onViewClicked passes on to the listener.
        titleBackImg.setTag("back");
        this.headClickListener = listener;
        return this;
    }

    public CommonHeadView setMenuListener(OnMenuItemListener listener){
        this.menuListener = listener;
        return this;
    }

    public CommonHeadView setTitle(String title) {
        titleTxt.setText(title);
        return this;
    }

    /**
     * An icon id above 0 shows the button with that icon and tag; 0 or less hides it.
     */
    public CommonHeadView setHeadButtons(int leftIcon, String tagLeft, int rightIcon, String tagRight) {
        if (leftIcon > 0) {
            headBtnLeft.setVisibility(VISIBLE);
            ivHeadBtnLeft.setImageResource(leftIcon);
            headBtnLeft.setTag(tagLeft);
        } else {
            headBtnLeft.setVisibility(GONE);
        }
        if (rightIcon > 0) {
            headBtnRight.setVisibility(VISIBLE);
            ivHeadBtnRight.setImageResource(rightIcon);
            headBtnRight.setTag(tagRight);
        } else {
            headBtnRight.setVisibility(GONE);
        }
        return this;
    }

    @OnClick({R.id.title_back_img, R.id.head_btn_left, R.id.head_btn_right})
    public void onViewClicked(View view) {
        // Clicks on any of the three views are dropped while no listener is set.
        if (headClickListener != null) {
            // The tag is cast to String, so setHeadButtons and setOnBackClickListener must store
            // strings.
            headClickListener.onHeadButtonClick((String) view.getTag());
        }
    }

    /**
     * 显示popupwindow  只需调用此处，内部有监听回调
     * isPurePrint  为false时隐藏ll_save_create选项
     */
    public void showPopupMenu(boolean isPurePrint) {
        //创建弹出式菜单对象
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popu_window, null);
        // Share is always shown; save-and-create is hidden unless isPurePrint is true.
        view.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);
        if (!isPurePrint) {
            view.findViewById(R.id.ll_save_create).setVisibility(View.GONE);
        }
        bindPopupClicks(view);
        // Anchored under the left button, 20 px down, with the background dimmed to 0.7; the
        // window is kept so a tapped option can close it.
        popup = new CustomPopupWindow.Builder(getContext()).setContentView(view).setDimBackground(true).setDimAmount(0.7f).build().showAsDropDown(headBtnLeft, 0, 20);
    }

    private void bindPopupClicks(View view){
        OnClickListener optionClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any option closes the menu first, even when no listener is set.
                if(popup != null){
                    popup.dismiss();
                }
                if(menuListener != null){
                    // Each option maps to a fixed string: print reports save_print, and the others
                    // report their own names.
                    switch (v.getId()){
                        case R.id.ll_print:
                            menuListener.onMenuItemSelected("save_print");
                            break;
                        case R.id.ll_email:
                            menuListener.onMenuItemSelected("email");
                            break;
                        case R.id.ll_save_create:
                            menuListener.onMenuItemSelected("save_create");
                            break;
                        case R.id.ll_share_picture:
                            menuListener.onMenuItemSelected("share_picture");
                            break;
                    }
                }
            }
        };

        view.findViewById(R.id.ll_print).setOnClickListener(optionClickListener);
        view.findViewById(R.id.ll_email).setOnClickListener(optionClickListener);
        view.findViewById(R.id.ll_save_create).setOnClickListener(optionClickListener);
        view.findViewById(R.id.ll_share_picture).setOnClickListener(optionClickListener);
    }

    public interface OnHeadButtonClickListener {

        void onHeadButtonClick(String tag);
    }

    public interface OnMenuItemListener {

        void onMenuItemSelected(String tag);
    }

}
