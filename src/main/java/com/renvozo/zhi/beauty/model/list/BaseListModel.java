/*
 * Holds one batch of Parcelable items together with a long last_id and an int pull_mode, all as
 * public mutable fields.
 */
package com.renvozo.zhi.beauty.model.list;

import android.os.Parcelable;

import java.util.List;

public class BaseListModel <T extends Parcelable> {

    public List<T> list;
    public long last_id;
    public int pull_mode;

    public BaseListModel(List<T> list, long last_id, int pull_mode){
        // The list reference is stored as given, not copied.
        this.list = list;
        this.last_id = last_id;
        this.pull_mode = pull_mode;
    }
}
