/*
 * Orders drafts newest first: when the second draft's timeStamp is smaller, the first sorts ahead;
 * otherwise the second does.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.DraftModel;

import java.util.Comparator;

final class DraftTimeComparator implements Comparator<DraftModel> {

    DraftTimeComparator() {
    }

    public int compare(DraftModel draftModel, DraftModel draftModel2) {
        return compareByTimeStamp(draftModel, draftModel2);
    }

    public int compareByTimeStamp(DraftModel drafModel, DraftModel draftModel2) {
        return draftModel2.timeStamp - drafModel.timeStamp < 0 ? -1 : 1;
    }
}
