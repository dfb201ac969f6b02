/*
 * Records a logged-in flag under isLogin in the private preferences file save.himi: setLoggedIn
 * writes true with a synchronous commit, and isLoggedIn reads it with false as the default.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrefs {
    
     Context context;
    
     public LoginPrefs(Context context) {
      this.context = context;
     }
     
     public void setLoggedIn(){
         SharedPreferences prefs = context.getSharedPreferences("save.himi",Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = prefs.edit();
         editor.putBoolean("isLogin", true);
         editor.commit();
     }
     
     public boolean isLoggedIn(){
         return context.getSharedPreferences("save.himi",Context.MODE_PRIVATE).getBoolean("isLogin",false);
     }
}
