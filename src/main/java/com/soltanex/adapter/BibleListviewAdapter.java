/*
 * Serves a RecyclerView from parallel arrays read at the same position: names decides between an
 * ad row and a book row, nums gives the shown book name and the lookup key, and chapters gives the
 * count text. The item count comes from names, so nums and chapters must be at least as long. Ad
 * rows hand linear_ad to the Google or Facebook helper in MiddlewareInterface. Book rows call back
 * into the context, which must be a BibleListView.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.activity.BibleListView;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.Arrays;

/**
 * Book rows of one testament tab: the book name and its chapter count, or an ad slot where the
 * name is "Ad". Tapping a book opens it at chapter 1 through BibleListView.callDetailPage.
 */
public class BibleListviewAdapter extends RecyclerView.Adapter<BibleListviewAdapter.ViewHolder> {
    private final Context context;
    /**
     * Inflated for every row; it must contain linear_ad, layout, bookname and bookchapters.
     */
    private final int resource;
    private final String[] names;
    private final String[] nums;
    private final int flag;
    private final String[] chapters;

    public BibleListviewAdapter(Context context, int resource, String[] names, String[] nums, int flag, String[] chapters) {
        this.context = context;
        this.resource = resource;
        this.names = names;
        this.nums = nums;
        this.flag = flag;
        this.chapters = chapters;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_ad;
        View layout;
        TextView bookname, bookchapters;

        public ViewHolder(View v) {
            super(v);
            linear_ad = (LinearLayout) v.findViewById(R.id.linear_ad);
            layout = v.findViewById(R.id.layout);
            bookname = (TextView) v.findViewById(R.id.bookname);
            bookchapters = (TextView) v.findViewById(R.id.bookchapters);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context, not the stored one, to inflate.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(resource, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Holders are recycled, so each branch sets both visibilities again rather than
            // relying on the last bind.
            if (names[position].equalsIgnoreCase("Ad")) {
                holder.layout.setVisibility(View.GONE);
                holder.linear_ad.setVisibility(View.VISIBLE);
                // When ad-free or offline, the slot stays visible but empty.
                if (!MiddlewareInterface.bAdFree && MiddlewareInterface.isOnline(context)) {
                    // "1" selects Google; any other value falls to Facebook.
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(context, holder.linear_ad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
                    } else {
                        MiddlewareInterface.showFbAd(context, holder.linear_ad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);
                    }
                }
                // Removes a listener left on a recycled holder by an earlier book bind, so tapping
                // an ad slot opens nothing.
                holder.layout.setOnClickListener(null);
                return;
            }
            holder.linear_ad.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.bookname.setTypeface(MiddlewareInterface.tf_MyriadPro);
            holder.bookname.setText(nums[position]);
            holder.bookchapters.setText(chapters[position]);
            // Only the name's colour follows the theme; bookchapters keeps its layout colour.
            holder.bookname.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A name absent from R.array.Book gives -1, which is passed on as is. A
                    // context that is not a BibleListView throws here and the error is printed.
                    try {
                        // the book's place among all 66 books, whichever tab the row is in
                        int book = Arrays.asList(context.getResources().getStringArray(R.array.Book)).indexOf(nums[position]);
                        ((BibleListView) context).callDetailPage(book, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
