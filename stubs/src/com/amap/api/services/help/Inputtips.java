/* Stand-in for AMap search SDK's help.Inputtips: answers from places.tsv (see StandInPlaces) instead of AMap's server;
 * the tips reach the listener on the main looper with code 1000 (AMap's success code). */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener l) { listener = l; }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (StandInPlaces.Place p : StandInPlaces.search(query.getKeyword(), query.getCity(), null, 0)) {
            tips.add(new Tip(p.id, p.name, p.address, p.district, p.adcode, p.point()));
        }
        final InputtipsListener l = listener;
        StandInPlaces.post(new Runnable() {
            @Override public void run() { if (l != null) l.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS); }
        });
    }
}
