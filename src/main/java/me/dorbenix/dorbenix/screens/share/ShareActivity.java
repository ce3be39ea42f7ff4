/*
 * Previews a captured photo or video from a file URI and lets the user share it or copy it into
 * the public gallery. The static start method packs the URI into the intent, and onCreate reads it
 * back and picks a video or image MIME type from the path. onStart then uses that type either to
 * loop the video or to load the image. The share and save buttons and the tracking event all
 * branch on the same type, so it has to be set before any of them run.
 */
package me.dorbenix.dorbenix.screens.share;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.base.BaseActivity;
import me.dorbenix.dorbenix.tracking.Track;
import me.dorbenix.dorbenix.util.FileUtil;
import me.dorbenix.dorbenix.util.IntentUtil;

public class ShareActivity extends BaseActivity {

    /**
     * Intent extra key that start writes and onCreate reads.
     */
    private static final String FILE_URI = "FILE_URI";

    @BindView(R.id.shareImageView)
    protected ImageView shareImageView;
    @BindView(R.id.shareVideoView)
    protected VideoView shareVideoView;

    private String mimeType;
    private Uri fileUri;
    /**
     * Created along with the activity on the main thread, so posted retries run there and can
     * touch views.
     */
    private final Handler handler = new Handler();

    public static void start(BaseActivity context, Uri fileUri) {
        Intent starter = new Intent(context, ShareActivity.class);

        starter.putExtra(FILE_URI, fileUri);
        // The default window animation is switched off and a fade is set just after startActivity,
        // so the screen fades in.
        starter.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        context.startActivity(starter);
        context.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setVisibility(View.GONE);

        if (getIntent() != null) {
            fileUri = getIntent().getParcelableExtra(FILE_URI);
            mimeType = fileUri.getPath().endsWith("mp4") ? "video/*" : "image/*";
        }
    }

    /**
     * MediaPlayer.create returns null when the file cannot be opened, so release throws and the
     * catch turns that into false. On success the probe player is released at once.
     */
    private boolean isVideoPlayable(Uri fileUri) {
        try {
            MediaPlayer mp = MediaPlayer.create(this, fileUri);
            mp.release();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Polls every 200 ms with no limit until the file opens, and the loading dialog stays up until
     * then. onStop ends the polling and the next onStart begins it again.
     */
    private void playVideo() {
        // Retry until the recorded file can be opened by the media player
        if (!isVideoPlayable(fileUri)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideo();
                }
            }, 200);
        } else {
            shareVideoView.setVideoURI(fileUri);
            // Looping is set in the prepared callback, on the player the view creates for this
            // URI.
            shareVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });
            shareVideoView.start();
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fileUri != null && mimeType != null) {
            if (mimeType.contains("video")) {
                showLoadingDialog();
                shareImageView.setVisibility(View.GONE);
                playVideo();
            } else {
                shareVideoView.setVisibility(View.GONE);
                // Both caches are skipped so the image is read from the file each time instead of
                // coming from an earlier load of the same URI.
                Glide.with(this)
                        .load(fileUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(shareImageView);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null token removes every pending retry that playVideo posted.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the same fade as start when leaving.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @OnClick({R.id.closeShareDialogImageButton, R.id.saveButton, R.id.shareButton})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeShareDialogImageButton: {
                onBackPressed();
                break;
            }
            case R.id.shareButton: {

                Map<String, String> attributes = new HashMap<>();
                // Every share is tagged with the Other channel; only the event type depends on the
                // media type.
                attributes.put("Channel", "Other");

                if (mimeType.contains("video")) {
                    Track.event(Track.VIDEO_SHARED, attributes);
                } else {
                    Track.event(Track.PHOTO_SHARED, attributes);
                }

                IntentUtil.startShareMediaContent(this, fileUri, mimeType, "", "", "", "");
                break;
            }
            case R.id.saveButton: {

                // The timestamp uses a 24-hour clock, so saves twelve hours apart get different
                // names.
                CharSequence date = DateFormat.format("yyyy_MM_dd_HH_mm_ss", new Date());

                File dir;
                if (mimeType.contains("video")) {
                    // Despite its name, the variable holds the target file. A video saved at
                    // 14:05:09 gets a name ending in _14_05_09.mp4 in the public Movies folder,
                    // and a photo gets the same stem with .jpg in Pictures.
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/BrareLio_" + date + ".mp4");
                } else {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/BrareLio_" + date + ".jpg");
                }
                // Only the path part of the URI is used, so the copy reads the file straight from
                // its path.
                File src = new File(fileUri.getPath());
                FileUtil.copyFile(src, dir);

                // Scanning the new file lets the media store and gallery apps list it without
                // waiting for a later scan.
                MediaScannerConnection.scanFile(this, new String[] { dir.toString() }, null, null);
                Toast.makeText(this, getResources().getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
