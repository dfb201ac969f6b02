package com.bigkoo.pickerview.f;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class e {
    private Activity  a;

    private com.bigkoo.pickerview.b.c c;

    private f b;

    private Calendar e_3 = Calendar.getInstance();

    private String i = "";
    private Date f ;

    private a d;
    private String g;
    private boolean h;


    /**
     * Returns a new instance on each call; nothing is shared.
     */
    public static e a() {
        return new e();
    }


    /**
     * Must be called before a(String, Date, String), which needs `a` and `c`. `f` keeps the time
     * of this call as the default date.
     */
    public void a(Activity context,boolean hourShow,boolean cyclic) {

        this.a = context;
        this.h = hourShow;
        f = e_3.getTime();
        c = new com.bigkoo.pickerview.b.c(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(d != null) {
                    d.a(g,date);
                    // Clears the tag after delivering it, so a later selection does not reuse it.
                    g = "";
                }

            }
        });
        if (cyclic){
            c.a(cyclic);
        }

        b();


    }

    public interface a {
        void  a(String tag, Date date);
    }

    private void b() {
        // The six flags line up with the six unit labels that follow. The fourth follows hourShow.
        b = c.a(new boolean[]{true, true,true,h,false,false})
                .a(a.getString(R.string.year_short), a.getString(R.string.str_month_short),
                        a.getString(R.string.str_day_short),a.getString(R.string.str_hour_short),a.getString(R.string.str_minute_short),a.getString(R.string.str_second_short))
                .g(16)
                .f(16)
                .e(16)
                .a(i)
                .d(Color.WHITE)
                .c(Color.parseColor("#00A6F5"))
                .b(Color.WHITE)
                .a(Color.WHITE)
                .a();

    }

    public void a(String tagStr,Date dateFrom,String titleStr) {
        i = titleStr;
        // Rebuilds the picker so the new title is used.
        b();

        if (dateFrom != null) {
            e_3.setTime(dateFrom);

        } else {
            e_3.setTime(f);
        }
        b.a(e_3);

        // The tag is stored before the picker is shown, so the selection callback receives it.
        g = tagStr;
        b.a(true);

    }

    public void a(a onDateSelectListener) {
        this.d = onDateSelectListener;
    }


}
