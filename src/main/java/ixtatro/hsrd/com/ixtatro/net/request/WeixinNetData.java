/*
 * Maps the whole reply object, not a nested data object, onto a WeixinEntity through SPJsonUtil.
 * No code, message or status fields are read.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.model.WeixinEntity;
import ixtatro.hsrd.com.ixtatro.utils.SPJsonUtil;

/**
 * The type Weixin net data.
 */
public class WeixinNetData extends BaseNetData {

    public WeixinEntity weixinEntity;
    /**
     * Instantiates a new Weixin net data.
     */
    public WeixinNetData() {
        // If mapping throws, this empty entity remains.
        weixinEntity = new WeixinEntity();
    }

    @Override
    public void getDataParse(JSONObject jobData) {
        try {
            weixinEntity = SPJsonUtil.fromJsonToModel(jobData, WeixinEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
