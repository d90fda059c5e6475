package com.renvozo.zhi.beauty.app.videocapture.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.widget.video.cover.ChooseCoverBar;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.CoverListener;
import unnamed.CoverLoadTask;
import unnamed.FrameExtractor;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogBuilder;
import unnamed.SetCoverHandler;
import unnamed.VideoStorageUtils;

/**
 * Picks a video's cover: a strip of frames from the whole video, a thumb the user drags along it, and a preview
 * of the frame under the thumb; the chosen time (ms) comes back in the result.
 */
public class SetCoverActivity extends AppCompatActivity implements CoverListener {

    private static final String EXTRA_VIDEO_PATH = "extra_video_path";
    private static final String EXTRA_COVER_TIME = "extra_cover_time";

    private String videoPath;
    private int videoLength = -1;
    private int coverTimeAt = -1;
    private int genPicNum;
    private Handler handler;
    private LoadingDialog loadingDialog;
    private ChooseCoverBar coverBar;
    private ImageView preview;

    public static void startForResult(Activity activity, String videoPath, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SetCoverActivity.class).putExtra(EXTRA_VIDEO_PATH, videoPath),
                requestCode);
    }

    /** The cover time (ms) a result carries. */
    public static int getCoverTime(Intent result) {
        return result.getIntExtra(EXTRA_COVER_TIME, 0);
    }

    public static String getVideoPath(SetCoverActivity activity) {
        return activity.videoPath;
    }

    public static int getVideoLength(SetCoverActivity activity) {
        return activity.videoLength;
    }

    public static void setVideoLength(SetCoverActivity activity, int length) {
        activity.videoLength = length;
    }

    public static int getCoverTimeAt(SetCoverActivity activity) {
        return activity.coverTimeAt;
    }

    public static int getGenPicNum(SetCoverActivity activity) {
        return activity.genPicNum;
    }

    public static Handler getHandler(SetCoverActivity activity) {
        return activity.handler;
    }

    public static LoadingDialog getLoadingDialog(SetCoverActivity activity) {
        return activity.loadingDialog;
    }

    public static ChooseCoverBar getCoverBar(SetCoverActivity activity) {
        return activity.coverBar;
    }

    /** Saves the strip's frames, evenly spread over the video, into the cover folder. */
    public static void computeCoverTimesFor(SetCoverActivity activity) {
        int count = activity.coverBar.getBottomFrameNum();
        for (int i = 0; i < count; i++) {
            Bitmap frame = FrameExtractor.extractFrame(activity.videoPath, activity.videoLength * i / count, 160, 160);
            if (frame != null) {
                BitmapUtils.saveBitmap(frame, activity.frameFile(i), Bitmap.CompressFormat.JPEG);
            }
        }
        activity.genPicNum = count;
    }

    public static void updateCoverBarFor(SetCoverActivity activity) {
        activity.coverBar.initCover(activity.videoLength, Math.max(activity.coverTimeAt, 0));
    }

    private String frameFile(int index) {
        return new File(VideoStorageUtils.getCoverDir(getApplicationContext()), index + ".jpg").getPath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_cover);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        preview = (ImageView) findViewById(R.id.set_cover_preview);
        coverBar = (ChooseCoverBar) findViewById(R.id.set_cover_bar);
        coverBar.setIChooseVideoSectionBar(this);
        findViewById(R.id.set_cover_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_COVER_TIME, Math.max(coverTimeAt, 0)));
                finish();
            }
        });
        // Frames of an earlier video are not this one's.
        for (int i = 0; i < coverBar.getBottomFrameNum(); i++) {
            new File(frameFile(i)).delete();
        }
        handler = new SetCoverHandler(this);
        loadingDialog = new LoadingDialogBuilder(this).setCancelable(false).create();
        loadingDialog.show();
        new Thread(new CoverLoadTask(this)).start();
    }

    @Override
    public Bitmap getFrame(int index) {
        return BitmapFactory.decodeFile(frameFile(index));
    }

    @Override
    public void setPreviewFrame(Bitmap frame) {
        preview.setImageBitmap(frame);
    }

    @Override
    public void onCoverTimeChanged(int timeMs) {
        coverTimeAt = timeMs;
    }
}
