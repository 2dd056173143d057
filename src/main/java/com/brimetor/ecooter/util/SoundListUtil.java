/*
 * Prepares a sound list for display in place and returns the same list. Each item is marked
 * selected only if its id equals selectId; a title item is then inserted at index 0 and a blank
 * item appended. For [a (id 3), b (id 5)] and selectId 5 the result is [title, a, b selected,
 * blank].
 */
package com.brimetor.ecooter.util;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;

import java.util.List;

public class SoundListUtil {

    public static List<SoundFileModel> prepareSoundList(List<SoundFileModel> list, Long selectId) {

        // A null list is returned as is; an empty list gets just one blank item and no title.
        if(list == null) return list;
        if (list.isEmpty()) {
            list.add(new SoundFileModel());
            return list;
        }

        //遍历设置已选择
        for(int i = 0; i< list.size(); i++) {
            SoundFileModel item = list.get(i);
            if(item == null) continue;

            // A selectId of 0 or null selects nothing, and every earlier selection flag is reset
            // to false.
            if(selectId != null && selectId.equals(item.getId()) && selectId != 0) {
                item.setSelect(true);
            }else{
                item.setSelect(false);
            }
        }

        SoundFileModel titleItem = new SoundFileModel();
        titleItem.setTitleFlag(SoundFileModel.TITLE_FLAG_OUT);
        list.add(0, titleItem);

        list.add(new SoundFileModel()); // append dummy item
        return list;
    }
}
