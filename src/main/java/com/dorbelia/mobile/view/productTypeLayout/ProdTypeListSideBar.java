/*
 * Draws a vertical strip of index letters and turns touches on it into letter selections. Each
 * entry gets an equal slice of the view's height. A touch's y position picks a slice, and when the
 * slice changes the letter goes to the LetterChangedListener, appears in an optional overlay
 * TextView, and is drawn highlighted. Lifting or cancelling the touch clears the highlight and
 * hides the overlay. The entries default to A–Z and can be replaced with setIndexText.
 */
package com.dorbelia.mobile.view.productTypeLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProdTypeListSideBar extends View implements View.OnTouchListener {

    /**
     * init wraps this array with Arrays.asList, which is backed by the array, so the default list
     * is fixed-size.
     */
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};
    private List<String> indexTexts;
    /**
     * -1 means no entry is highlighted; it is restored on touch up or cancel.
     */
    private int selectedIndex = -1;
    /**
     * One Paint is shared by all entries and reset after each, so the highlight color and bold
     * never carry over to the next letter.
     */
    private Paint paint = new Paint();

    private TextView textView;
    private LetterChangedListener listener;


    public ProdTypeListSideBar(Context context) {
        this(context, null);
    }

    public ProdTypeListSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProdTypeListSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        indexTexts = Arrays.asList(LETTERS);
        setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, so any remainder is left blank at the bottom: 530 px over 26 entries
        // gives 20 px slots.
        int itemHeight = height / indexTexts.size();
        for (int i = 0; i < indexTexts.size(); i++) {
            paint.setColor(Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20f);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#00A6F5"));
                paint.setFakeBoldText(true);
            }
            // Centers the text in the column; width / 2 is integer division.
            float xPos = width / 2 - paint.measureText(indexTexts.get(i)) / 2;
            // This is the text baseline at the slot's middle: slot 3 of 20 px gives 60 + 10 = 70.
            float yPos = itemHeight * i + itemHeight / 2;
            canvas.drawText(indexTexts.get(i), xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelectedIndex = selectedIndex;
        LetterChangedListener listener = this.listener;
        // Maps y to a slot by scaling, then truncating toward zero. With y = 75, height 520 and 26
        // entries, 75 / 520 * 26 = 3.75, which gives slot 3 ("D"). A slightly negative y truncates
        // to 0; indexes past the end are filtered below.
        int currentIndex = (int) (y / getHeight() * indexTexts.size());
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                break;
            default:
                // Fires only when the slot changes, so moving within one letter does not report it
                // again. Because up resets selectedIndex to -1, each new touch reports its first
                // letter.
                if (oldSelectedIndex != currentIndex
                        && currentIndex >= 0
                        && currentIndex < indexTexts.size()) {
                    if (listener != null) {
                        listener.onLetterChanged(indexTexts.get(currentIndex));
                    }
                    if (textView != null) {
                        textView.setText(indexTexts.get(currentIndex));
                        textView.setVisibility(View.VISIBLE);
                    }
                    selectedIndex = currentIndex;
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps MOVE and UP events arriving at this view.
        return true;
    }

    /**
     * Replaces the entries and redraws; selectedIndex is kept as it is.
     */
    public void setIndexText(ArrayList<String> indexTexts) {
        this.indexTexts = indexTexts;
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(LetterChangedListener listener) {
        this.listener = listener;
    }

    public interface LetterChangedListener {
        void onLetterChanged(String s);
    }

}
