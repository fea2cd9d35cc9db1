/*
 * Produces edited copies of Android bitmaps: rotating, scaling, putting a watermark bitmap or text
 * at a corner or the centre, re-encoding as JPEG to cut size, and choosing a decode sample size.
 * The corner helpers turn dp offsets into pixel coordinates with dpToPx and pass them to
 * overlayBitmap or drawTextWithPaint. Those two draw onto a new bitmap and do not change the input
 * bitmap. rotateBitmap and makeMutableCopy recycle their input, so callers must switch to the
 * returned bitmap. decodeSampledBitmap uses calculateInSampleSize, which rounds the figure from
 * computeSampleSize.
 */
package com.zhihu.matisse.udiao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.zhihu.matisse.udiao.constant.Constant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * 图片处理工具类
 */
public class ImageUtil {
    /**
     * 图片旋转工具
     *
     * @param angle  角度
     * @param bitmap 图片
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // postRotate turns about the origin, and createBitmap then shifts the result so the
        // rotated image fits a new bitmap sized to it; at 90 degrees a 400x300 image becomes
        // 300x400.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can hand back the source itself, for example an immutable source at angle
        // 0, so the input is recycled only when a different bitmap came back. After that the
        // caller must not read or draw the input.
        if (resizedBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    /**
     * 添加左上角水印
     *
     * @param offstX    水印的左距离
     * @param offstY    水印的上距离
     */
    public static Bitmap watermarkTopLeft(Context context, Bitmap bitmap, Bitmap watermark, int offstX, int offstY) {
        // The dp offsets become pixels here and are used directly as the watermark's top-left
        // corner.
        return overlayBitmap(bitmap, watermark, dpToPx(context, offstX), dpToPx(context, offstY));
    }

    /**
     * 添加右下角水印
     *
     * @param offstX    水印的右距离， 即右距图片右边框的dp距离
     * @param offstY    水印的底部距离， 即底部距图片底部边框的dp距离
     */
    public static Bitmap watermarkBottomRight(Context context, Bitmap bitmap, Bitmap watermark, int offstX, int offstY) {
        int bitMapWidth = bitmap.getWidth();
        int bitMapHeight = bitmap.getHeight();
        int markWidth = watermark.getWidth();
        int markHeight = watermark.getHeight();

        // x and y put the watermark's top-left corner where its right and bottom edges end the
        // offset away from the image edges. For a 1080 px wide image, a 200 px mark and 10 dp at
        // density 3, x = 1080 - 200 - 30 = 850.
        return overlayBitmap(bitmap, watermark, bitMapWidth - markWidth - dpToPx(context, offstX), bitMapHeight - markHeight - dpToPx(context, offstY));
    }

    /**
     * 添加右上角水印
     *
     * @param offstX    水印的右距离， 即右距图片右边框的dp距离
     * @param offstY    水印的上距离
     */
    public static Bitmap watermarkTopRight(Context context, Bitmap bitmap, Bitmap watermark, int offstX, int offstY) {
        int bitMapWidth = bitmap.getWidth();
        int markWidth = watermark.getWidth();

        // Uses the same right-edge formula as watermarkBottomRight, with the top offset taken as
        // is.
        return overlayBitmap(bitmap, watermark, bitMapWidth - markWidth - dpToPx(context, offstX), dpToPx(context, offstY));
    }

    /**
     * 添加左下角水印
     *
     * @param offstX    水印的左距离
     * @param offstY    水印的底部距离， 即底部距图片底部边框的dp距离
     */
    public static Bitmap watermarkBottomLeft(Context context, Bitmap bitmap, Bitmap watermark, int offstX, int offstY) {
        int markHeight = watermark.getHeight();
        int bitMapHeight = bitmap.getHeight();
        // The left offset is taken as is; y subtracts both the mark height and the bottom offset
        // from the image height.
        return overlayBitmap(bitmap, watermark, dpToPx(context, offstX), bitMapHeight - markHeight - dpToPx(context, offstY));
    }

    /**
     * 添加居中水印
     */
    public static Bitmap overlayCenter(Bitmap bitmap, Bitmap watermark) {
        int bmWidth = bitmap.getWidth();
        int bmHeigth = bitmap.getHeight();
        int backWidth = watermark.getWidth();
        int backHeight = watermark.getHeight();
        // Halving the size difference centres the mark: 1000 and 200 give 400. Integer division
        // drops the half pixel when the difference is odd.
        int OffsetX = (bmWidth - backWidth) / 2;
        int OffsetY = (bmHeigth - backHeight) / 2;
        return overlayBitmap(bitmap, watermark, OffsetX, OffsetY);
    }


