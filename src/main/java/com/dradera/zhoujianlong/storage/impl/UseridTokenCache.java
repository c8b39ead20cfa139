package com.dradera.zhoujianlong.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradera.zhoujianlong.bean.UseridTokenBean;
import com.google.gson.Gson;

/**
 * Login store: the logged-in user's UseridTokenBean, kept as JSON in SharedPreferences.
 * getDataBean() is null when nobody is logged in. setDataBean only changes this instance;
 * save() writes it, del() logs out.
 */
public class UseridTokenCache {

    private static final String SP_NAME = "userid_token";
    private static final String KEY_DATA_BEAN = "data_bean";

    private final SharedPreferences sp;
    private final Gson gson = new Gson();
    private UseridTokenBean dataBean;

    private UseridTokenCache(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_DATA_BEAN, null);
        if (json != null) {
            dataBean = gson.fromJson(json, UseridTokenBean.class);
        }
    }

    /**
     * Each call reads the stored state, so a login or logout made elsewhere is seen at once.
     */
    public static UseridTokenCache getUseridTokenCache(Context context) {
        return new UseridTokenCache(context);
    }

    public UseridTokenBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(UseridTokenBean dataBean) {
        this.dataBean = dataBean;
    }

    public void save() {
        if (dataBean == null) {
            del();
            return;
        }
        sp.edit().putString(KEY_DATA_BEAN, gson.toJson(dataBean)).apply();
    }

    public void del() {
        dataBean = null;
        sp.edit().remove(KEY_DATA_BEAN).apply();
    }
}
