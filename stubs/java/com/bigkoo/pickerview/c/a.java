// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve: PickerOptions under the obfuscated name c.a, with the fields in the renamed form
// the app's own picker classes (com/bigkoo/pickerview/f/c, d, e) read and write.
package com.bigkoo.pickerview.c;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class a {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    /** optionsSelectListener */
    public com.bigkoo.pickerview.listener.OnOptionsSelectListener a;
    /** timeSelectListener */
    public com.bigkoo.pickerview.listener.OnTimeSelectListener b;
    /** the fork's date-range listener */
    public com.bigkoo.pickerview.listener.OnTimeRangeSelectListener c;
    /** cancelListener */
    public View.OnClickListener d;
    /** timeSelectChangeListener */
    public com.bigkoo.pickerview.listener.OnTimeSelectChangeListener e;
    /** optionsSelectChangeListener */
    public com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener f;
    /** customListener */
    public com.bigkoo.pickerview.listener.CustomListener g;

    /** label1..3 */
    public String h, i, j;
    /** option1..3 (selected positions) */
    public int k, l, m;
    /** x offsets of the three option wheels */
    public int n, o, p;
    /** cyclic1..3 */
    public boolean q, r, s;
    /** isRestoreItem */
    public boolean t;

    /** type: year, month, day, hours, minutes, seconds shown */
    public boolean[] u = new boolean[]{true, true, true, false, false, false};
    /** date (selected), startDate, endDate */
    public Calendar v, w, x;
    /** startYear, endYear */
    public int y, z;
    /** cyclic (time) */
    public boolean A;
    /** isLunarCalendar */
    public boolean B;
    /** labels year..seconds */
    public String C, D, E, F, G, H;
    /** x offsets year..seconds */
    public int I, J, K, L, M, N;

    /** layoutRes */
    public int O;
    /** decorView */
    public ViewGroup P;
    /** textGravity */
    public int Q = Gravity.CENTER;
    /** context */
    public Context R_2;

    /** textContentConfirm, textContentCancel, textContentTitle */
    public String S, T, U;
    /** textColorConfirm, textColorCancel, textColorTitle */
    public int V = 0xFF057dff, W = 0xFF057dff, X = 0xFF000000;
    /** bgColorWheel, bgColorTitle */
    public int Y = 0xFFFFFFFF, Z = 0xFFf5f5f5;
    /** textSizeSubmitCancel, textSizeTitle, textSizeContent */
    public int aa = 17, ab = 18, ac = 18;
    /** textColorOut, textColorCenter, dividerColor, outSideColor */
    public int ad = 0xFFa8a8a8, ae = 0xFF2a2a2a, af = 0xFFd5d5d5, ag = -1;
    /** lineSpacingMultiplier */
    public float ah = 1.6f;
    /** isDialog */
    public boolean ai;
    /** cancelable (outside touch) */
    public boolean aj = true;
    /** isCenterLabel */
    public boolean ak;
    /** font */
    public Typeface al = Typeface.MONOSPACE;
    /** dividerType */
    public WheelView.DividerType am = WheelView.DividerType.FILL;

    public a(int buildType) {
        if (buildType == TYPE_PICKER_OPTIONS) {
            O = R.layout.libstubs_pickerview_options;
        }
    }
}
