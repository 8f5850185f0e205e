/*
 * Glide transformation that center-crops a bitmap to the aspect ratio of the requested output size
 * and paints it with rounded corners. transform first finds the largest crop of the source that
 * matches outWidth:outHeight. It then converts the radius from output pixels into source pixels
 * and draws the crop through a clamped BitmapShader onto an ARGB_8888 bitmap taken from Glide's
 * pool. The result stays at source resolution, not the output size, and is returned wrapped so
 * that Glide can recycle it into the same pool.
 */
package app.news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class RoundedCornersTransform implements Transformation<Bitmap> {

    public boolean squareTopLeft;
    public boolean squareTopRight;
    public boolean squareBottomLeft;
    public boolean squareBottomRight;

    public float radius;
    public BitmapPool bitmapPool;

    public RoundedCornersTransform(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> toTransform, int outWidth, int outHeight) {
        final Bitmap inBmp = toTransform.get();
        //取出最终展示效果时，该Bitmap真实所对应的宽度与高度
        int targetWidth, targetHeight;

        // Landscape output keeps the full source width unless the matching height would exceed the
        // source, and then keeps the full height instead. Example: output 200x100 and source
        // 1000x400 give a first try of 1000x500; 500 > 400, so the crop becomes 800x400. A
        // portrait output mirrors this, and a square output takes the shorter source side.
        if (outWidth > outHeight) {
            float scaleX = (float) outHeight / (float) outWidth;
            targetWidth = inBmp.getWidth();
            targetHeight = (int) (targetWidth * scaleX);
            if (targetHeight > inBmp.getHeight()) {
                targetHeight = inBmp.getHeight();
                float scaleY = (float) outWidth / (float) outHeight;
                targetWidth = (int) (targetHeight * scaleY);
            }
        } else if (outWidth < outHeight) {

            float scaleX = (float) outWidth / (float) outHeight;
            targetHeight = inBmp.getHeight();
            targetWidth = (int) (targetHeight * scaleX);

            if (targetWidth > inBmp.getWidth()) {
                targetWidth = inBmp.getWidth();

                float scaleY = (float) outHeight / (float) outWidth;
                targetHeight = (int) (targetWidth * scaleY);
            }
        } else {
            targetHeight = Math.min(inBmp.getWidth(), inBmp.getHeight());
            targetWidth = targetHeight;
        }

        // The radius is scaled by crop height over output height. Example: a 400 px crop shown at
        // 100 px turns a radius of 10 into 40 source pixels, so the rounding looks the same once
        // Glide scales the image down.
        float widthRatio = (float) targetHeight / (float) outHeight;
        float radius = widthRatio * this.radius; //已根据Bitmap实际分辨率比例对圆角值进行了转换

        Bitmap result = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(inBmp, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);//图片裁剪策略
        //求出居中裁剪时的像素偏移量
        int innerOffsetH = (inBmp.getWidth() - targetWidth) / 2;
        int innerOffsetW = (inBmp.getHeight() - targetHeight) / 2;
        if (innerOffsetH != 0 || innerOffsetW != 0) {
            Matrix squareCrop = new Matrix();
            squareCrop.setTranslate(-innerOffsetH, -innerOffsetW);
            shader.setLocalMatrix(squareCrop);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rect covers the whole new bitmap, which has the crop size, so the shifted shader
        // fills it with the centered crop.
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (!squareTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!squareTopRight) {
            canvas.drawRect((canvas.getWidth() - radius), 0, canvas.getWidth(), radius, paint);
        }
        if (!squareBottomLeft) {
            canvas.drawRect(0, (canvas.getHeight() - radius), radius, canvas.getHeight(), paint);
        }
        if (!squareBottomRight) {
            canvas.drawRect((canvas.getWidth() - radius), (canvas.getHeight() - radius), canvas.getWidth(), canvas.getHeight(), paint);
        }
        return BitmapResource.obtain(result, bitmapPool);
    }

    public final void squareAllCorners() {
        this.squareTopLeft = true;
        this.squareTopRight = true;
        this.squareBottomLeft = true;
        this.squareBottomRight = true;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
