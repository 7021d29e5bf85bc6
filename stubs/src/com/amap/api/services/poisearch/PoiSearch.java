/* Stand-in for AMap search SDK's poisearch.PoiSearch: keyword/city search, or around search with setBound(SearchBound),
 * answered from places.tsv (see StandInPlaces) on the main looper with code 1000 (AMap's success code). */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, category, city;
        private int pageSize = 20, pageNum = 1; // pages count from 1

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int n) { pageSize = n; }
        public void setPageNum(int n) { pageNum = n; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * Ignores the context and never throws, though AMap's constructor declares AMapException and
     * can throw it.
     */
    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener l) { listener = l; }
    public void setBound(SearchBound b) { bound = b; }

    /**
     * The search runs at once on the calling thread and only the answer is posted to the main
     * looper, while AMap searches in the background. The query's category is never used to filter
     * places.
     */
    public void searchPOIAsyn() {
        final ArrayList<PoiItem> items = new ArrayList<>();
        int skip = Math.max(0, query.pageNum - 1) * query.pageSize;
        for (StandInPlaces.Place p : StandInPlaces.search(query.query, query.city,
                bound == null ? null : bound.center, bound == null ? 0 : bound.radius)) {
            if (skip-- > 0) continue;
            if (items.size() == query.pageSize) break;
            PoiItem it = new PoiItem(p.id, p.point(), p.name, p.address);
            it.setProvinceName(p.province());
            it.setCityName(p.city);
            it.setAdName(p.adName());
            it.setAdCode(p.adcode);
            items.add(it);
        }
        final OnPoiSearchListener l = listener;
        StandInPlaces.post(new Runnable() {
            @Override public void run() { if (l != null) l.onPoiSearched(new PoiResult(items), AMapException.CODE_AMAP_SUCCESS); }
        });
    }
}
