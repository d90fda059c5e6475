package unnamed;

import com.google.gson.reflect.TypeToken;
import com.renvozo.zhi.beauty.app.common.activity.AccuseActivity;
import com.renvozo.zhi.beauty.model.AccuseModel;

import java.util.List;

/**
 * Gson type token for a list of accuse models.
 */
public class AccuseModelListType extends TypeToken<List<AccuseModel>> {
    final AccuseActivity activity;

    public AccuseModelListType(AccuseActivity activity) {
        this.activity = activity;
    }
}
