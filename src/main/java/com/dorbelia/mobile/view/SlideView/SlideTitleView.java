/*
 * Title bar for list screens with a full look entry, a sort entry with an up or down arrow, a
 * select entry and a clickable content text. Each listener setter installs a click handler that
 * forwards to the given listener when it is not null, and returns this view for chaining. The sort
 * and select setters also show their entry. The listener interfaces hold only default methods, so
 * a screen overrides whichever name it uses and the defaults pass the click along. For example, a
 * select click on an OnFilterClickListener goes from onSelectClick to onFilterClick and then to
 * onClick.
 */
package com.dorbelia.mobile.view.SlideView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.DensityUtil;

public class SlideTitleView extends RelativeLayout {

    private RelativeLayout rootLayout;
    private LinearLayout fullLookLayout,sortLayout,selectLayout;
    private ImageView fullLookIcon,sortIcon,selectIcon;
    private TextView fullLookText,sortText,selectText;
    private TextView contentText;

    public SlideTitleView(Context context) {
        super(context);
        initViews(context);
    }

    public SlideTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.slide_title_view, this, true);
        fullLookIcon = (ImageView) rootLayout.findViewById(R.id.ig_full_look);
        sortIcon = (ImageView) rootLayout.findViewById(R.id.ig_sort);
        selectIcon = (ImageView) rootLayout.findViewById(R.id.ig_select);
        fullLookText = (TextView) rootLayout.findViewById(R.id.tv_full_look);
        selectText = (TextView) rootLayout.findViewById(R.id.tv_select);
        sortText = (TextView) rootLayout.findViewById(R.id.tv_sort);
        fullLookLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_full_look);
        sortLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_sort);
        selectLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_select);
        contentText = (TextView) rootLayout.findViewById(R.id.tv_content);
    }

    /**
     * true shows the up arrow and false the down arrow; reset uses false.
     */
    public void setSortImage(boolean b) {
        if(b) {
            sortIcon.setImageResource(R.mipmap.uparrow);
        } else{
            sortIcon.setImageResource(R.mipmap.downarrow);
        }
    }

    /**
     * Sets the content text, provided the content view was found.
     */
    public void setDefaultDate(String date) {
       if(contentText != null) {
           contentText.setText(date);
       }
    }

    public SlideTitleView setFullLookListener(final FullLookClickListener listener) {
        if("india".equals("expense")) {
            fullLookLayout.setVisibility(GONE);

        }else {
            fullLookLayout.setVisibility(VISIBLE);
        }
        // The handler ignores clicks when the listener is null.
        fullLookLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onFullLookClick();
            }
        }
        );
        return this;
    }

    public SlideTitleView hideFullLook(){
        fullLookLayout.setVisibility(GONE);
        return this;
    }

    /**
     * Giving the sort entry a listener also shows it; setSortVisiblity can hide it again.
     */
    public SlideTitleView setSortListener(final SortClickListener listener) {
        sortLayout.setVisibility(VISIBLE);
        sortLayout.setOnClickListener(new OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  if (listener != null)
                                                      listener.onSortClick();
                                              }
                                          }
        );
        return this;
    }

    public SlideTitleView setSelectListener(final SelectClickListener listener) {
        selectLayout.setVisibility(VISIBLE);
        selectLayout.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (listener != null)
                                                    listener.onSelectClick();

                                            }
                                        }
        );
        return this;
    }

    /**
     * All whitespace is stripped before the text is shown, so "A  B" becomes "AB"; empty text
     * keeps the previous content. The content view is made visible either way.
     */
    public SlideTitleView setContentWithListener(String text, final ContentClickListener listener) {
        if(!TextUtils.isEmpty(text)){
            text = text.replaceAll("\\s*", "");
            contentText.setText(text);
        }
        contentText.setVisibility(VISIBLE);
        float letterSpacing = 0.01f;
        // setLetterSpacing exists only from API 21, so older versions get the spacing built into
        // the text by DensityUtil.applyLetterSpacing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentText.setLetterSpacing(letterSpacing);
        } else {
            contentText.setText(DensityUtil.applyLetterSpacing(text, letterSpacing, 0, 0));
        }
        contentText.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (listener != null)
                                                    listener.onContentClick();

                                            }
                                        }
        );
        return this;
    }

    public void setContent(String currentContent) {
        if(!TextUtils.isEmpty(currentContent)) {
            contentText.setText(currentContent);
        }
    }

    public void setContentVisiblity(boolean visiblity) {
        int viewVisiblity = visiblity ? VISIBLE : GONE;
        contentText.setVisibility(viewVisiblity);
    }

    public void setSortVisiblity(boolean visiblity) {
        int viewVisiblity = visiblity ? VISIBLE : GONE;
        sortLayout.setVisibility(viewVisiblity);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setContentTextColor(int textColor) {
        contentText.setTextColor(getResources().getColor(textColor));
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so they are set to the drawable's minimum
     * size; a null drawable leaves the current one.
     */
    public void setContentDrawable(Drawable drawable) {
        if(drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            contentText.setCompoundDrawables(drawable,null ,null ,null);
        }
    }

    /**
     * Replaces any handler set by setContentWithListener.
     */
    public void setContentListener(OnClickListener onClickListener) {
        contentText.setOnClickListener(onClickListener);
    }

    /**
     * Empty text keeps the current sort label.
     */
    public void setSortContent(String txt) {
        if(!TextUtils.isEmpty(txt)){
            sortText.setText(txt);
        }
    }

    public void setSelectVisible(boolean visible) {
        selectLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface FullLookClickListener {
        void onFullLookClick();
    }

    // The list screens implement these listeners under other names (onClick5, onClick6, onClick3);
    // the defaults pass each click on to them.
    public interface SelectClickListener {
        /**
         * None of these three interfaces has an abstract method, so a lambda cannot implement
         * them. Overriding either method name receives the click, and a listener that overrides
         * neither does nothing.
         */
        default void onSelectClick() {
            onClick5();
        }

        default void onClick5() { }
    }


    public interface SortClickListener {
        default void onSortClick() {
            onClick6();
        }

        default void onClick6() { }
    }

    public interface ContentClickListener {
        default void onContentClick() {
            onClick3();
        }

        default void onClick3() { }
    }

    // The names the report list base (BaseReportWithSearchActivity) uses: the title is the full
    // look entry, the filter is the select entry, the date is the content text.

    public interface OnTitleClickListener extends FullLookClickListener {
        /**
         * A full look click reaches onFullLookClick, which forwards to this onClick.
         */
        default void onClick() { }

        @Override
        default void onFullLookClick() {
            onClick();
        }
    }

    public interface OnSortClickListener extends SortClickListener {
        default void onClick() { }

        @Override
        default void onSortClick() {
            onClick();
        }
    }

    /**
     * Overriding any one of onSelectClick, onFilterClick or onClick receives the select click.
     */
    public interface OnFilterClickListener extends SelectClickListener {
        default void onClick() { }

        default void onFilterClick() {
            onClick();
        }

        @Override
        default void onSelectClick() {
            onFilterClick();
        }
    }

    /**
     * A content click reaches onContentClick, which forwards to onClick.
     */
    public interface OnDateClickListener extends ContentClickListener {
        default void onClick() { }

        @Override
        default void onContentClick() {
            onClick();
        }
    }

    /**
     * Typed aliases that forward to the core setters and return this view.
     */
    public SlideTitleView setTitleListener(OnTitleClickListener listener) {
        return setFullLookListener(listener);
    }

    public SlideTitleView setFilterListener(OnFilterClickListener listener) {
        return setSelectListener(listener);
    }

    public SlideTitleView setDateContent(String text, OnDateClickListener listener) {
        return setContentWithListener(text, listener);
    }

    public SlideTitleView setOnSortClickListener(SortClickListener listener) {
        return setSortListener(listener);
    }

    public SlideTitleView setOnFilterClickListener(OnFilterClickListener listener) {
        return setSelectListener(listener);
    }

    public SlideTitleView setSortClickListener(SortClickListener listener) {
        return setSortListener(listener);
    }

    public SlideTitleView setSelectClickListener(SelectClickListener listener) {
        return setSelectListener(listener);
    }

    public SlideTitleView setContentClickListener(String text, ContentClickListener listener) {
        return setContentWithListener(text, listener);
    }

    /** Turns the filter entry on or off. */
    public void setFilterEnabled(boolean enabled) {
        // Only the layout itself changes state; the icon and text inside it keep their own enabled
        // state.
        selectLayout.setEnabled(enabled);
    }

    /** Puts the sort arrow back to its unsorted state. */
    public void reset() {
        setSortImage(false);
    }

}
