// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve: OptionsPickerBuilder under the obfuscated name b.b (the builder methods are
// those of builder.OptionsPickerBuilder; a() builds the picker).
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

public class b extends OptionsPickerBuilder {
    public b(Context context, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener) {
        super(context, listener);
    }
}
