// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which Maven Central does
// not serve: the app fork's date-range picker builder under the obfuscated name b.a; b() builds the
// app's own range picker f/c (start and end date, preset tabs) over these options.
package com.bigkoo.pickerview.b;

import android.content.Context;

public class a {
    /** the options the range picker is built from */
    protected com.bigkoo.pickerview.c.a a;

    public a(Context context, com.bigkoo.pickerview.listener.OnTimeRangeSelectListener listener) {
        a = new com.bigkoo.pickerview.c.a(com.bigkoo.pickerview.c.a.TYPE_PICKER_TIME);
        a.R_2 = context;
        a.c = listener;
    }

    /** Default set-up: year, month and day columns. */
    public a a() {
        a.u = new boolean[]{true, true, true, false, false, false};
        return this;
    }

    /** build() */
    public com.bigkoo.pickerview.f.c b() {
        return new com.bigkoo.pickerview.f.c(a);
    }
}
