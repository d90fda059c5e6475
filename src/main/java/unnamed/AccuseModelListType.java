/*
 * Gson type token that captures the generic type List<AccuseModel>, so a JSON array can be read
 * into that list type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.renvozo.zhi.beauty.app.common.activity.ComplainActivity;
import com.renvozo.zhi.beauty.model.AccuseModel;

import java.util.List;

public class AccuseModelListType extends TypeToken<List<AccuseModel>> {
    final ComplainActivity activity;

    public AccuseModelListType(ComplainActivity activity) {
        this.activity = activity;
    }
}
