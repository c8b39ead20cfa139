package com.dradera.zhoujianlong.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Reads a Serializable bean kept in SharedPreferences file spName under key: the value is the
 * object's Java serialization, stored as Base64 text.
 */
public class SPUtils {

    /**
     * @return the stored object, or null when nothing is stored or it can't be read back
     */
    public static Object getBeanFromSp(Context context, String spName, String key) {
        String data = context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, null);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
