// Stands in for an image loader's entry point; it hands on to Picasso, whose load(url).into(view) the callers use.
package com.image.loader;

import android.content.Context;

import com.squareup.picasso.Picasso;

public final class ImageLoader {

    private ImageLoader() {
    }

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
