package ixtatro.hsrd.com.ixtatro.model;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One day entry of the pickup-time picker's first column: "今天" or "明天".
 */
public class TimeBean implements IPickerViewData {
    private String name;

    public TimeBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
