// Stand-in for the XiaoNeng / NTalker chat SDK: ChatParamsBody (obfuscated cn.xiaoneng.e.c), the
// optional parameters of a chat session as the app fills them.
package cn.xiaoneng.e;

public class c {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
}
