/* Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator of SmartRefreshLayout 1.1.x
 * (not served here): makes the header of every new SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
