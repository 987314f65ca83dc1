// Stands in for an image loader's entry point (with, load, into); it hands on to Picasso.
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class e_2 {

    /** A load of one image. */
    public static final class f {
        private final RequestCreator request;

        f(RequestCreator request) {
            this.request = request;
        }

        /** into(imageView) */
        public void a(ImageView view) {
            request.into(view);
        }
    }

    private final Picasso picasso;

    private e_2(Picasso picasso) {
        this.picasso = picasso;
    }

    /** with(activity) */
    public static e_2 a(Activity activity) {
        return b(activity);
    }

    /** with(context) */
    public static e_2 b(Context context) {
        return new e_2(Picasso.with(context));
    }

    /** load(url) */
    public f a(String url) {
        return new f(picasso.load(url));
    }
}
