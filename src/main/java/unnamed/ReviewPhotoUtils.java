/*
 * Gathers helpers for a review-writing screen: keys and request codes for passing review data,
 * builders for header and input views, and bitmap routines that decode, downsample, rotate,
 * mirror, write and Base64-encode images. Photo loading first swaps an http localPath for its
 * local copy through ImageUtil, checks ImageCacheManager, then decodes bounds, picks a sample size
 * and decodes again before rotating by the photo's sourceMode. startCalibration starts a
 * ReviewCalibrationTask for each photo that has a rotation and no remoteUrl, tracking it in the
 * shared calibrationTasks map until its callback removes it. calibrateImageRotation writes a
 * rotated JPEG into the upload folder and records that path in remoteUrl; clearUploadDirectory
 * empties the folder.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.norvitix.android.ph.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewPhotoUtils {

    public static final String DID_SAVE_DRAFT_FLAG_KEY = "REVIEW_CONTENT_DID_SAVE_DRAFT_FLAG";
    public static final String PHOTO_ITEM_POSITION_KEY = "photo_item_position";

    /**
     * Request codes for the pick, crop, preview and capture flows; they are kept distinct so the
     * result of each request can be told apart.
     */
    public static final int REQUEST_CODE_PICK_PHOTO = 4001;
    public static final int REQUEST_CODE_CROP_PHOTO = 4002;
    public static final int REQUEST_CODE_PREVIEW_PHOTO = 4003;
    public static final int REQUEST_CODE_TAKE_PHOTO = 4004;

    public static final int MAX_IMAGE_COUNT = 50;

    public static final int DEFAULT_SAMPLE_FLAG = 1;

    public static final String TITLE_KEY = "title";

    public static final String REVIEW_KEY = "review";

    public static final String REVIEW_VALID_KEY = "reviewvalid";

    public static final String REVIEW_CODE_LIST_KEY = "reviewcodelist";

    public static final String DINING_METHOD_KEY = "reviewdiningmethod";

    public static final String DINING_METHOD_TIME_KEY = "reviewdiningmethodtime";

    public static final String DINING_OFFER_KEY = "reviewdiningoffer";

    public static final String DINING_OFFER_OTHER_KEY = "reviewdiningofferother";

    public static final String CELEBRATING_KEY = "reviewcelebrating";

    public static final String IMAGE_LIST_KEY = "reviewiamgelist";

    public static final String IMAGE_REMOVED_LIST_KEY = "reviewiamgeremovedlist";

    public static final String INDEX_KEY = "index";

    public static final String SPENDING_KEY = "reviewspending";

    public static final String SPENDING_COST_KEY = "reviewspendingcost";

    public static final String CONTENT_KEY = "content";

    public static final String SCORE_KEY = "reviewscore";

    public static final String TASTE_KEY = "reviewtaste";

    public static final String ENVIRONMENT_KEY = "reviewenvir";

    public static final String SERVICE_KEY = "reviewservice";

    public static final String HYGIENE_KEY = "reviewhygiene";

    public static final String VALUE_FOR_MONEY_KEY = "reviewvalueformoney";

    public static final String RECOMMENDED_KEY = "reviewrecommended";

    /**
     * Built once when the class loads, from the external storage root; the trailing slash lets a
     * bare file name be appended with concat in getUploadPath.
     */
    private static final String UPLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/NorviTix/Upload/";

    /**
     * Keyed by photo.localPath; an entry stops a second task for the same path from starting until
     * the callback removes it by its result string, which therefore has to equal that localPath
     * for the entry to clear.
     */
    private static Map<String, ReviewCalibrationTask> calibrationTasks = new HashMap<String, ReviewCalibrationTask>();

    /**
     * Builds a left-aligned, vertically centred header with the section bar background and 7dip
     * padding on left and right; the text style is applied through setTextAppearance.
     */
    public static TextView createSectionHeader(Context context, String title)
    {
        TextView sectionHeader = new TextView(context, null, R.style.common_dropdown_list_sectionheader);
        sectionHeader.setBackgroundResource(R.drawable.bar_section);
        sectionHeader.setText(title);
        sectionHeader.setTextAppearance(context, R.style.common_dropdown_list_sectionheader);
        Resources res = context.getResources();
        float px7 = res.getDimension(R.dimen.dip_7);
        sectionHeader.setPadding((int)px7, 0, (int)px7, 0);
        sectionHeader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return sectionHeader;
    }

    /**
     * Same header as createSectionHeader, but the text comes from a string resource id.
     */
    public static TextView createSectionHeaderRes(Context context, int resId)
    {
        TextView sectionHeader = new TextView(context, null, R.style.common_dropdown_list_sectionheader);
        sectionHeader.setBackgroundResource(R.drawable.bar_section);
        sectionHeader.setText(resId);
        sectionHeader.setTextAppearance(context, R.style.common_dropdown_list_sectionheader);
        Resources res = context.getResources();
        float px7 = res.getDimension(R.dimen.dip_7);
        sectionHeader.setPadding((int)px7, 0, (int)px7, 0);
        sectionHeader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return sectionHeader;
    }

    /**
     * Makes a field that takes focus by touch, with 30dip padding on the left, 7dip on the right
     * and the w540 input background.
     */
    public static EditText createEditText(Context context)
    {
        EditText editText = new EditText(context, null, R.style.common_dropdown_list_sectionheader);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);
        editText.setBackgroundResource(R.drawable.bg_input_w540);
        editText.setTextAppearance(context, R.style.common_dropdown_list_sectionheader);
        Resources res = context.getResources();
        int dip30 = (int)res.getDimension(R.dimen.dip_30);
        int paddingRight = (int)res.getDimension(R.dimen.dip_7);
        editText.setPadding(dip30, 0, paddingRight, 0);
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return editText;
    }

    /**
     * Returns null when localPath is empty or the file cannot be decoded. A cache hit is returned
     * as is; otherwise bounds are decoded first so ImageUtil.calculateSampleSize can choose a
     * downsampling factor for the requested width and height, and the second decode then reads
     * only that many pixels.
     */
    public static Bitmap loadPhotoBitmap(Photo item, Context context, int width, int height)
    {
        Bitmap bitmap = null;
        if (!StringUtils.isEmpty(item.localPath))
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            // The local copy's path is written back into item, so later calls and the cache key
            // both use the local file.
            if (item.localPath.startsWith("http"))
            {
                String localImagePath = ImageUtil.getLocalImagePath(context, item.localPath);
                if (!StringUtils.isEmpty(localImagePath))
                {
                    item.localPath = localImagePath;
                }
            }

            // Looked up by the possibly replaced path, which is also the key that putBitmap uses
            // below.
            bitmap = ImageCacheManager.getInstance().getBitmap(item.localPath);

            if (bitmap == null)
            {
                BitmapFactoryInstrumentation.decodeFile(item.localPath, options);
                int sampleSize = ImageUtil.calculateSampleSize(options.outWidth, options.outHeight, width, height);
                options.inSampleSize = sampleSize;

                LogUtils.logDebug("imageSize options.outWidth >>>> " + options.outWidth);
                LogUtils.logDebug("imageSize options.outHeight >>>> " + options.outHeight);
                LogUtils.logDebug("imageSize width >>>> " + width);
                LogUtils.logDebug("imageSize height >>>> " + height);
                LogUtils.logDebug("imageSize inSampleSize >>>> " + sampleSize);

                options.inJustDecodeBounds = false;
                bitmap = BitmapFactoryInstrumentation.decodeFile(item.localPath, options);
                // Only rotated results are put in the cache; a photo with sourceMode 0 is decoded
                // again on each call.
                if (bitmap != null && item.sourceMode != 0)
                {
                    Matrix mtx = new Matrix();
                    mtx.postRotate(item.sourceMode);
                    // Rotating Bitmap
                    Log.d("!!!!!!!", bitmap == null? "null": bitmap.toString());
                    // Rotation can swap the sides: a 400x300 decode with sourceMode 90 becomes a
                    // 300x400 bitmap.
                    Bitmap rotatedBMP = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);

                    // createBitmap can return the source object itself when the transform changes
                    // nothing; recycling it then would destroy the result, hence the equality
                    // check.
                    if (!bitmap.equals(rotatedBMP))
                    {
                        bitmap.recycle();
                    }
                    bitmap = rotatedBMP;
                    ImageCacheManager.getInstance().putBitmap(item.localPath, bitmap);
                }
            }
        }
        return bitmap;
    }


    /**
     * Same decode and rotation steps as loadPhotoBitmap, but the result is never cached, and the
     * bounds decode runs even on a cache hit, where its result goes unused.
     */
    public static Bitmap loadPhotoBitmapScaled(Context context, Photo item, int width, int height)
    {
        Bitmap bitmap = null;
        if (!StringUtils.isEmpty(item.localPath))
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            if (item.localPath.startsWith("http"))
            {
                String localImagePath = ImageUtil.getLocalImagePath(context, item.localPath);
                if (!StringUtils.isEmpty(localImagePath))
                {
                    item.localPath = localImagePath;
                }
            }

            bitmap = ImageCacheManager.getInstance().getBitmap(item.localPath);

            BitmapFactoryInstrumentation.decodeFile(item.localPath, options);

            if (bitmap == null)
            {
                int sampleSize = ImageUtil.calculateSampleSize(options.outWidth, options.outHeight, width, height);
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactoryInstrumentation.decodeFile(item.localPath, options);
                if (bitmap != null && item.sourceMode != 0)
                {
                    Matrix mtx = new Matrix();
                    mtx.postRotate(item.sourceMode);
                    // Rotating Bitmap
                    Bitmap rotatedBMP = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);

                    if (!bitmap.equals(rotatedBMP))
                    {
                        bitmap.recycle();
                    }
                    bitmap = rotatedBMP;
                }
            }
        }
        return bitmap;
    }

    /**
     * Overwrites the file at imagePath with a rotated JPEG at quality 80. Nothing is written when
     * the path is empty, rotateDegree is 0 or decoding fails, and write errors are swallowed.
     */
    public static void rotateImageFile(Context context, String imagePath, int rotateDegree, int width, int height)
    {
        if (!StringUtils.isEmpty(imagePath))
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactoryInstrumentation.decodeFile(imagePath, options);
            // The target shrinks to a fifth before the sample size is chosen: a requested 1000x800
            // is treated as 200x160, so the rewritten file is much smaller than the original.
            width = width / 5;
            height = height / 5;
            int sampleSize = ImageUtil.calculateSampleSize(options.outWidth, options.outHeight, width, height);
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(imagePath, options);
            if (bitmap != null && rotateDegree != 0)
            {
                Matrix mtx = new Matrix();
                mtx.postRotate(rotateDegree);
                // Rotating Bitmap
                Bitmap rotatedBMP = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
                try
                {
                    File imageFile = new File(imagePath);
                    FileOutputStream out = new FileOutputStream(imageFile);
                    rotatedBMP.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.flush();
                    out.close();
                    bitmap.recycle();
                    rotatedBMP.recycle();
                }
                catch (Exception ex)
                {
                }
            }
        }
    }

    /**
     * Maps a path to the same file name under UPLOAD_DIR: /a/b/c.jpg becomes UPLOAD_DIR plus
     * c.jpg. A path without a slash comes back unchanged, not placed under the upload folder.
     */
    public static String getUploadPath(String path)
    {
        String downloadPath = path;
        if (path.contains("/"))
        {
            String tempPath = downloadPath.substring(downloadPath.lastIndexOf("/") + 1);
            downloadPath = UPLOAD_DIR.concat(tempPath);
        }
        Log.d("!!!!!!!", "tempPath: " + downloadPath);
        return downloadPath;
    }

    /**
     * Returns the text after the last slash, e.g. /a/b/c.jpg gives c.jpg; a path without a slash
     * is returned whole.
     */
    public static String getFileName(String path)
    {
        String fileName = path;
        if (path.contains("/"))
        {
            fileName = path.substring(path.lastIndexOf("/") + 1);
        }
        Log.d("!!!!!!!", "fileName: " + fileName);
        return fileName;
    }

    /**
     * Writes a rotated copy of the photo into the upload directory and stores its path on the photo.
     * The rotated bitmap is not cached.
     */
    public synchronized static void calibrateImageRotation(Photo photo)
    {
        String imagePath = photo.localPath;
        int orientationDegree = photo.sourceMode;
        // Photos with no rotation or no local path are left as they are, with remoteUrl untouched.
        if (orientationDegree != 0 && !StringUtils.isEmpty(imagePath))
        {
            String originImageWidthString = null;
            String originImageHeightString = null;

            // EXIF read failures are ignored; both sizes then stay 0, which sends the decode below
            // down the options-free branch at full size.
            try{
                ExifInterface exif = new ExifInterface(imagePath);
                originImageWidthString = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                originImageHeightString = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            }
            catch (Exception ex)
            {
            }
            int originImageWidth = 0;
            int originImageHeight = 0;
            if (!StringUtils.isEmpty(originImageWidthString))
            {
                // A missing or unparsable size becomes 0 through parseIntOrDefault.
                originImageWidth = PreferenceParser.parseIntOrDefault(originImageWidthString, 0);
            }
            if (!StringUtils.isEmpty(originImageHeightString))
            {
                originImageHeight = PreferenceParser.parseIntOrDefault(originImageHeightString, 0);
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = ImageUtil.calculateSampleSize(options.outWidth, options.outHeight, originImageWidth, originImageHeight);
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;

            Bitmap bitmap;
            if (originImageWidth == 0 || originImageHeight == 0)
            {
                // decode without options when the EXIF size is unknown
                bitmap = BitmapFactoryInstrumentation.decodeFile(imagePath);
            }
            else
            {
                bitmap = BitmapFactoryInstrumentation.decodeFile(imagePath, options);
            }
            // An undecodable file ends the call here with remoteUrl still empty.
            if (bitmap == null)
            {
                return;
            }
            Matrix mtx = new Matrix();
            mtx.postRotate(orientationDegree);
            Bitmap rotatedBMP = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);

            if (!bitmap.equals(rotatedBMP))
            {
                bitmap.recycle();
            }
            try
            {
                // The output keeps the source file's name, so two photos with the same name in
                // different folders write to the same upload file.
                String fileName = getFileName(imagePath);

                String dir = UPLOAD_DIR;
                Log.d("!!!!!!!", "dir: " + dir);
                File rotated_file = new File(dir);
                // Creates the upload folder and any missing parents; its result is not checked,
                // and any later failure to open the file lands in the catch below.
                rotated_file.mkdirs();

                File imageFile = new File(rotated_file, fileName);
                if (!imageFile.exists())
                {
                    imageFile.createNewFile();
                }
                // Quality 100 keeps as much detail as JPEG allows, at the cost of a larger file
                // than rotateImageFile's quality 80.
                FileOutputStream out = new FileOutputStream(imageFile);
                rotatedBMP.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                rotatedBMP.recycle();
                bitmap = rotatedBMP;

                if (bitmap != null)
                {
                    bitmap.recycle();
                }
                // remoteUrl is set only after the file has been written and closed, so a non-empty
                // value marks a finished calibration, and startCalibration skips such photos.
                photo.remoteUrl = imageFile.getAbsolutePath();
                Log.d("!!!!!!!", photo.remoteUrl + "'s calibration finished");

            }
            catch (Exception ex)
            {
                Log.d("!!!!!!!", "ex: " + ex.getMessage());
            }
        }
    }

    /**
     * Each task is put in the map before it is executed, so a second call while it is still
     * running sees the key and does not start a duplicate for the same localPath. Photos with
     * sourceMode 0 or an existing remoteUrl get no task.
     */
    public static void startCalibration(List<Photo> photos)
    {
        for (Photo photo : photos)
        {
            if (photo.sourceMode != 0 &&
                    !calibrationTasks.containsKey(photo.localPath) &&
                    StringUtils.isEmpty(photo.remoteUrl))
            {
                ReviewCalibrationTask task = new ReviewCalibrationTask(photo, new StringCallback() {
                    @Override
                    public void onResult(String result) {
                        Log.d("!!!!!!!", result + " has been calibrated");
                        calibrationTasks.remove(result);
                    }
                });
                calibrationTasks.put(photo.localPath, task);
                Log.d("!!!!!!!", photo.localPath + " is starting calibrating");
                AsyncTaskInstrumentation.execute(task);
            }
        }
    }

    /**
     * Deletes each entry directly inside the upload folder and does nothing when the folder is
     * missing; File.delete leaves any non-empty subfolder in place.
     */
    public static void clearUploadDirectory() {
        File imgDir = new File(UPLOAD_DIR);
        if (imgDir.exists() && imgDir.isDirectory()) {
            String[] children = imgDir.list();
            for (int i = 0; i < children.length; i++) {
                new File(imgDir, children[i]).delete();
            }
        }
    }

    /**
     * An http or https localPath is returned unchanged; any other non-null path is replaced by
     * photo.getPath(), and a null localPath gives an empty string.
     */
    public static String getPhotoItemBase64(Photo photo, Context context, int width, int height)
    {
        LogUtils.logDebug("getBase64FromUploadPhotoItem >>> " + photo.localPath);

        String base64String = "";
        if (photo.localPath != null)
        {
            if (photo.localPath.startsWith("http://") || photo.localPath.startsWith("https://"))
            {
                base64String = photo.localPath;
            }
            else
            {
                Log.d("!!!!!!!", String.format("img path: %s, new path: %s", photo.localPath, photo.remoteUrl));
                base64String = photo.getPath();
            }
        }
        return base64String;
    }

    /**
     * Gives plain Base64 of the JPEG bytes at the given quality, with no data-URI prefix, or null
     * for a null bitmap; Base64.DEFAULT wraps the output with line breaks.
     */
    private static String bitmapToJpegBase64(Bitmap bitmap, int quality)
    {
        if (bitmap == null)
        {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] imageBytes = baos.toByteArray();

        String base64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return base64String;
    }

    /**
     * Gives PNG Base64 behind the image/png data-URI prefix, or null for a null bitmap; PNG is
     * lossless, so the quality value 100 has no effect.
     */
    private static String bitmapToPngBase64(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        String base64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        base64String = "data:image/png;base64," + base64String;
        return base64String;
    }

    /**
     * Bounds are decoded first so ImageUtil.calculateInSampleSize can pick a downsampling factor
     * from options; inTargetDensity then scales the resource as for an xhdpi screen before it is
     * returned as a PNG data URI.
     */
    public static String getScaledResourceBase64(Resources resources, int resId, int width, int height)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeResource(resources, resId, options);

        int sampleSize = ImageUtil.calculateInSampleSize(options, width, height);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        options.inTargetDensity = DisplayMetrics.DENSITY_XHIGH;
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeResource(resources, resId, options);

        return bitmapToPngBase64(bitmap);
    }

    /**
     * Decodes with default options, so the bitmap is scaled to the device density, and returns it
     * as a PNG data URI.
     */
    public static String getResourceBase64(Resources resources, int resId)
    {
        resources.openRawResource(resId, new TypedValue());
        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap bitmap = BitmapFactoryInstrumentation.decodeResource(resources, resId, options);
        return bitmapToPngBase64(bitmap);
    }

    /**
     * Decodes through the overload without options and returns the same kind of PNG data URI as
     * getResourceBase64.
     */
    public static String encodeResourceBase64(Resources resources, int resId)
    {
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeResource(resources, resId);
        return bitmapToPngBase64(bitmap);
    }

    /**
     * Downsamples the same way as getScaledResourceBase64, then flips the image horizontally. The
     * source is recycled only when mirroring produced a separate bitmap; if mirrorBitmap returns
     * null, the source itself is returned.
     */
    public static Bitmap loadMirroredResourceBitmap(Resources resources, int resId, int width, int height)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeResource(resources, resId, options);

        int sampleSize = ImageUtil.calculateInSampleSize(options, width, height);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap srcBitmap = BitmapFactoryInstrumentation.decodeResource(resources, resId, options);

        Bitmap mirroredBitmap = mirrorBitmap(srcBitmap);

        if (mirroredBitmap != null)
        {
            if (srcBitmap != mirroredBitmap)
            {
                srcBitmap.recycle();
            }
        }
        else
        {
            mirroredBitmap = srcBitmap;
        }

        return mirroredBitmap;
    }

    /**
     * @return a new mirrored bitmap, you need to manage recycling the source bitmap
     */
    public static Bitmap mirrorBitmap(Bitmap srcBitmap)
    {
        Matrix mtx = new Matrix();
        // A scale of -1 on x flips the image across the vertical axis, and the filter flag smooths
        // the copy.
        mtx.preScale(-1, 1);

        Bitmap mirroredBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), mtx, true);

        return mirroredBitmap;
    }

    public static String emptyString()
    {
        return "";
    }

    public static String getSystemInfo(Context context)
    {
        return AppConfig.getFilesPath(context);
    }
}
