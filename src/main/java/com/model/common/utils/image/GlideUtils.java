/*
 * Loads images into ImageViews with Glide, either as is or cropped to a circle. The crop is a
 * private transformation that draws the source bitmap through a shader onto a new square bitmap.
 */
package com.model.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideUtils {

    public static void circleImg(ImageView view, int res) {
        Context context = view.getContext();
        Glide.with(context).load(res).transform(new CircleCrop(context)).into(view);
    }

    /**
     * The same placeholder shows while loading and also replaces a failed load.
     */
    public static void circleImg(ImageView view, int placeholder, String url) {
        Context context = view.getContext();
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CircleCrop(context)).into(view);
    }

    public static void squareImg(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    private static class CircleCrop extends BitmapTransformation {
        CircleCrop(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The circle's diameter is the shorter side: a 200x120 source gives a 120x120 result
            // with radius 60 centred at (60,60), and since the shader starts at the source's
            // top-left corner, the rightmost 80 columns are cut off.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of its cache key, so loads of the same source with this
            // transform share cached results.
            return "circle";
        }
    }
}
