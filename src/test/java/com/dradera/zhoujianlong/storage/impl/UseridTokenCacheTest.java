package com.dradera.zhoujianlong.storage.impl;

import android.app.Application;
import android.content.Context;

import com.dradera.zhoujianlong.bean.UseridTokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UseridTokenCacheTest {

    @Test
    public void loginIsKeptUntilDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(UseridTokenCache.getUseridTokenCache(context).getDataBean());

        UseridTokenCache cache = UseridTokenCache.getUseridTokenCache(context);
        UseridTokenBean bean = new UseridTokenBean();
        bean.setUserid("1001");
        bean.setApptoken("token-1001");
        cache.setDataBean(bean);
        cache.save();

        UseridTokenBean stored = UseridTokenCache.getUseridTokenCache(context).getDataBean();
        assertEquals("1001", stored.getUserid());
        assertEquals("token-1001", stored.getApptoken());

        UseridTokenCache.getUseridTokenCache(context).del();
        assertNull(UseridTokenCache.getUseridTokenCache(context).getDataBean());
    }
}
