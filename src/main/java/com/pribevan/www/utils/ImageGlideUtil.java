/*
 * Static helpers that load images into ImageViews with Glide, each fixing its own request options:
 * crop mode, placeholder, cross-fade, decode format, size override or thumbnail. Most methods go
 * straight from a Context and a URL or drawable id to Glide's into(imageView). A few instead
 * decode to a Bitmap through a SimpleTarget, then either size the view from the bitmap's aspect
 * ratio or hand the bitmap to a GetBitmapCallback. Video frames are pulled with
 * MediaMetadataRetriever in getVideoThumbnail, which loadVideoImageDouhaohuo runs on a new thread
 * before posting the Glide load back to the view. The class has no fields, so no state is shared
 * between calls.
 */
package com.pribevan.www.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribevan.www.R;

import java.util.HashMap;

public class ImageGlideUtil {

    /**
     * Throwing here means even a reflective instantiation fails, so the class is used only through
     * its static methods.
     */
    private ImageGlideUtil(){
        throw new UnsupportedOperationException("Can't instantiate me...");
    }

    /**
     * 加载一个本地的图片
     * @param con
     * @param imageView
     * @param resource
     */
    public static void loadLocalImage(Context con, ImageView imageView, @DrawableRes int resource){
        // Center-crops the drawable to the view's bounds, with no placeholder and no transition.
        Glide.with(con)
                .load(resource)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    /**
     * 普通的加载图片
     * 图片默认变成控件大小+淡入
     * @param con
     * @param imageView
     * @param url
     */
    public static void loadImage(Context con, ImageView imageView, String url) {
        // Passes -1 as the thumbnail id, which the resource > 0 check below treats as no
        // thumbnail.
        loadImage(con, imageView, url, -1);
    }
    /**
     * Same load as the three-argument form, plus an optional preview: when resource is a positive
     * drawable id, it is loaded as a thumbnail request and shown until the URL image arrives.
     */
    public static void loadImage(Context con, ImageView imageView, String url, int resource) {
        RequestBuilder<Drawable> builder = Glide.with(con).load(url);
        // PREFER_RGB_565 asks for 2 bytes per pixel instead of the 4 of ARGB_8888, so there is no
        // alpha; the default-head drawable shows while loading.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_defaulthead)
                .format(DecodeFormat.PREFER_RGB_565);
        if(resource > 0) builder.thumbnail(Glide.with(con).load(resource));
        // The cross-fade blends from the placeholder or thumbnail into the final image.
        builder
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }


    //图片按比例显示（外部设定宽度）
    public static void showImageWidthRatio(Context mContext, String path, final ImageView mIv, int width) {
        RequestOptions options = new RequestOptions().centerCrop()
                .format(DecodeFormat.PREFER_RGB_565);

        // asBitmap makes Glide decode into a Bitmap, so the target can read its pixel size before
        // the view is sized.
        Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int imageWidth = resource.getWidth();
                int imageHeight = resource.getHeight();
                // Multiplying before dividing keeps the ratio from being truncated to a whole
                // number. Example: width 300 and an 800×600 bitmap give height = 300 * 600 / 800 =
                // 225.
                int height = width * imageHeight / imageWidth;
                // The view's existing LayoutParams object is edited in place, so the view must
                // already have params, from inflation or from being added to a parent.
                ViewGroup.LayoutParams para = mIv.getLayoutParams();
                para.height = height;
                para.width = width;
                mIv.setImageBitmap(resource);
            }
        });
    }

    //图片按比例缩放
    public static void showImageWidthRatioScale(Context mContext, String path, final ImageView mIv, int width) {
        Glide.with(mContext)
                .asBitmap()
                .load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int imageWidth = resource.getWidth();
                int imageHeight = resource.getHeight();
                Log.e("imageWidth",imageWidth/imageHeight + "===");
                // imageWidth / imageHeight is integer division, so this branch holds when the
                // width is at least the height but under twice it. Example: a 600×400 bitmap gives
                // 1, and with width 300 the view becomes 275 wide and 300 * 400 / 600 - 25 = 175
                // tall.
                if(imageWidth/imageHeight == 1){
                    int height = width * imageHeight / imageWidth;
                    ViewGroup.LayoutParams para = mIv.getLayoutParams();
                    para.height = height - 25;
                    para.width = width - 25;
                    mIv.setImageBitmap(resource);
                }else{
                    // Portrait bitmaps (ratio 0) and bitmaps at least twice as wide as tall (ratio
                    // 2 or more) keep the full width and a proportional height.
                    int height = width * imageHeight / imageWidth;
                    ViewGroup.LayoutParams para = mIv.getLayoutParams();
                    para.height = height;
                    para.width = width;
                    mIv.setImageBitmap(resource);
                }
            }
        });
    }

    //图片按比例缩放(头部)
    public static void showImageWidthRatioScaleTop(Context mContext, String path, final ImageView mIv, int width) {
        Glide.with(mContext)
                .asBitmap()
                .load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int imageWidth = resource.getWidth();
                int imageHeight = resource.getHeight();
                Log.e("imageWidth",imageWidth/imageHeight + "===");
                // Same rule as showImageWidthRatioScale, except that the ratio-1 case shrinks both
                // sides by 35 instead of 25.
                if(imageWidth/imageHeight == 1){
                    int height = width * imageHeight / imageWidth;
                    ViewGroup.LayoutParams para = mIv.getLayoutParams();
                    para.height = height - 35;
                    para.width = width - 35;
                    mIv.setImageBitmap(resource);
                }else{
                    int height = width * imageHeight / imageWidth;
                    ViewGroup.LayoutParams para = mIv.getLayoutParams();
                    para.height = height;
                    para.width = width;
                    mIv.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * 加载视频中的第一帧截图的图片
     * @param con
     * @param imageView
     * @param url
     */
    public static void loadVideoImage(Context con, ImageView imageView, String url) {
        // The full request and a thumbnail request for the same URL with override(20) start
        // together, so a 20-pixel preview can appear first. RESOURCE caches the decoded,
        // transformed result on disk rather than the source data.
        Glide.with(con)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().centerCrop())
                .thumbnail(Glide.with(con).load(url).override(20))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }



    /**
     * 加载一个普通的图片 + 过渡动画
     * @param con
     * @param imageView
     * @param resource
     */
    public static void loadImage(Context con, ImageView imageView, int resource){
        // Same as loadLocalImage but with a cross-fade. An int argument selects this overload over
        // the String one.
        Glide.with(con)
                .load(resource)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    /**
     * 加载头像
     * @param con
     * @param imageView
     * @param url
     */
    public static void loadAvatar(Context con, ImageView imageView, String url) {
        // Shows the default-head drawable until the URL loads; no error drawable is set.
        Glide.with(con)
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_defaulthead))
                .into(imageView);
    }
    /**
     * 加载商品图片
     * @param con
     * @param imageView
     * @param url
     */
    public static void loadGoodsImg(Context con, ImageView imageView, String url) {
        // Same as loadAvatar except that the placeholder is the no-image drawable.
        Glide.with(con)
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_noimg))
                .into(imageView);
    }
    /**
     * 加载商品图片，大小为 100 * 100
     * @param con
     * @param imageView
     * @param url
     */
    public static void loadCircleImg(Context con, ImageView imageView, String url) {
        // override(100,100) makes Glide decode at 100×100 pixels, which centerCrop then fills. The
        // result is square; no circular crop is applied.
        Glide.with(con)
                .load(url)
                .override(100,100)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_noimg))
                .into(imageView);
    }
    /**
     * 团队头像
     * @param con
     * @param imageView
     * @param url
     */
    public static void loadTeamHeadImg(Context con, ImageView imageView, String url) {
        Glide.with(con)
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_myteamdefaulthead))
                .into(imageView);
    }

    /**
     * 加载图片，不做裁剪
     * @param con
     * @param imageView
     * @param url
     */
    public static void loadFitsrImg(Context con, ImageView imageView, String url) {
        // An empty RequestOptions asks for no transformation, so Glide's handling of the
        // ImageView's scale type decides how the image fits.
        Glide.with(con)
                .load(url)
                .apply(new RequestOptions())
                .into(imageView);
    }


    /**
     * 加载商品分类图片  图片不变形
     * @param con
     * @param imageView
     * @param url
     */

    public static void loadGoodsType(Context con, ImageView imageView, String url) {
        // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio, so
        // nothing is cropped.
        Glide.with(con)
                .load(url)
                .apply(new RequestOptions().fitCenter())
                .into(imageView);
    }

    /**
     * 图片文件转bitmap
     * @param con
     * @param url
     */

    public static void getBitmapFromUrl(Context con, String url, final GetBitmapCallback getBitmapCallback) {
        // The callback runs only from onResourceReady. onLoadFailed is not overridden, so a failed
        // load never reaches getBitmapCallback, which must be non-null.
        Glide.with(con)
                .asBitmap()//必须设置为Bitmap
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .into(new SimpleTarget<Bitmap>(){
                    //下面的bitmap就是转换得到的结果
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        getBitmapCallback.asBitmap(bitmap);
                    }
                });
    }
    /**
     * Receives the center-cropped Bitmap produced by getBitmapFromUrl.
     */
    public interface GetBitmapCallback{
        void asBitmap(Bitmap bitmap);
    }

    /**
     * 加载方法
     * @param con
     * @param imageView
     * @param url
     * @param thumbnailResource
     * @param resource
     * @param errorResource
     * @param isCircle
     */
    private static void load(Context con, ImageView imageView, String url
            , int thumbnailResource
            , int resource, int errorResource
            , boolean isCircle){
        // -1 means none for thumbnailResource, resource and errorResource; each option is added
        // only when its argument differs from -1.
        RequestBuilder<Drawable> builder = Glide.with(con).load(url);
        RequestOptions options = new RequestOptions();
        if(thumbnailResource != -1) builder.thumbnail(Glide.with(con).load(thumbnailResource));
        if(resource != -1) options.placeholder(resource);
        if(errorResource != -1) options.error(errorResource);
        // isCircle chooses circleCrop; otherwise centerCrop is used.
        if(isCircle) options.circleCrop().autoClone();
        else options.centerCrop();
        builder
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * 获取视频的第一帧截图
     * @param url
     * @return
     */
    public static Bitmap getVideoThumbnail(String url) {
        // Stays null when the source can't be opened or no frame can be decoded.
        Bitmap bitmap = null;
        // The empty header map opens the URL or path with no extra request headers.
        // getFrameAtTime() called with no time asks for a representative frame.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // release sits in finally, so the retriever is freed whether setDataSource or
                // getFrameAtTime throws; its declared IOException is only printed.
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    //获取第一帧
    public static void loadVideoImageDouhaohuo(final Context con, final ImageView imageView, final String url) {
        // The frame is pulled on a worker thread, and Glide starts on the main thread once it is
        // there. A null result is handed to Glide unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getVideoThumbnail(url);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The thumbnail loads the original URL at override(20), so a tiny preview
                        // can show while the extracted bitmap loads.
                        Glide.with(con)
                                .load(bitmap)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(new RequestOptions().centerCrop())
                                .thumbnail(Glide.with(con).load(url).override(20))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(imageView);
                    }
                });
            }
        }).start();
    }



}
