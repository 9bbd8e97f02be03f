// Stand-in for Firebase Dynamic Links' DynamicLink (see FirebaseDynamicLinks): the builder makes the
// short link on this machine instead of asking the service.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DynamicLink {

    public static final class Builder {
        private Uri longLink;

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /**
         * The short link is the long link's scheme and host with a code made from the whole long
         * link, e.g. https://share.example/1x2y3z; the preview link adds "?d=1".
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            TaskCompletionSource<ShortDynamicLink> source = new TaskCompletionSource<>();
            final Uri shortLink = new Uri.Builder().scheme(longLink.getScheme()).authority(longLink.getAuthority())
                    .path(Integer.toString(longLink.toString().hashCode() & 0x7fffffff, 36)).build();
            source.setResult(new ShortDynamicLink() {
                public Uri getShortLink() {
                    return shortLink;
                }

                public Uri getPreviewLink() {
                    return shortLink.buildUpon().appendQueryParameter("d", "1").build();
                }
            });
            return source.getTask();
        }
    }
}
