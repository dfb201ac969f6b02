// Stand-in for the XiaoNeng / NTalker chat SDK: ChatParamsBody (cn.xiaoneng.coreapi.ChatParamsBody), the
// optional parameters of a chat session as the app fills them.
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
}
