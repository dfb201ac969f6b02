// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushMessage): the result of a tag or
// alias operation as handed to JPushMessageReceiver.
package cn.jpush.android.api;

import java.util.Set;

/**
 * No field is ever set, so the getters always give null or 0.
 */
public class JPushMessage {
    private String alias;
    private Set<String> tags;
    private int errorCode;
    private int sequence;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }
}
