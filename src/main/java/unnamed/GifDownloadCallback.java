package unnamed;

import com.renvozo.zhi.beauty.app.common.activity.ArticleImageListActivity;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Receives a GIF's download on the HTTP client's thread: a successful answer is written to the pictures folder,
 * anything else is reported as a failed save.
 */
public class GifDownloadCallback implements Callback {
    final ArticleImageListActivity activity;
    final String url;

    public GifDownloadCallback(ArticleImageListActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        ArticleImageListActivity.gifDownloadFailed(activity);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            ArticleImageListActivity.saveGif(activity, response, url);
        } else {
            ArticleImageListActivity.gifDownloadFailed(activity);
        }
    }
}
