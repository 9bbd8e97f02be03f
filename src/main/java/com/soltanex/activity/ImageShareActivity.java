/*
 * Lays out the chosen background and the verse inside one RelativeLayout. On Share it renders that
 * layout to a bitmap, writes it as a PNG into the app cache and offers it to other apps through a
 * FileProvider URI. The static position lets the reader read back which background was used.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.soltanex.englishbible.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Composes the verse on the background chosen in the reader (extras "image", "pos", "text",
 * "textColor") and shares it as a PNG.
 */
public class ImageShareActivity extends AppCompatActivity {

    /**
     * Grid position of the chosen background; the reader reads it back.
     */
    public static int position;
    RelativeLayout template;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_share);
        template = (RelativeLayout) findViewById(R.id.imageshare_template);
        ImageView background = (ImageView) findViewById(R.id.imageshare_bg);
        TextView text = (TextView) findViewById(R.id.imageshare_text);
        try {
            Bundle extras = getIntent().getExtras();
            // This is read before the other extras, so position is recorded even if a later extra
            // is missing and throws.
            position = extras.getInt("pos");
            background.setImageResource(extras.getInt("image"));
            // Tildes in the text become spaces, so "a~b" shows as "a b".
            text.setText(extras.getString("text").replace('~', ' '));
            // The reader asks for light text on its darker backgrounds.
            if (extras.getBoolean("textColor"))
                text.setTextColor(Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.imageshare_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
    }

    /**
     * Draws the composed picture into cache/images/image.png and sends it through the chooser.
     */
    void shareImage() {
        try {
            File dir = new File(getCacheDir(), "images");
            dir.mkdirs();
            // The file name is fixed, so each share overwrites the previous picture.
            File file = new File(dir, "image.png");
            // The bitmap takes the template's current on-screen size; before layout that size is
            // 0, createBitmap throws, and the catch swallows it.
            Bitmap bitmap = Bitmap.createBitmap(template.getWidth(), template.getHeight(), Bitmap.Config.ARGB_8888);
            template.draw(new Canvas(bitmap));
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            // The authority has to match the FileProvider declared for the app, and the grant flag
            // lets the receiving app read the URI.
            Uri uri = FileProvider.getUriForFile(this, "com.soltanex.holybible.fileprovider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Choose an app"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
