/*
 * Keeps the logged-in user's session in SharedPreferencesMgr, which must be initialised first. The
 * user is stored as Gson JSON under a fixed key. The default bank card is stored under a key equal
 * to that user's account. A boolean "open" flag records the login state, and any string can be
 * saved under a caller's key. The bank card methods read the stored user first to build their key,
 * so they depend on saveLoginUserInfo having run.
 */
package com.selrilix.shops.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.entity.BankCardInfo;
import com.selrilix.shops.entity.UserInfo;

public class SessionUtils {
    /**
     * Created lazily on first getInstance; holds no state itself, since every read and write goes
     * to SharedPreferencesMgr.
     */
    private static SessionUtils instance;
    private static final String userInfoKey = "login_user";

    public static SessionUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SessionUtils();
        }

        return instance;
    }

    public static SessionUtils getInstance() {
        if (instance == null) {
            instance = new SessionUtils();
        }

        return instance;
    }

    /**
     * Returns null when nothing has been stored, because the lookup then yields the empty default.
     */
    public UserInfo getLoginUserInfo() {
        String infoString = SharedPreferencesMgr.getString(userInfoKey, "");

        if (TextUtils.isEmpty(infoString)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(infoString, UserInfo.class);
    }

    public void saveLoginUserInfo(UserInfo user) {
        Gson gson = new Gson();
        SharedPreferencesMgr.setString(userInfoKey, gson.toJson(user));
    }

    public void removeLoginUserInfo() {
        SharedPreferencesMgr.removeKey(userInfoKey);
    }

    /**
     * Needs a saved login user. With none, getLoginUserInfo returns null and the getAccount call
     * throws NullPointerException; the same holds for the read and remove below.
     */
    public void saveDefaultBankCard(BankCardInfo bankCard) {
        UserInfo userInfo = getLoginUserInfo();
        // serializeNulls makes card fields that are null appear as JSON null instead of being left
        // out.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        // The key is the account itself, so each account keeps its own card and switching users
        // does not overwrite another user's card.
        SharedPreferencesMgr.setString(userInfo.getAccount(), gson.toJson(bankCard));
    }

    public BankCardInfo getDefaultBankCard() {
        UserInfo userInfo = getLoginUserInfo();
        String bankCardString = SharedPreferencesMgr.getString(userInfo.getAccount(), "");
        if (TextUtils.isEmpty(bankCardString)) {
            return null;
        }
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        return gson.fromJson(bankCardString, BankCardInfo.class);
    }

    public void removeDefaultBankCard() {
        UserInfo userInfo = getLoginUserInfo();
        SharedPreferencesMgr.removeKey(userInfo.getAccount());
    }

    public void saveLoginState() {
        SharedPreferencesMgr.setBoolean("open", true);
    }

    /**
     * Only saveLoginState writes this flag in this class, always as true; it reads false only
     * before that call or after the store is cleared.
     */
    public boolean getLoginState() {
        return SharedPreferencesMgr.getBoolean("open", false);
    }

    public void saveKeyValue(String key, String value) {
        SharedPreferencesMgr.setString(key, value);
    }

    /**
     * Returns the empty string when the key is absent.
     */
    public String getValue(String key) {
        return SharedPreferencesMgr.getString(key, "");
    }
}
