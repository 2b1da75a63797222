/*
 * Builds a shareable workout card from the LogEntity passed under KEY_EXTRA_LOG, showing its
 * steps, calories and distance over a background image. Buttons switch the card's text between
 * white and black, and thumbnails swap the background. The share button renders the shot view to a
 * PNG under the external Pictures folder, exposes it through FileProvider and opens a chooser.
 * Sharing needs both storage permissions first, and a tap that has to request them stops there.
 */
package com.galbezo.app.walkfit.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.galbezo.app.walkfit.databinding.ActivityShareBinding;
import com.galbezo.app.walkfit.room.vo.LogEntity;

import java.io.File;
import java.io.FileOutputStream;

public class ShareActivity extends AppCompatActivity {

    public static final String KEY_EXTRA_LOG = "log";
    ActivityShareBinding binding;
    LogEntity log;

    /**
     * Pairs with onCreate, which reads the log back under the same key as a Serializable.
     */
    public static Intent makeIntent(Context context, LogEntity log) {
        return new Intent(context, ShareActivity.class).putExtra(KEY_EXTRA_LOG, log);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        log = (LogEntity) getIntent().getSerializableExtra(KEY_EXTRA_LOG);
        // Concatenation turns the count into text; passing the int directly would make setText
        // treat it as a string resource id.
        binding.steps.setText("" + log.stepCount);

        binding.kcal.setText(log.getCaloriesWithUnit(this)[0]);

        String distText[] = log.getDistanceWithUnit(this);
        binding.distance.setText(distText[0]);
        binding.distanceLabel.setText(distText[1]);
        binding.close.setOnClickListener(view -> {
            finish();
        });
        binding.whiteText.setOnClickListener(view -> {
            changeTextColor(Color.WHITE);
        });
        binding.blackText.setOnClickListener(view -> {
            changeTextColor(Color.BLACK);
        });

        binding.shareBtn.setOnClickListener(view -> {

            // When a permission request had to be issued, this tap ends and the user must tap
            // share again after granting.
            if (requestPermissions()) {
                return;
            }
            // The cache is enabled only long enough to capture the current rendering of shot,
            // including the chosen text colour and background.
            binding.shot.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(binding.shot.getDrawingCache());
            binding.shot.setDrawingCacheEnabled(false);

            // A millisecond timestamp in the name gives each share its own file.
            String fileName = "Walk-" + System.currentTimeMillis() + ".png";
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/Pictures" + "/Walk for Fitness";
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            path = path + "/" + fileName;
            File file = new File(path);
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 85 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Without a saved image there is nothing to share.
                return;
            } finally {
                // A second close after the one above does nothing.
                try {
                    if (outputStream != null) outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(Intent.ACTION_SEND);

            // The authority must match the provider declared for this package, or getUriForFile
            // throws.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(intent, "Share workout..."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Every child of thumbnailContainer gets the same listener, which casts the clicked view
        // to ImageView, so each child must be one.
        for (int i = 0; i < binding.thumbnailContainer.getChildCount(); i++) {
            View thumbnail = binding.thumbnailContainer.getChildAt(i);
            thumbnail.setOnClickListener(onThumbnailClick);
        }

    }

    View.OnClickListener onThumbnailClick = view -> {
        binding.backgroundImage.setImageDrawable(((ImageView) view).getDrawable());
    };

    /**
     * Returns true when either storage permission is denied and a request for both was issued with
     * code 2001; the share handler treats true as a reason to stop for now.
     */
    boolean requestPermissions() {
        boolean shouldRequest = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            shouldRequest = true;
        }
        if (shouldRequest) {
            String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            int REQUEST_CODE = 2001;
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
        return shouldRequest;
    }

    /**
     * One colour goes to all the listed texts so they stay readable together against the chosen
     * background.
     */
    void changeTextColor(int color) {
        binding.t1.setTextColor(color);
        binding.t2.setTextColor(color);
        binding.t4.setTextColor(color);
        binding.steps.setTextColor(color);
        binding.distance.setTextColor(color);
        binding.distanceLabel.setTextColor(color);
        binding.kcal.setTextColor(color);
    }
}
