package com.renvozo.zhi.beauty.app.videocapture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvozo.album.entity.VideoEntity;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.model.DraftModel;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.DraftUtils;
import unnamed.FocusVisibilityListener;
import unnamed.FrameExtractor;
import unnamed.HideKeyboardOnTouchListener;
import unnamed.VideoUploadManager;

/**
 * Publishes a cut video, or a saved draft: a cover taken from the video's first frame, a description, and the
 * upload, which keeps a draft until it has finished.
 */
public class PublishVideoActivity extends AppCompatActivity {

    private static final String EXTRA_VIDEO_PATH = "extra_video_path";
    private static final String EXTRA_DRAFT_ID = "extra_draft_id";

    private DraftModel draft;
    private EditText descEdit;
    private View touchView;
    private InputMethodManager inputMethodManager;

    public static void launch(Activity activity, String videoPath) {
        activity.startActivity(new Intent(activity, PublishVideoActivity.class).putExtra(EXTRA_VIDEO_PATH, videoPath));
    }

    public static void launchForDraft(Activity activity, DraftModel draft) {
        activity.startActivity(new Intent(activity, PublishVideoActivity.class).putExtra(EXTRA_DRAFT_ID, draft.getId()));
    }

    public static void loadCover(DraftModel draft, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + draft.coverPath, imageView);
    }

    public static View getTouchView(PublishVideoActivity activity) {
        return activity.touchView;
    }

    public static InputMethodManager getInputMethodManager(PublishVideoActivity activity) {
        return activity.inputMethodManager;
    }

    public static EditText getDescEdit(PublishVideoActivity activity) {
        return activity.descEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        descEdit = (EditText) findViewById(R.id.publish_desc);
        touchView = findViewById(R.id.publish_touch);
        descEdit.setOnFocusChangeListener(new FocusVisibilityListener(this));
        touchView.setOnTouchListener(new HideKeyboardOnTouchListener(this));

        long draftId = getIntent().getLongExtra(EXTRA_DRAFT_ID, 0L);
        if (draftId != 0L) {
            draft = DraftUtils.getDraft2(draftId);
        }
        if (draft == null) {
            draft = new DraftModel();
            draft.id = System.currentTimeMillis();
            draft.timeStamp = draft.id;
            draft.videoEntity = VideoEntity.getInstance();
            draft.coverPath = saveCover(getIntent().getStringExtra(EXTRA_VIDEO_PATH), draft.id);
        }
        descEdit.setText(draft.videoDesc);
        loadCover(draft, (ImageView) findViewById(R.id.publish_cover));
        findViewById(R.id.publish_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /** The video's first frame as the cover file; null when no frame can be read. */
    private String saveCover(String videoPath, long draftId) {
        Bitmap frame = videoPath == null ? null : FrameExtractor.extractFrame(videoPath, 0, 480, 480);
        if (frame == null) {
            return null;
        }
        String path = new File(getCacheDir(), "cover_" + draftId + ".jpg").getAbsolutePath();
        return BitmapUtils.saveBitmap(frame, path, Bitmap.CompressFormat.JPEG) ? path : null;
    }

    private void publish() {
        draft.videoDesc = descEdit.getText().toString();
        DraftUtils.saveDraft(draft);
        VideoUploadManager.getInstance().startUpload(draft.getId(), true);
        finish();
    }
}