    /**
     * 添加左上角文字
     */

    public static Bitmap drawTextTopLeft(Context context, Bitmap bitmap, String text, int textSize, int color, int offstX, int offstY) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        // textSize is in dp like the offsets, so 12 at density 3 becomes a 36 px paint size.
        textPaint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // drawText treats y as the baseline, so adding the measured text height puts the top of
        // the glyphs near the requested top offset.
        return drawTextWithPaint(context, bitmap, text, textPaint, bounds, dpToPx(context, offstX), dpToPx(context, offstY) + bounds.height());
    }

    /**
     * 绘制右下角文字
     */
    public static Bitmap drawTextBottomRight(Context context, Bitmap bitmap, String text, int textSize, int color, int offstX, int offstY) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The measured text box ends offstX dp from the image's right edge.
        int x = (bitmap.getWidth() - bounds.width() - dpToPx(context, offstX));
        // Here y is the baseline itself, so the bottom offset is measured from the baseline and
        // descenders reach below it.
        int y = 0 + (bitmap.getHeight() - dpToPx(context, offstY));

        return drawTextWithPaint(context, bitmap, text, textPaint, bounds, x, y);
    }

    /**
     * 添加右上角文字
     */
    public static Bitmap drawTextTopRight(Context context, Bitmap bitmap, String text, int textSize, int color, int offstX, int offstY) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int x = (bitmap.getWidth() - bounds.width() - dpToPx(context, offstX));
        // Adding the text height to the top offset moves the baseline down, so the glyphs start
        // below the offset.
        int y = 0 + dpToPx(context, offstY) + bounds.height();

        return drawTextWithPaint(context, bitmap, text, textPaint, bounds, x, y);
    }

    /**
     * 添加左下角文字
     */
    public static Bitmap drawTextBottomLeft(Context context, Bitmap bitmap, String text, int textSize, int color, int offstX, int offstY) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int x = dpToPx(context, offstX);
        int y = 0 + (bitmap.getHeight() - dpToPx(context, offstY));

        return drawTextWithPaint(context, bitmap, text, textPaint, bounds, x, y);
    }

    /**
     * 添加居中文字
     */
    public static Bitmap drawTextCenter(Context context, Bitmap bitmap, String text, int textSize, int color) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        // The baseline sits at half of image height plus text height, which centres the measured
        // box vertically: a 1000 px image with 40 px text gives 520.
        int y = (bitmap.getHeight() + bounds.height()) / 2;
        return drawTextWithPaint(context, bitmap, text, textPaint, bounds, x, y);
    }


    /**
     * 绘制文字
     *
     * @param bitmap    背景图
     * @param text      文字
     * @param textPaint 文字画笔
     * @param bounds    文字大小
     * @param offstX    x轴偏移量
     * @param offstY    y轴偏移量
     * @return 图片加文字
     */

    public static Bitmap drawTextWithPaint(Context context, Bitmap bitmap, String text, Paint textPaint, Rect bounds, int offstX, int offstY) {
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // These flags are set on the caller's own paint object and stay on it after this call.
        textPaint.setDither(true); // 获取跟清晰的图像采样
        textPaint.setFilterBitmap(true);// 过滤一些
        // getConfig can return null for formats that have no public Config. ARGB_8888 is the
        // fallback, so copy always gets a config.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // Drawing goes onto a mutable copy; the caller's bitmap is neither changed nor recycled.
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, offstX, offstY, textPaint);
        return bitmap;
    }

    /**
     * 背景和水印合并
     *
     * @param backBmp   背景图
     * @param foreBmp   水印图
     * @param x         水印左偏移量
     * @param y         水印上偏移量
     * @return 图片加水印
     */
    public static Bitmap overlayBitmap(Bitmap backBmp, Bitmap foreBmp, int x, int y) {
        // A null background gives null; the watermark is not checked.
        if (backBmp == null) {
            return null;
        }
        int bmpWidth = backBmp.getWidth();
        int bmpHeight = backBmp.getHeight();
        // The result is always ARGB_8888 at the background's size, whatever the configs of the
        // inputs. Any part of the watermark outside that area, such as from a negative offset, is
        // clipped.
        Bitmap tmpBmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tmpBmp);
        canvas.drawBitmap(backBmp, 0, 0, null);
        canvas.drawBitmap(foreBmp, x, y, null);
        canvas.save();
        canvas.restore();
        return tmpBmp;
    }

    /**
     * dp 转 px
     *
     * @param dip dp
     * @return px
     */
    public static int dpToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole pixel: 7 dp
        // at density 1.5 is 10.5 + 0.5 = 11.0, giving 11 instead of a truncated 10.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 图片质量压缩在一百KB以下
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Size is compared in whole KB by integer division, so up to 102,399 bytes still counts as
        // 100 and ends the loop. The passes use quality 100, 90, 80 and so on down to 0. When
        // options reaches -10 the loop stops, and the last encoding is kept even if it is still
        // over 100 KB.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the final JPEG bytes gives a new bitmap; the input bitmap is left as it was.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 图像缩放
     */

    public static Bitmap scaleBitmap(Bitmap bitmap, double width, double height) {
        // A target dimension of zero, or a null bitmap, returns the argument unchanged.
        if (width == 0 || height == 0 || bitmap == null) {
            return bitmap;
        } else {
            // 得到图片的宽，高
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            //取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            // Each axis gets its own factor, so the aspect ratio is not kept: 1000x500 scaled to
            // 500x500 uses 0.5 and 1.0.
            matrix.postScale((float) (width / w), (float) (height / h));
            //得到新的图片
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            return bitmap;
        }
    }

    /**
     * 按目标宽高计算采样率后重新解码图片
     */

    public static Bitmap decodeSampledBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded as full-quality JPEG so that BitmapFactory can read its size and
        // then decode it again with a sample size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, options);
        options.inJustDecodeBounds = false;
        // The smaller target side becomes the minimum side length and the target area becomes the
        // pixel cap. For a trace, see computeSampleSize.
        int samepleSize = calculateInSampleSize(options, targetHeight > targetWidth ? targetWidth : targetHeight, targetHeight * targetWidth);
        options.inSampleSize = samepleSize;
        // The bounds pass used up the first stream, so a fresh stream over the same bytes is
        // needed.
        isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, options);
    }

    /**
     * Computes sample size for downscaling images to avoid out of memory issues during decoding
     *
     * @param options       options bitmap factory options
     * @param minSideLength minimal side length of resulting bitmap
     * @param maxNumOfPixels maximum amount of image pixels in the resulting bitmap
     * @return Computed sample size: a power of 2 up to 8, otherwise a multiple of 8
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength,
                                             int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Small sizes round up to the next power of two: 3 becomes 4 and 6 becomes 8.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Larger sizes round up to a multiple of 8: 10 becomes 16, and 16 stays 16.
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int w = options.outWidth;
        int h = options.outHeight;
        // A value of -1 switches off either limit. lowerBound is the smallest factor that brings
        // the pixel count under the cap: 4000x3000 with a 400,000 cap gives ceil(sqrt(30)) = 6.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt((double) w * (double) h / (double) maxNumOfPixels));
        // upperBound is the largest factor that keeps both sides at least minSideLength: with 500
        // it is min(8, 6) = 6. With no side limit it is 128.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor((double) w / (double) minSideLength), Math.floor((double) h / (double) minSideLength));

        // When the two limits conflict, the pixel cap wins.
        if (lowerBound > upperBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            // With both limits set and consistent, upperBound is returned, here 6, which
            // calculateInSampleSize then rounds to 8.
            return upperBound;
        }
    }


    /**
     * 自适应的文字绘制（多行绘制）
     */
    public static Bitmap drawTextLists(Context context, Bitmap bmp, List<String> tipInfos, List<String> commitText) {

        if (bmp == null) {
            return null;
        }

        // Any exception inside, including one from a null list, is printed, and the bitmap drawn
        // so far is returned, possibly with only some of the text on it.
        try {
            int bmWidth = bmp.getWidth();
            int bmHeight = bmp.getHeight();

            int textSize;//文字大小
            int textLeft;//文字离左边屏幕距离
            int lineSpace;//行间距
            // Text size follows the shorter side: a 1080x1920 portrait image gives 1080/35 = 30
            // px, with a 30 px left margin and a 7 px line gap.
            if (bmHeight > bmWidth) {//如果图片高大于宽，则按宽度计算文字大小，否则按高度计算
                textSize = bmWidth / 35;
            } else {
                textSize = bmHeight / 32;
            }
            textLeft = textSize;
            lineSpace = textSize / 4;

            // Canvas needs a mutable bitmap. makeMutableCopy recycles the original, so the result
            // may be a different object from the argument. A mutable input is drawn on in place.
            if (!bmp.isMutable()) {
                bmp = makeMutableCopy(bmp);
            }
            Canvas canvas = new Canvas(bmp);
            //开始绘制文字
            TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DEV_KERN_TEXT_FLAG);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(Typeface.DEFAULT);
            Rect bounds = new Rect();
            // Only the height of this sample string is used, to reserve extra right-hand margin in
            // canvaW.
            textPaint.getTextBounds("hello world!", 0, "hello world!".length(), bounds);
            // This sets the colour and shadow for every line drawn below.
            applyShadowStyle(textPaint);
            int textbottom = textSize;
            //最底下提示信息
            int canvaW = bmWidth - textSize * 3 - bounds.height();//画布能占用的宽度（预留空白宽度）

            // Tips are stacked upward from the bottom edge: the last item is drawn lowest and each
            // earlier one above it. Index 0, the topmost, is 10 px larger.
            for (int i = tipInfos.size() - 1; i >= 0; i--) {
                String value = tipInfos.get(i);
                if (i == 0) {
                    textPaint.setTextSize(textSize + 10);
                } else {
                    textPaint.setTextSize(textSize);
                }
                canvas.save();
                // StaticLayout wraps the string to canvaW, so one entry can span several lines,
                // and getHeight covers all of them.
                StaticLayout layout = new StaticLayout(value, textPaint, canvaW, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                canvas.translate(textLeft, bmHeight - layout.getHeight() - textbottom);
                layout.draw(canvas);
                // textbottom grows by each block's height plus the gap, so the next block sits
                // clear of it.
                textbottom += lineSpace + layout.getHeight();
                canvas.restore();
            }

            //绘制评论信息
            textbottom = textSize;
            // Comments restart textSize below the top edge and stack downward. Because they also
            // run from the last item, the last entry ends up at the top. The item at index 1 is 10
            // px larger.
            for (int i = commitText.size() - 1; i >= 0; i--) {
                String value = commitText.get(i);
                canvas.save();
                if (i == 1) {
                    textPaint.setTextSize(textSize + 10);
                } else {
                    textPaint.setTextSize(textSize);
                }
                StaticLayout layout = new StaticLayout(value, textPaint, canvaW, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                canvas.translate(textLeft, textbottom);
                layout.draw(canvas);
                textbottom += lineSpace + layout.getHeight();
                canvas.restore();
            }

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 创建属于自己的可更改副本bitmap 需要使用该方法将bitmap变为可修改的bitmap 然后填入文字
     */
    public static Bitmap makeMutableCopy(Bitmap src) {
        try {
            Bitmap b;
            // Every call uses the same fixed temp path, so any leftover file is removed first and
            // the parent folders are created.
            File f = new File(Constant.PHOTO_DIR + "tmp.txt");
            if (f.exists())
                f.delete();
            f.getParentFile().mkdirs();
            RandomAccessFile file = new RandomAccessFile(f, "rw");
            int w = src.getWidth();
            int h = src.getHeight();
            FileChannel channel = file.getChannel();
            // The file is mapped at 4 bytes per pixel, the ARGB_8888 size, so the pixel copy is
            // held by the file mapping rather than a heap array.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0L, w * h * 4);
            src.copyPixelsToBuffer(map);
            // The source is recycled before the new bitmap is allocated, so the caller must stop
            // using src after a successful call.
            src.recycle();
            // After the copy, the buffer position sits at the end. It is rewound next so that
            // copyPixelsFromBuffer starts from the first pixel.
            b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            ((Buffer) map).position(0);
            b.copyPixelsFromBuffer(map);
            channel.close();
            file.close();
            // The temp file is deleted once its pixels are in the new bitmap.
            f.delete();
            return b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the argument itself is returned.
        return src;
    }

    /**
     * 添加文字阴影
     */
    public static void applyShadowStyle(Paint paint) {
        paint.setColor(Color.parseColor("#99FFFFFF"));
        // The shadow has radius 3 px, is shifted 2 px down, and is drawn in opaque black under the
        // text.
        paint.setShadowLayer(3, 0, 2, Color.parseColor("#ff000000"));
    }
}
