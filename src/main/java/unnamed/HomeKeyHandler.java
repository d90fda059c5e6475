package unnamed;

import android.content.Context;

import com.renvozo.zhi.beauty.app.Beautyme;

/**
 * A Home press leaves the app for a while, so the next pause of a playing video keeps its place
 * (pause) instead of stopping it.
 */
public class HomeKeyHandler {
    public static void onHomeKeyPressed(Context context) {
        ((Beautyme) context.getApplicationContext()).getInterruptReceiver().setNeedPause(true);
    }
}
