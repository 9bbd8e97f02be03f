/*
 * Shows one passage of text as a four-page pager, each page drawn over its own background design
 * with its own typeface, and shares a chosen page as a PNG with a short link. instantiateItem
 * cleans the static text and stores each page's inner layout in one of four static lists.
 * shareClicked later reads the list for the chosen index, renders it into the cache "images"
 * folder and opens a share chooser once the short link is built. Only the (Context, String)
 * constructor sets the inflater and text that page building needs. Only the five-argument
 * constructor sets shareContext, activity and the book, chapter and verse that sharing needs, so a
 * paging instance and a sharing instance meet only through the static fields.
 */
package com.soltanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomImageAdapter extends PagerAdapter {
    /**
     * mContext is set only by the text constructor and shareContext only by the sharing
     * constructor, so each instance has just one of them.
     */
    Context mContext, shareContext;
    Activity activity;
    LayoutInflater mLayoutInflater;
    /**
     * Static, so the values set by the sharing constructor stay visible to every instance and go
     * into the dynamic link query.
     */
    static int book, chapter, verse;

    /**
     * One background per page; its length of four is getCount, so positions run 0 to 3 and match
     * the four branches in instantiateItem and SaveEditedImage.
     */
    int[] mResources = {R.drawable.firstdesign, R.drawable.seconddesign, R.drawable.thirddesign, R.drawable.fourthdesign};
    /**
     * Static text shared by every page; it is set only by the text constructor and read on each
     * instantiateItem.
     */
    static String content;
    /**
     * One list per page. Each instantiateItem call replaces that page's layout, and sharing renders
     * only entry 0, the layout inflated last for that page.
     */
    static ArrayList<RelativeLayout> imagesList1 = new ArrayList<>(), imagesList2 = new ArrayList<>(), imagesList3 = new ArrayList<>(), imagesList4 = new ArrayList<>(), relativeArraylist;
    /**
     * Base of the long dynamic link; SaveEditedImage appends the redirect target and package name
     * as query parameters.
     */
    private static String SHARELINK = "https://share.example";
    /**
     * Leaves mLayoutInflater and content untouched, so an instance built this way can share pages
     * but cannot inflate them.
     */
    public CustomImageAdapter(Context context, Activity activity, int book1, int chap1, int ver){
        shareContext = context;
        this.activity = activity;
        book = book1;
        chapter = chap1;
        verse = ver;
    }
    /**
     * Clearing the four static lists drops layouts stored for earlier text, so a later share
     * renders only pages built for this text.
     */
    public CustomImageAdapter(Context context,String contents) {
        mContext = context;
        content = contents;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imagesList1.clear();
        imagesList2.clear();
        imagesList3.clear();
        imagesList4.clear();
    }
    @Override
    public int getCount() {
        return mResources.length;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view, because instantiateItem returns itemView
        // itself.
        return view == ((RelativeLayout) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container by hand at the end of
        // this method.
        View itemView = mLayoutInflater.inflate(R.layout.page_item, container, false);
        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativelayout), relativeLayoutIcons = (RelativeLayout) itemView.findViewById(R.id.relativelayouticons);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        TextView textview = (TextView) itemView.findViewById(R.id.textview), textview1 = (TextView) itemView.findViewById(R.id.textview1), textview2 = (TextView) itemView.findViewById(R.id.textview2), textview3 = (TextView) itemView.findViewById(R.id.textview3);
        RelativeLayout relativeLayout0 = (RelativeLayout) itemView.findViewById(R.id.relativelayout0), relativeLayout1 = (RelativeLayout) itemView.findViewById(R.id.relativelayout1);
        LinearLayout relativeLayout2 = (LinearLayout) itemView.findViewById(R.id.relativelayout2);
        RelativeLayout relativeLayout3 = (RelativeLayout) itemView.findViewById(R.id.relativelayout3);
        // Each newline becomes a space and a blank line, for example "a\nb" becomes "a \n\nb";
        // tildes were already turned into spaces by ImageText.
        String content1 = ImageText(content).replace("\n", " \n\n").replace('~',' ');
        // The markup tags are removed and "<br/>" becomes a single newline; this runs after the
        // newline doubling above, so these newlines are not doubled.
        content1 = content1.replace("<font><strong><small>", "").replace("</small></strong></font>", "").replace("<br/>", "\n").replace("</b>", "").replace("<br>", "").replace("<b>", "").replace("<b/>", "");
        // These three steps give one space plus the text minus its first two characters: "1.Text"
        // becomes ".Text", then " .Text", then " Text". The text must not be empty, or
        // substring(1) throws.
        content1 = content1.substring(1);
        content1 = " " + content1;
        content1 = " " + content1.substring(2);
        // Each position shows only its own text view and decorative layout and hides the other
        // three; position 3 also forces white text.
        if (position == 0) {
            textview.setVisibility(View.VISIBLE);
            textview1.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            textview3.setVisibility(View.GONE);
            relativeLayout0.setVisibility(View.VISIBLE);
            relativeLayout1.setVisibility(View.GONE);
            relativeLayout2.setVisibility(View.GONE);
            relativeLayout3.setVisibility(View.GONE);
            textview.setTypeface(MiddlewareInterface.GreatVibes);
            textview.setText(content1);
        } else if (position == 1) {
            textview1.setVisibility(View.VISIBLE);
            textview.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            textview3.setVisibility(View.GONE);
            relativeLayout0.setVisibility(View.GONE);
            relativeLayout1.setVisibility(View.VISIBLE);
            relativeLayout2.setVisibility(View.GONE);
            relativeLayout3.setVisibility(View.GONE);
            textview1.setTypeface(MiddlewareInterface.Gabriola);
            textview1.setText(content1);
        } else if (position == 2) {
            textview2.setVisibility(View.VISIBLE);
            textview.setVisibility(View.GONE);
            textview1.setVisibility(View.GONE);
            textview3.setVisibility(View.GONE);
            relativeLayout0.setVisibility(View.GONE);
            relativeLayout1.setVisibility(View.GONE);
            relativeLayout2.setVisibility(View.VISIBLE);
            relativeLayout3.setVisibility(View.GONE);
            textview2.setTypeface(MiddlewareInterface.Gabriola);
            textview2.setText(content1);
        } else if (position == 3) {
            textview3.setVisibility(View.VISIBLE);
            textview.setVisibility(View.GONE);
            textview1.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            relativeLayout0.setVisibility(View.GONE);
            relativeLayout1.setVisibility(View.GONE);
            relativeLayout2.setVisibility(View.GONE);
            relativeLayout3.setVisibility(View.VISIBLE);
            textview3.setTypeface(MiddlewareInterface.Minion);
            textview3.setTextColor(Color.parseColor("#ffffff"));
            textview3.setText(content1);
        }
        imageView.setImageResource(mResources[position]);
        // The inner relativelayout is stored, not the root itemView, so the shared image covers
        // only that layout's area.
        if (position == 0) {
            imagesList1.clear();
            imagesList1.add(relativeLayout);
        } else if (position == 1) {
            imagesList2.clear();
            imagesList2.add(relativeLayout);
        } else if (position == 2) {
            imagesList3.clear();
            imagesList3.add(relativeLayout);
        } else if (position == 3) {
            imagesList4.clear();
            imagesList4.add(relativeLayout);
        }
        // The pager needs the page added to the container and returned as its key object.
        container.addView(itemView);
        return itemView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed but its layout stays in the static list, so a page the pager has
        // destroyed can still be the one shared.
        container.removeView((RelativeLayout) object);
    }
    /**
     * index is a pager position from 0 to 3 and picks which stored page layout is rendered.
     */
    public void shareClicked(int index) {
        SaveEditedImage(index);
    }
    private void SaveEditedImage(int index) {
        if (index == 0) {
            // Copies the page's list; with any index outside 0 to 3, relativeArraylist keeps
            // whatever the last call left there.
            relativeArraylist = new ArrayList<>(imagesList1);
        } else if (index == 1) {
            relativeArraylist = new ArrayList<>(imagesList2);
        } else if (index == 2) {
            relativeArraylist = new ArrayList<>(imagesList3);
        } else if (index == 3) {
            relativeArraylist = new ArrayList<>(imagesList4);
        }
        FileOutputStream outputStream = null;
        String FileName = null;
        try {
            File dir = new File(shareContext.getCacheDir(), "images");
            // Deleting and recreating the folder leaves only the new PNG in cache "images".
            if (dir.exists()) {
                deleteDir(dir);
            }
            dir = new File(shareContext.getCacheDir(), "images");
            dir.mkdirs();
            // The page must have been instantiated since the lists were last cleared, or get(0)
            // throws.
            relativeArraylist.get(0).setDrawingCacheEnabled(true);
            Bitmap cache = relativeArraylist.get(0).getDrawingCache();
            // The drawing cache is copied; when it is null nothing is written and FileName stays
            // null.
            Bitmap bitmap = cache != null ? Bitmap.createBitmap(cache) : null;
            if (bitmap != null) {
                // Strips spaces, commas, colons and slashes from the locale's date-time text to
                // form the file name.
                String time = DateFormat.getDateTimeInstance().format(new Date()).replace(" ", "");
                time = time.replace(",", "");
                time = time.replace(":", "");
                time = time.replace("/", "");
                FileName = "image" + time + ".png";
                outputStream = new FileOutputStream(dir + "/" + FileName);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
            }
        } catch (IOException e) {
            // A failed write ends the method without sharing.
            e.printStackTrace();
            return;
        }
        try {
            File dir = new File(shareContext.getCacheDir(), "images");
            if (dir.exists()) {
                // File.delete removes only an empty folder, and this one holds the new PNG, so the
                // folder and file survive.
                dir.delete();
            }
            dir = new File(shareContext.getCacheDir(), "images");
            File path = new File(dir, FileName);
            // getUriForFile throws IllegalArgumentException if the authority does not match a
            // configured FileProvider or the file lies outside its paths; the outer catch then
            // prints it.
            final Uri contentUri = FileProvider.getUriForFile(shareContext, "com.soltanex.holybible.fileprovider", path);
            try {
                // The query joins book, chapter and verse with "~~", for example 1, 3 and 16 give
                // "1~~3~~16". Tying the listener to activity removes it when that activity stops.
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLongLink(Uri.parse(SHARELINK + "?link=https://www.site.example/redirect?" + book + "~~" + chapter + "~~" + verse + "&apn=com.soltanex.englishbible"))
                        .buildShortDynamicLink().addOnCompleteListener(activity, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            task.getResult().getPreviewLink();
                            if (contentUri != null) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                // NEW_TASK lets startActivity work when shareContext is not an
                                // Activity context.
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Gives the receiving app read access to the content URI of the
                                // image.
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // No data URI is set; the MIME type comes from the provider, and
                                // the image itself is passed through EXTRA_STREAM.
                                shareIntent.setDataAndType(null, shareContext.getContentResolver().getType(contentUri));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                // The body is the share text with "<br/>" turned into newlines,
                                // then a newline and the short link.
                                String sShareBody = MiddlewareInterface.ShareStringLink(shareContext).replace("<br/>","\n") + "\n" + shortLink;
                                shareIntent.putExtra(Intent.EXTRA_TEXT, sShareBody);
                                shareContext.startActivity(Intent.createChooser(shareIntent, "Share from " + shareContext.getResources().getString(com.firebase.ui.auth.R.string.app_name)));
                            }
                        } else {
                            try {
                                // When the short link fails, only a warning is logged and nothing
                                // is shared.
                                Log.w("Share error", "Caught");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Deletes children before their folder and stops at the first failure. It returns false for
     * null or for a path that is neither file nor folder.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    /**
     * Turns tildes into spaces; a null s makes replace throw, the catch swallows it and null is
     * returned.
     */
    private String ImageText(String s) {
        try {
            s = s.replace('~', ' ');
            return s;
        } catch (Exception e) {}
        return s;
    }
}
