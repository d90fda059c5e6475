/*
 * Carries a list of AccuseModel objects in one public, mutable field.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.AccuseModel;

import java.util.List;

public class AccuseResult {
    public List<AccuseModel> accuses;

    public AccuseResult(List<AccuseModel> accuses) {
        this.accuses = accuses;
    }
}
