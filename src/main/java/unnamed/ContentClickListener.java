package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.widget.VideoCropView;

public class ContentClickListener implements View.OnClickListener {
    final VideoCropView view;

    public ContentClickListener(VideoCropView videoCropView) {
        view = videoCropView;
    }

    @Override
    public void onClick(View v) {
        VideoCropView.onContentClick(view, v);
    }
}
