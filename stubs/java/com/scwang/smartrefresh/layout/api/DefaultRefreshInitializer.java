/* Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer of SmartRefreshLayout 1.1.x
 * (not served here): global settings applied to every new SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
