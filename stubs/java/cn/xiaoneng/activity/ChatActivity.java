// Stand-in for the XiaoNeng / NTalker chat SDK's chat screen (cn.xiaoneng.activity.ChatActivity):
// the app only names the class; the stand-in opens no chat.
package cn.xiaoneng.activity;

import android.app.Activity;

public class ChatActivity extends Activity {
}
