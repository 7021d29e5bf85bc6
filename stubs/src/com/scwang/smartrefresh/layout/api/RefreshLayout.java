/** Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: the calls a listener may make back on the layout. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
