package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.widget.SubscribeButton;

public abstract class BaseUserViewHolder extends ParcelableViewHolder<UserModel> {
    public SubscribeButton subscribeButton;

    /**
     * getSubscribeButtonId runs inside this constructor, before subclass fields are initialized,
     * so it must not depend on them. A return of 0 leaves subscribeButton null.
     */
    public BaseUserViewHolder(View rootView) {
        super(rootView);
        int buttonId = getSubscribeButtonId();
        if (buttonId != 0) {
            subscribeButton = (SubscribeButton) rootView.findViewById(buttonId);
        }
    }

    /**
     * 订阅按钮的id，返回0表示没有订阅按钮
     */
    protected abstract int getSubscribeButtonId();
}
