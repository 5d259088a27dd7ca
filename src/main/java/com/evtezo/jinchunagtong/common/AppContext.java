/*
 * Process-wide holder for session state. A single instance is created by init(Context) and
 * returned by getInstance, which gives null until init has run. The instance keeps the logged-in
 * User and the current Trip in memory, backed by Preference, so a getter falls back to the stored
 * copy when the field is null. setCurrentUser also copies the session id into JDIParamParser.sid,
 * and logout reverses every part of that. Static arrays hold filter options, and the set* methods
 * rebuild them from server lists.
 */
package com.evtezo.jinchunagtong.common;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evtezo.jinchunagtong.bean.Trip;
import com.evtezo.jinchunagtong.bean.User;
import com.evtezo.jinchunagtong.bean.XiaozuAndPlace;
import com.evtezo.jinchunagtong.ui.LoginController;
import com.tp.evtezo.common.cache.CacheManager;
import com.tp.evtezo.common.cache.Preference;
import com.tp.evtezo.common.http.parser.JDIParamParser;
import com.tp.evtezo.util.ActivityManager;
import com.tp.evtezo.util.L;

import java.util.List;
import java.util.Set;

public class AppContext {

    private Context mContext;


    private User currentUser;

    private Trip trip;

    /**
     * Each filter array reserves index 0 for "全部"; the fixed ones list their other choices inline.
     * All are public and can be reassigned from anywhere.
     */
    public static String[] STATIONS = new String[]{"全部", "天津站", "天津西站", "天津南站", "天津北站", "机场"};
    public static String[] ZUBIE = new String[]{"全部", "创意组", "初创组", "成长组"};
    public static String[] LEIBIE = new String[]{"全部", "商工", "互联网", "农业"};
    /**
     * Empty until the matching setter fills them from server data, so an index lookup before then
     * goes out of bounds.
     */
    public static String[] XIAOZU=new String[0];
    public static String[] CHANGDI =new String[0];
    public static String[] TIME=new String[0];

    public static String[] getXIAOZU() {
        return XIAOZU;
    }

    /**
     * Builds an array one longer than data: slot 0 is "全部" and slot i holds entry i-1. For
     * example, entries [A, B] give ["全部", A, B], and an empty list gives only ["全部"]. A null list
     * throws NullPointerException.
     */
    public static void setXIAOZU(List<XiaozuAndPlace.MatchCateEntity> data) {
        XIAOZU = new String[data.size()+1];
        XIAOZU[0] = "全部";
        for(int i=1;i<data.size()+1;i++){
            XIAOZU[i]=data.get(i-1).getContent();
        }
    }

    public static String[] getCHANGDI() {
        return CHANGDI;
    }

    public static void setCHANGDI(List<XiaozuAndPlace.PlaceEntity> data) {
        CHANGDI = new String[data.size()+1];
        CHANGDI[0] = "全部";
        for(int i=1;i<data.size()+1;i++){
            CHANGDI[i]=data.get(i-1).getContent();
        }
    }

    public static void setTIME(List<XiaozuAndPlace.MatchtimeEntity> data) {
        TIME = new String[data.size()+1];
        TIME[0] = "全部";
        for(int i=1;i<data.size()+1;i++){
            TIME[i]=data.get(i-1).getTime();
        }
    }


    public static String[] getTIME() {
        return TIME;
    }

    /**
     * Returns the very same array as getTIME; neither one copies it.
     */
    public static String[] getTIMEVal() {
        return TIME;
    }

    private static AppContext appContext;

    /**
     * Only the first call creates the instance; later calls, even with another Context, change
     * nothing.
     */
    public static void init(Context context) {
        if (appContext == null) {
            synchronized (AppContext.class) {
                if (appContext == null)
                    appContext = new AppContext(context);
            }
        }
    }

    public AppContext(Context context) {
        mContext = context;
    }

    public static AppContext getInstance() {
        return appContext;
    }

    /**
     * A stored user found through Preference is not cached in the field, so each call while
     * currentUser is null reads Preference again.
     */
    public User getCurrentUser() {
        return currentUser == null ? Preference.get(User.class) : currentUser;
    }

    /**
     * currentUser must be non-null because getSid is called on it; the session id is copied only
     * after the user is saved to Preference.
     */
    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
        Preference.set(currentUser);
        JDIParamParser.sid = currentUser.getSid();
    }


    /**
     * Clears the in-memory user and session id first, then the data cache, the stored user and
     * every tracked activity. It then sets the push alias to "-1", clears push notifications and
     * starts the login screen. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when m is not
     * an Activity context.
     */
    public void logout(Context m) {
        currentUser = null;
        JDIParamParser.sid = null;
        CacheManager.clearDataCache();
        Preference.remove(User.class);
        ActivityManager.getInstance().popAllActivity();

        //清理别名
        JPushInterface.setAlias(m, "-1", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });

        //清理通知栏中的推送通知
        JPushInterface.clearAllNotifications(m);

        Intent intent = new Intent(m, LoginController.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        m.startActivity(intent);
    }

    public Trip getTrip() {
        return trip == null ? Preference.get(Trip.class) : trip;
    }

    /**
     * trip must be non-null: toString is called on it for logging before it is saved to
     * Preference.
     */
    public void setTrip(Trip trip) {
        this.trip = trip;
        L.e(L.TAG, trip.toString());
        Preference.set(trip);
    }


}
