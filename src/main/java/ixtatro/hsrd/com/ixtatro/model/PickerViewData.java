package ixtatro.hsrd.com.ixtatro.model;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One text entry of an options picker column, e.g. a minute label "10分".
 */
public class PickerViewData implements IPickerViewData {
    private String content;

    public PickerViewData(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getPickerViewText() {
        return content;
    }
}
