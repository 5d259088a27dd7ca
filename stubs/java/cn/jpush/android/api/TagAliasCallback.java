// Stand-in for the JPush Android SDK, which can't be had here (a push service; not served).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
