package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The shade behind the cover bar's strip, seen where no frame is drawn yet.
 */
public class BottomFrameView extends View {

    public BottomFrameView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x66, 0, 0, 0));
    }
}
