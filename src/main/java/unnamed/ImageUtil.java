/*
 * Turns theme ids, URLs, drawables and views into bitmaps and view backgrounds, and manages camera
 * photo names in the device image store. The theme setters map ids 201 to 204, with any other id
 * falling back to the 201 look, onto an index into parallel resource arrays and tile the chosen
 * bitmaps across the given views. Downloads go through an HTTP GET that either streams the body
 * into a file through FileDownloader.saveStream or decodes it straight into a Bitmap, and each
 * download's timing is reported to NetworkLogger. The load methods run an ImageLoadTask whose
 * callback reaches the ImageView only through a WeakReference. The static currentPhotoName is
 * written by generatePhotoName and read by the two photo delete methods, so a name must be
 * generated before a delete can match it.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;
import com.norvitix.android.ph.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtil {

    private static final String TAG = "ImageUtil";

    /**
     * Prefixes every message with the class tag so this class's debug lines can be filtered in
     * LogUtils output.
     */
    private static void log(String logText) {
        LogUtils.logDebug(TAG+" >>> "+logText);
    }

    /**
     * Picks a BitmapFactory sample size from the bounds already decoded into options, so options
     * must come from a decode with only the bounds filled. The smaller of the rounded height and
     * width ratios is used, which keeps at least one side near or above the requested size.
     * Example: 4000x3000 against 1000x1000 gives heightRatio 3 and widthRatio 4, so 3 is returned.
     * If the image already fits both limits, 1 is returned and the image is decoded at full size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }
    /**
     * Pattern backgrounds indexed by theme: 203 uses index 0, 202 uses 1, 204 uses 2, and 201 and
     * every unknown id use 3. The other theme methods use the same index mapping for their own
     * arrays, so the four arrays must stay in matching order.
     */
    private static int[] bgDrawableIds ={
        R.drawable.bg_pattern_rms1,
        R.drawable.bg_pattern_rms2,
        R.drawable.bg_pattern_rms3,
        R.drawable.bg_pattern_rms4
    };
    /**
     * Applies the pattern for themeId to the view as a background that repeats on both axes, so a
     * small bitmap fills a view of any size. For example, themeId 204 selects bgDrawableIds[2].
     * Dithering is turned on to soften colour banding when the bitmap is drawn.
     */
    public static void setDetailInfoBackground(Context context, View view, int themeId){
        Bitmap srcBackground = null;
        Log.v("bg", "settingDetailInfoBg PoiThemeid:" + themeId);
        switch(themeId){
        case 201:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[3]);
            break;
        case 202:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[1]);
            break;
        case 203:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[0]);
            break;
        case 204:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[2]);
            break;
        default:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[3]);
            break;
        }
        
        BitmapDrawable backgroundDrawable = new BitmapDrawable(srcBackground);
        backgroundDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
        backgroundDrawable.setDither(true);
        
        view.setBackgroundDrawable(backgroundDrawable);
        
    }
    /**
     * Loads the pattern and the menu-top bitmap for the theme, then applies each one only when its
     * view is non-null. A caller can therefore theme just the head or just the title bar, but both
     * bitmaps are decoded either way.
     */
    public static void setMenuTopBackground(Context context,View headView, View titlebar,int themeId){
        Bitmap srcBackground = null;
        Bitmap srcMenuTopIconBackground= null;

        int[] menuTopIconIds ={
                R.drawable.bg_menutop_rms1,
                R.drawable.bg_menutop_rms2,
                R.drawable.bg_menutop_rms3,
                R.drawable.bg_menutop_rms4
            };
        switch(themeId){
        case 201:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[3]);
            srcMenuTopIconBackground  = getBitmapFromResource(context,menuTopIconIds[3]);
            break;
        case 202:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[1]);
            srcMenuTopIconBackground  = getBitmapFromResource(context,menuTopIconIds[1]);
            break;
        case 203:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[0]);
            srcMenuTopIconBackground  = getBitmapFromResource(context,menuTopIconIds[0]);
            break;
        case 204:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[2]);
            srcMenuTopIconBackground  = getBitmapFromResource(context,menuTopIconIds[2]);
            break;
        default:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[3]);
            srcMenuTopIconBackground  = getBitmapFromResource(context,menuTopIconIds[3]);
            break;
        }

        if(headView != null){
            BitmapDrawable backgroundDrawable = new BitmapDrawable(srcBackground);
            backgroundDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
            backgroundDrawable.setDither(true);
            headView.setBackgroundDrawable(backgroundDrawable);
        }
        if(titlebar != null){
            BitmapDrawable menuTopIconDrawable = new BitmapDrawable(srcMenuTopIconBackground);
            menuTopIconDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
            menuTopIconDrawable.setDither(true);
            titlebar.setBackgroundDrawable(menuTopIconDrawable);
        }
    }
    /**
     * Loads three theme bitmaps using the same index mapping as the other theme setters and tiles
     * two of them. headView and titlebar are dereferenced without a null check, so both must be
     * non-null.
     */
    public static void setSectionBackground(Context context, View headView, View titlebar, View button, int themeId){
        Bitmap srcBackground = null;
        Bitmap srcMenuTopIconBackground= null;

        int[] menuTopIconIds ={
                R.drawable.bg_menutop_rms1,
                R.drawable.bg_menutop_rms2,
                R.drawable.bg_menutop_rms3,
                R.drawable.bg_menutop_rms4
            };
        int[] sectionTopIconIds ={
                R.drawable.bg_section_rms1,
                R.drawable.bg_section_rms2,
                R.drawable.bg_section_rms3,
                R.drawable.bg_section_rms4
            };
        Bitmap buttonTopIconBackground = null;
        switch(themeId){
        case 201:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[3]);
            srcMenuTopIconBackground  = getBitmapFromResource(context,menuTopIconIds[3]);
            buttonTopIconBackground = getBitmapFromResource(context,sectionTopIconIds[3]);
            break;
        case 202:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[1]);
            srcMenuTopIconBackground  = getBitmapFromResource(context,menuTopIconIds[1]);
            buttonTopIconBackground = getBitmapFromResource(context,sectionTopIconIds[1]);
            break;
        case 203:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[0]);
            srcMenuTopIconBackground  = getBitmapFromResource(context,menuTopIconIds[0]);
            buttonTopIconBackground = getBitmapFromResource(context,sectionTopIconIds[0]);
            break;
        case 204:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[2]);
            srcMenuTopIconBackground  = getBitmapFromResource(context,menuTopIconIds[2]);
            buttonTopIconBackground = getBitmapFromResource(context,sectionTopIconIds[2]);
            break;
        default:
            srcBackground = getBitmapFromResource(context,bgDrawableIds[3]);
            srcMenuTopIconBackground  = getBitmapFromResource(context,menuTopIconIds[3]);
            buttonTopIconBackground = getBitmapFromResource(context,sectionTopIconIds[3]);
            break;
        }

        // The pattern tiles over the head view and the menu-top bitmap tiles over the title bar;
        // neither view is checked for null first.
        BitmapDrawable backgroundDrawable = new BitmapDrawable(srcBackground);
        backgroundDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
        backgroundDrawable.setDither(true);
        headView.setBackgroundDrawable(backgroundDrawable);

        BitmapDrawable menuTopIconDrawable = new BitmapDrawable(srcMenuTopIconBackground);
        menuTopIconDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
        menuTopIconDrawable.setDither(true);
        titlebar.setBackgroundDrawable(menuTopIconDrawable);

    }
    /**
     * Themes up to four views at once, and each null view is skipped. themeIndex records the array
     * index chosen in the switch so that introTitles, which is declared after the switch, is
     * looked up at the same position. For example, themeId 202 sets index 1 and the intro title
     * gets tit_intro_rms2.
     */
    public static void setIntroBackground(Context context,View headView, View titlebarview, View buttonTopIcon, View introTitle,int themeId){
        Bitmap srcBackground = null;
        Bitmap srcMenuTopIconBackground = null;
        Bitmap srcSectionTopIconBackground = null;
        int themeIndex =0;

        int[] menuTopIconIds ={
                R.drawable.bg_menutop_rms1,
                R.drawable.bg_menutop_rms2,
                R.drawable.bg_menutop_rms3,
                R.drawable.bg_menutop_rms4
            };
        int[] sectionTopIconIds ={
                R.drawable.bg_section_rms1,
                R.drawable.bg_section_rms2,
                R.drawable.bg_section_rms3,
                R.drawable.bg_section_rms4
            };
        switch(themeId){
        case 201:
            themeIndex = 3;
            srcBackground = getBitmapFromResource(context,bgDrawableIds[3]);
            srcMenuTopIconBackground = getBitmapFromResource(context,menuTopIconIds[3]);
            srcSectionTopIconBackground = getBitmapFromResource(context,sectionTopIconIds[3]);
            break;
        case 202:
            themeIndex = 1;
            srcBackground = getBitmapFromResource(context,bgDrawableIds[1]);
            srcMenuTopIconBackground = getBitmapFromResource(context,menuTopIconIds[1]);
            srcSectionTopIconBackground = getBitmapFromResource(context,sectionTopIconIds[1]);
            break;
        case 203:
            themeIndex = 0;
            srcBackground = getBitmapFromResource(context,bgDrawableIds[0]);
            srcMenuTopIconBackground = getBitmapFromResource(context,menuTopIconIds[0]);
            srcSectionTopIconBackground = getBitmapFromResource(context,sectionTopIconIds[0]);
            break;
        case 204:
            themeIndex = 2;
            srcBackground = getBitmapFromResource(context,bgDrawableIds[2]);
            srcMenuTopIconBackground = getBitmapFromResource(context,menuTopIconIds[2]);
            srcSectionTopIconBackground = getBitmapFromResource(context,sectionTopIconIds[2]);
            break;
        default:
            themeIndex = 3;
            srcBackground = getBitmapFromResource(context,bgDrawableIds[3]);
            srcMenuTopIconBackground = getBitmapFromResource(context,menuTopIconIds[3]);
            srcSectionTopIconBackground = getBitmapFromResource(context,sectionTopIconIds[3]);
            break;
        }
        int[] introTitles ={
                R.drawable.tit_intro_rms1,
                R.drawable.tit_intro_rms2,
                R.drawable.tit_intro_rms3,
                R.drawable.tit_intro_rms4,
                };


        if(headView != null){
            BitmapDrawable backgroundDrawable = new BitmapDrawable(srcBackground);
            backgroundDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
            backgroundDrawable.setDither(true);
            headView.setBackgroundDrawable(backgroundDrawable);
        }

        if(titlebarview != null){
            BitmapDrawable menuTopIconDrawable = new BitmapDrawable(srcMenuTopIconBackground);
            menuTopIconDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
            menuTopIconDrawable.setDither(true);
            titlebarview.setBackgroundDrawable(menuTopIconDrawable);
        }

        if(buttonTopIcon != null){
            BitmapDrawable sectionTopIconDrawable = new BitmapDrawable(srcSectionTopIconBackground);
            sectionTopIconDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
            sectionTopIconDrawable.setDither(true);
            buttonTopIcon.setBackgroundDrawable(sectionTopIconDrawable);
        }
        
        // The intro title is given the resource directly with setBackgroundResource, so it is
        // stretched to the view rather than tiled like the other three backgrounds.
        if(introTitle != null){
            introTitle.setBackgroundResource(introTitles[themeIndex]);
        }
        
    }
    /**
     * Works only for resources that inflate to a BitmapDrawable; any other drawable type makes the
     * cast throw ClassCastException.
     */
    public static Bitmap getBitmapFromResource(Context context, int drawableId){
        return ((BitmapDrawable) context.getResources().getDrawable(drawableId)).getBitmap();
    }
    /**
     * Returns the smallest integer n with 2n greater than scale, where scale compares the longer
     * source side with the shorter target side. The result grows in steps of one, not by powers of
     * two. Example: source 4000x3000 and target 800x600 give scale 4000/600, about 6.67; the loop
     * goes 1 to 2 to 3 to 4 and stops because 8 is greater than 6.67, so 4 is returned. If the
     * source fits within both target sides, scale stays 1 and 1 is returned.
     */
    public static int calculateSampleSize(double srcWidth, double srcHeight, double dstWidth, double dstHeight) {
        int sampleSize = 1;
        double scale = 1;
        
        if(srcWidth > dstWidth || srcHeight > dstHeight){
            scale = Math.max(srcWidth, srcHeight) / Math.min(dstWidth, dstHeight);
            while (sampleSize * 2.0F <= scale) {
                sampleSize++;
            }
        }
        
        LogUtils.logDebug("sampleSize >>> "+srcWidth + "X" + srcHeight+" , "+dstWidth + "X" + dstHeight+" , scale: "+scale+ " , sampleSize: " + sampleSize);
        return sampleSize;
    }

    /**
     * Removes entries in the overview folder whose last change is more than 24 hours old, that is
     * 86,400,000 ms. It only looks at the top level of the folder, and File.delete on a non-empty
     * subfolder fails without notice. Any exception is printed and the sweep stops there.
     */
    public static void clearOldOverviewFiles(Context context){
        try {
            File dir  = new File(AppConfig.getImagesPath(context) + "overview/");
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    File file = new File(dir, children[i]);
                    long lastModified = file.lastModified();
                    if((new Date().getTime() - lastModified) > 24*60*60*1000){
                        file.delete();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The result depends only on context, so every URL is stored in the same images folder and is
     * told apart by file name alone.
     */
    public static String getStoragePath(final String url, Context context) {
        return AppConfig.getImagesPath(context);
    }

    /**
     * Singleton holding the stream-to-file copy used by downloadToFile.
     */
    static class FileDownloader {
        static FileDownloader INSTANCE = new FileDownloader();

        private FileDownloader(){ }

        /**
         * Copies the connection body into target + fileName. The two strings are simply joined, so
         * target must end with a path separator. The target folder is created first if it is
         * missing.
         */
        private boolean saveStream(final HttpURLConnection urlConnection,
                                   String target, String fileName){
            boolean success = false;
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                is = urlConnection.getInputStream();

                File folder = new File(target);
                if (!folder.exists()) {
                    folder.mkdirs();
                    log("mkdirs:" + target + ":" + folder.isDirectory());
                }
                fos = new FileOutputStream(target + fileName);
                // The body is read in 256-byte chunks, and each read writes exactly the count it
                // returned, so a short final chunk is written correctly.
                int chucksize = 256;
                byte[] buffer = new byte[chucksize];
                int offset = 0;
                while (-1 != (offset = is.read(buffer, 0, chucksize))) {
                    fos.write(buffer, 0, offset);
                    buffer = new byte[chucksize];
                }
                // success is set only after the whole stream has been copied. On a failed copy,
                // the partly written file is deleted below.
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both streams are closed whether or not the copy worked; a failed close is printed
            // and does not change the result.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (!success && fos != null) {
                new File(target + fileName).delete();
            }
            return success;
        }
    }

    /**
     * Downloads imgUrl into target + fileName on the calling thread, with a 2 s connect timeout
     * and a 20 s read timeout. Any HTTP status other than 200, and any connection failure (the
     * status then stays -1), ends in a thrown Exception carrying that code. A 200 whose copy fails
     * returns false instead. So callers must handle both a throw and a false result.
     */
    public static boolean downloadToFile(final Context context, final String imgUrl,
                                         String target, String fileName) throws Exception {
        boolean success = false;
        int responseCode = -1;
        long startTime;
        long takenTime;

        NetworkLogger networkLogger = NetworkLogger.getInstance(context);
        try {
            startTime = System.currentTimeMillis();
            HttpURLConnection httpConn = (HttpURLConnection) HttpInstrumentation.openConnection(new URL(imgUrl).openConnection());
            httpConn.setConnectTimeout(2000);
            httpConn.setReadTimeout(20000);
            httpConn.setRequestMethod("GET");
            httpConn.setUseCaches(true);

            httpConn.connect();
            responseCode = httpConn.getResponseCode();
            log("getFile Bitmap from: " + responseCode + " " + imgUrl);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                success = FileDownloader.INSTANCE.saveStream(httpConn, target, fileName);
            }
            takenTime = System.currentTimeMillis() - startTime;
            String logTimeStr = System.currentTimeMillis() + "";
            String takenTimeStr = takenTime + "";
            // Timing is logged only when a logger exists. The two time strings come from
            // concatenation and cannot be null, so the URL is logged with each '&' replaced by a
            // newline whenever imgUrl is non-null.
            if (networkLogger != null) {
                networkLogger.logRequest(logTimeStr, (logTimeStr != null
                        && imgUrl != null && takenTimeStr != null) ? imgUrl.replace('&', '\n')
                        : imgUrl, takenTimeStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("Could not load Bitmap from: " + imgUrl);
        }
        if (responseCode != HttpURLConnection.HTTP_OK)
            throw new Exception("responseCode >>> "+responseCode);
        return success;
    }

    /**
     * Fetches imgUrl and decodes the body in memory, with the same timeouts and the same
     * throw-on-non-200 rule as downloadToFile. A 200 whose body cannot be decoded returns null
     * without an exception, so callers must check for null.
     */
    public static Bitmap downloadBitmap(final Context context, final String imgUrl)
            throws Exception {
        Bitmap image = null;
        InputStream is = null;
        int responseCode = -1;

        long startTime;
        long takenTime;

        NetworkLogger networkLogger = NetworkLogger.getInstance(context);
        try {
            startTime = System.currentTimeMillis();
            URL uri = new URL(imgUrl);
            HttpURLConnection httpConn = (HttpURLConnection) HttpInstrumentation.openConnection(uri.openConnection());
            httpConn.setConnectTimeout(2000);
            httpConn.setReadTimeout(20000);
            httpConn.setRequestMethod("GET");
            httpConn.setUseCaches(true);

            httpConn.connect();
            responseCode = httpConn.getResponseCode();
            log("getFile Bitmap from: " + responseCode + " " + imgUrl);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Decode errors are caught here, so the stream is still closed and the timing is
                // still logged below.
                try {
                    is = httpConn.getInputStream();
                    image = BitmapFactoryInstrumentation.decodeStream(is);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            takenTime = System.currentTimeMillis() - startTime;
            String logTimeStr = System.currentTimeMillis() + "";
            String takenTimeStr = takenTime + "";
            if (networkLogger != null) {
                networkLogger.logRequest(logTimeStr, (logTimeStr != null
                        && imgUrl != null && takenTimeStr != null) ? imgUrl.replace('&', '\n')
                        : imgUrl, takenTimeStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("Could not load Bitmap from: " + imgUrl);
        }
        if (responseCode != HttpURLConnection.HTTP_OK)
            throw new Exception("responseCode >>> "+responseCode);
        return image;
    }

    /**
     * Returns a BitmapDrawable's own bitmap when it has one. A NinePatchDrawable is drawn at its
     * intrinsic size into a new bitmap: ARGB_8888 if it is not opaque, so transparency survives,
     * and RGB_565 if it is opaque. Any other drawable type, or a BitmapDrawable with no bitmap,
     * returns null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            if(bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }else if (drawable instanceof NinePatchDrawable) {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                   drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // setBounds changes the drawable's own bounds, which matters if the same drawable is
            // also shown in a view.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
}
    
    /**
     * Draws any drawable stretched to exactly width by height, using the same opacity-based choice
     * of config as drawableToBitmap. Both sizes must be positive for Bitmap.createBitmap to
     * succeed.
     */
    public static Bitmap drawableToBitmapSized(Drawable drawable,int width,int height) {
         Bitmap bitmap = Bitmap.createBitmap(
                 width, height,
                 drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 :Bitmap.Config.RGB_565);
         Canvas canvas = new Canvas(bitmap);
         drawable.setBounds(0, 0, width, height);
         drawable.draw(canvas);
        return bitmap;
 }
    /**
     * Resolves a URL to a local file path and downloads the file on a miss. The work blocks, so it
     * should not run on the UI thread. Returns null when the download throws or reports failure.
     */
    public static String getLocalImagePath(final Context context,final String imgUrl){
        // The file name is everything after the last '/', so "a/b/pic.jpg" becomes "pic.jpg", and
        // a string with no slash is used whole. Two URLs ending in the same name therefore share
        // one cached file.
        final String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        final String path = getStoragePath(imgUrl, context);
        final String localImgPath = path + fileName;
        final File imgFile = new File(localImgPath);
        if (imgFile.exists()) {
            return localImgPath;
        } else {
            try {
                boolean success = downloadToFile(context, imgUrl, path,fileName);
                if (success) {
                    return localImgPath;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public static void loadImageInto(final Context context,final ImageView view,final String imgUrl){
    
    	// The task holds the view only weakly, so a view that has been discarded can be collected
    	// and the callback then does nothing.
    	final WeakReference<ImageView> viewRef= new WeakReference<ImageView>(view);
        ImageLoadTask task = new ImageLoadTask(context, imgUrl, getStoragePath(imgUrl, context),  new BitmapLoadCallback() {
        
            @Override
            public void onBitmapLoaded(Bitmap bitmap, int statusCode, String fullPath) {
                // The bitmap is set even when it is null, which clears the view's image after a
                // failed load.
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().setImageBitmap(bitmap);
                }
            }
        }, 0, true);
        // Run through the New Relic instrumentation when the task is an AsyncTask
        if (!(task instanceof AsyncTask)) {
            task.execute(imgUrl);
        } else {
            AsyncTaskInstrumentation.execute(task, imgUrl);
        }
    }

    /**
     * Loads an image and scales it through the image matrix so its width becomes width pixels,
     * then sets the view's height to match the aspect ratio.
     */
    public static void loadImageScaledWidth(Context context,final ImageView view, String imgUrl, final int width) {
        final WeakReference<ImageView> viewRef = new WeakReference<ImageView>(view);

        ImageLoadTask task = new ImageLoadTask(context, imgUrl, getStoragePath(imgUrl, context), new BitmapLoadCallback() {

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, int responseCode, String uri) {
                if(bitmap != null && viewRef != null && viewRef.get() != null) {
                    ImageView view = viewRef.get();
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                    int bmpWidth = bitmap.getWidth();
                    // Example: a 400x300 bitmap with width 800 gives factor 2.0 and outHeight 600,
                    // so the view is made 600 pixels tall and the image is drawn at twice its
                    // size.
                    float factor = width / (float) bmpWidth;

                    Bitmap bm = bitmap;
                    int outHeight = Math.round(bm.getHeight() * factor);

                    // The scale takes effect only because the scale type was switched to MATRIX
                    // above; other scale types ignore the image matrix.
                    Matrix m = view.getImageMatrix();
                    m.setScale(factor, factor);
                    view.setImageMatrix(m);

                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // The height is written straight into the existing layout params, so the view
                    // must already have layout params, or lp is null.
                    lp.height = outHeight;

                    view.setImageBitmap(bitmap);
                }
            }
        }, 0, true);

        if (!(task instanceof AsyncTask)) {
            task.execute(imgUrl);
        } else {
            AsyncTaskInstrumentation.execute(task, imgUrl);
        }
    }
    
    /**
     * Same as loadImageInto, except the caller supplies and keeps the WeakReference, so the caller
     * decides which view a late result reaches.
     */
    public static void loadImageWeak(Context context,final WeakReference<ImageView> viewWeakRef,String imgUrl){

        ImageLoadTask task = new ImageLoadTask(context, imgUrl, getStoragePath(imgUrl, context), new BitmapLoadCallback() {
        
            @Override
            public void onBitmapLoaded(Bitmap bitmap, int statusCode, String fullPath) {
                if (viewWeakRef != null && viewWeakRef.get() != null) {
                    viewWeakRef.get().setImageBitmap(bitmap);
                }
            }
        }, 0, true);
        if (!(task instanceof AsyncTask)) {
            task.execute(imgUrl);
        }else {
            AsyncTaskInstrumentation.execute(task, imgUrl);
        }

    }
    /**
     * The two extra constructor arguments pass true and size to ImageLoadTask. Unlike
     * loadImageWeak, a null result leaves the view's current image in place.
     */
    public static void loadImageWeakSized(Context context,final WeakReference<ImageView> viewWeakRef,String imgUrl, final int size){

        ImageLoadTask task = new ImageLoadTask(context, imgUrl, getStoragePath(imgUrl, context), new BitmapLoadCallback() {
        
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, int statusCode, String fullPath) {
                if (viewWeakRef != null && viewWeakRef.get() != null) {
                    if(bitmap!= null)
                        viewWeakRef.get().setImageBitmap(bitmap);
                }
            }
        }, 0, true,true,size);
        if (!(task instanceof AsyncTask)) {
            task.execute(imgUrl);
        } else {
            AsyncTaskInstrumentation.execute(task, imgUrl);
        }
    }

    /**
     * Builds a name such as "OR_" + date + "_" + time + ".jpg" with second precision, so two calls
     * in the same second give the same name. The name is kept in currentPhotoName, where the
     * delete methods compare it with the display name of the newest image in the store.
     */
    public static String generatePhotoName() {
        Date currentTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

        currentPhotoName = "OR_" + sdf.format(currentTime) + ".jpg";
        Log.d("!!!!!!!", "mCurrentPhotoName: " + currentPhotoName);
        return currentPhotoName;
    }
    /**
     * Shared by generatePhotoName, getCurrentPhotoName and both delete methods; the value is not
     * guarded for use from several threads.
     */
    private static String currentPhotoName ="";
    public static String getCurrentPhotoName() {
        return currentPhotoName;
    }
    /**
     * Applies the intro title drawable for the theme, using the same id mapping as the arrays
     * above, and pads the text so it sits on that drawable.
     */
    public static void setTitleBackground(Context context,TextView tv,int themeId){
        int paddingTop = 1;
        int paddingLeft = 3;
        int paddingRight = 2;

        Resources r = context.getResources();
        // The starting padding values are overwritten here by dp values converted to pixels with
        // the display density. At density 2.0 this gives top 10, left 30 and right 20 pixels. The
        // int cast truncates any fraction.
        paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5,
                r.getDisplayMetrics());
        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                15,
                r.getDisplayMetrics());
        paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10,
                r.getDisplayMetrics());
        switch(themeId){
        case 201:
            tv.setBackgroundResource(R.drawable.tit_intro_rms4);
            break;
        case 202:
            tv.setBackgroundResource(R.drawable.tit_intro_rms2);
            break;
        case 203:
            tv.setBackgroundResource(R.drawable.tit_intro_rms1);
            break;
        case 204:
            tv.setBackgroundResource(R.drawable.tit_intro_rms3);
            break;
        default:
            tv.setBackgroundResource(R.drawable.tit_intro_rms4);
            break;
        }
        tv.setPadding(paddingLeft, paddingTop, paddingRight, 0);
    }
    
    
    /**
     * Renders a laid-out view into a new ARGB_8888 bitmap. It returns null when either size is
     * zero, for example before the first layout pass.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        if(view.getWidth() != 0 && view.getHeight() != 0){
         bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         Drawable bgDrawable = view.getBackground();
         // The background is drawn first, or white when there is none, so a view with no
         // background is captured on white instead of on transparent pixels.
         if(bgDrawable != null){
            bgDrawable.draw(canvas);
         }else{
             canvas.drawColor(Color.WHITE);
         }
         view.draw(canvas);
        }
        return bitmap;
    }
    /**
     * Scales proportionally to the given width. Example: 1000x500 with width 250 gives factor 0.25
     * and a 250x125 result; the int casts truncate fractions. Filtering is off, so pixels are
     * sampled without smoothing.
     */
    public static Bitmap scaleBitmap(Bitmap bm,int width){
    	int outWidth = width;
        
        Bitmap bitmap = null;
        double factor = outWidth / (double) bm.getWidth(); 
        bitmap = Bitmap.createScaledBitmap(bm, (int)(bm.getWidth()*factor),(int)(bm.getHeight()*factor), false); 
        return bitmap;
    }

    /**
     * Looks only at the newest image in the store by DATE_TAKEN. The XOR makes isReset flip the
     * test: with false, that image is deleted only when its display name equals currentPhotoName;
     * with true, it is deleted only when the name differs.
     */
    public static void deleteLatestPhotos(Activity activity, boolean isReset) {
        Cursor cursor = null;
        String[] projection = {MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                BaseColumns._ID,};
        Uri uris = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (uris != null) {
            // managedQuery ties the cursor to the activity's lifecycle, which is why it is never
            // closed here.
            cursor = activity.managedQuery(uris, projection, null, null,MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        }

        if (cursor != null) {
            boolean hasFirst = cursor.moveToFirst();
            if (hasFirst) {
                ContentResolver cr = activity.getContentResolver();
                // Despite its name, dateColumn is the index of the DISPLAY_NAME column,
                // projection[1], which is what is compared with the generated photo name.
                int dateColumn = cursor.getColumnIndex(projection[1]);
                Log.d("!!!!!!!", "first file name: " + cursor.getString(dateColumn));
                if (isReset ^  currentPhotoName.equals(cursor.getString(dateColumn))) {
                    // The delete matches on the row's _ID, so at most that one image entry is
                    // removed.
                    int countDelete = cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI , MediaStore.Images.Media._ID + "=" + cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)), null);

                    Log.d("!!!!!!!", "Number of column deleted : " + countDelete);

                }


            }
        }
    }


    /**
     * Deletes the newest image only when its display name equals currentPhotoName. This is the
     * isReset == false case of deleteLatestPhotos, with a null check on the name added.
     */
    public static void deleteCurrentPhoto(Activity activity) {
        Cursor cursor = null;
        String[] projection = {MediaStore.Images.ImageColumns.SIZE,
                               MediaStore.Images.ImageColumns.DISPLAY_NAME,
                               MediaStore.Images.ImageColumns.DATA,
                               MediaStore.Images.ImageColumns.DATE_TAKEN,
                               BaseColumns._ID,};
        Uri uris = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (uris != null) {
            // Sorting by DATE_TAKEN descending puts the most recently taken image first, so that
            // row is checked against currentPhotoName.
            cursor = activity.managedQuery(uris, projection, null, null,MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        }

        if (cursor != null) {
            boolean hasFirst = cursor.moveToFirst();
            if (hasFirst) {
                ContentResolver cr = activity.getContentResolver();
                int dateColumn = cursor.getColumnIndex(projection[1]);
                Log.d("!!!!!!!", "first file name: " + cursor.getString(dateColumn));
                // The name is compared exactly, so the match depends on the store keeping the name
                // that generatePhotoName produced.
                if (currentPhotoName != null && currentPhotoName.equals(cursor.getString(dateColumn))) {
                    int countDelete = cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI , MediaStore.Images.Media._ID + "=" + cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)), null);

                    Log.d("!!!!!!!", "Number of column deleted : " + countDelete);

                }


            }
        }
    }
  
}
