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
import android.widget.TextView;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvozo.album.entity.VideoEntity;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.model.DraftModel;
import com.renvozo.zhi.beauty.model.TagModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.DraftUtils;
import unnamed.FocusVisibilityListener;
import unnamed.FrameExtractor;
import unnamed.HideKeyboardOnTouchListener;
import unnamed.VideoInfoUtil;
import unnamed.VideoUploadManager;

/**
 * Publishes a cut video, or a saved draft: a cover (the first frame until one is picked on the cover screen), a
 * title, a description, up to three tags, and the upload; the draft is kept until the upload has finished.
 */
public class PublishVideoActivity extends AppCompatActivity {

    private static final String EXTRA_VIDEO_PATH = "extra_video_path";
    private static final String EXTRA_DRAFT_ID = "extra_draft_id";
    private static final int REQUEST_COVER = 1;
    private static final int REQUEST_TAGS = 2;

    private DraftModel draft;
    private EditText descEdit;
    private EditText titleEdit;
    private TextView tagsView;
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
            draft.videoEntity = cutVideo(getIntent().getStringExtra(EXTRA_VIDEO_PATH));
            draft.coverPath = saveCover(draft.videoEntity.getPath(), draft.id, 0);
        }
        descEdit.setText(draft.videoDesc);
        titleEdit = (EditText) findViewById(R.id.publish_title);
        titleEdit.setText(draft.videoEntity.getTitle());
        tagsView = (TextView) findViewById(R.id.publish_tags);
        showTags();
        tagsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTagActivity.startForResult(PublishVideoActivity.this, draft.tagModels, REQUEST_TAGS);
            }
        });
        ImageView cover = (ImageView) findViewById(R.id.publish_cover);
        loadCover(draft, cover);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCoverActivity.startForResult(PublishVideoActivity.this, draft.videoEntity.getPath(), REQUEST_COVER);
            }
        });
        findViewById(R.id.publish_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /** The cut file as the video to upload; its title starts as the picked video's. */
    private VideoEntity cutVideo(String path) {
        VideoEntity picked = VideoEntity.getInstance();
        File file = new File(path);
        return new VideoEntity(0, picked.getTitle(), null, null, file.getName(), "video/mp4", path, file.length(),
                VideoInfoUtil.getVideoLength(path, this), picked.getWidth(), picked.getHeight());
    }

    /** The video's frame at the given time (ms) as the cover file; null when no frame can be read. */
    private String saveCover(String videoPath, long draftId, int timeMs) {
        Bitmap frame = videoPath == null ? null : FrameExtractor.extractFrame(videoPath, timeMs, 480, 480);
        if (frame == null) {
            return null;
        }
        String path = new File(getCacheDir(), "cover_" + draftId + "_" + timeMs + ".jpg").getAbsolutePath();
        return BitmapUtils.saveBitmap(frame, path, Bitmap.CompressFormat.JPEG) ? path : null;
    }

    private void showTags() {
        List<String> names = new ArrayList<>();
        for (TagModel tag : draft.tagModels == null ? new ArrayList<TagModel>() : draft.tagModels) {
            names.add(tag.tag_name);
        }
        tagsView.setText(TextUtils.join("  ", names));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAGS) {
            draft.tagModels = new ArrayList<>(AddTagActivity.selectedTags);
            showTags();
        } else if (requestCode == REQUEST_COVER) {
            String cover = saveCover(draft.videoEntity.getPath(), draft.id, SetCoverActivity.getCoverTime(data));
            if (cover != null) {
                draft.coverPath = cover;
                loadCover(draft, (ImageView) findViewById(R.id.publish_cover));
            }
        }
    }

    private void publish() {
        draft.videoDesc = descEdit.getText().toString();
        if (!TextUtils.isEmpty(titleEdit.getText())) {
            draft.videoEntity.setTitle(titleEdit.getText().toString());
        }
        DraftUtils.saveDraft(draft);
        // Kept as a draft only until the upload has finished.
        VideoUploadManager.getInstance().startUpload(draft.getId(), false);
        finish();
    }
}
