/*
 * Wraps one PushModel.Data in a final public field.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.PushModel;

public class PushDataHolder {
    public final PushModel.Data data;

    public PushDataHolder(PushModel.Data data) {
        this.data = data;
    }
}
