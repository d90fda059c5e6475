package unnamed;

import android.graphics.Bitmap;

public class PhotoShareContent extends ShareContent {
    public Bitmap bitmap;

    @Override
    public int getActionType() {
        return 6001;
    }
}
