/*
 * Base activity that carries a flavor string, which stays null until a caller assigns the public
 * field, and returns it through getFlavor.
 */
package com.zalvania.base.container;

import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class YCBaseActivity extends AppCompatActivity{
    private Map<String, Object> extras = new HashMap<>();

    public String getFlavor() {
        return flavor;
    }

    public String flavor = null;

    /**
     * @param key
     * @param host
     */
    public void putParam(String key, String host){

    }

}
