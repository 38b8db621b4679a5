/*
 * Edits the photo held in the static Utility_Activity.bitmap and shows it in imgbg, with a border
 * image in imgfg above it and stickers and text as StickerView overlays in mContentRootView. The
 * user can rotate or mirror the photo and apply a lookup filter chosen in EffectsActivity. On
 * create the shared bitmap is written to two private files, which are reloaded through Universal
 * Image Loader with their caches cleared. The foreground load's callback sets original_img, which
 * is the image ApplayFilterFilesTask filters. Border and sticker asset lists are built on
 * AsyncTasks and handed to adapters on the main thread, and one shared progress dialog is shown
 * and hidden around each load. Saving captures relbeuty as a bitmap, trims its transparent edges,
 * stores it back in Utility_Activity.bitmap and opens SaveActivity.
 */
package com.SoltaLix.couplephotoeditor.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.SoltaLix.couplephotoeditor.Adapter.EmojiAdpater;
import com.SoltaLix.couplephotoeditor.Adapter.OutlinePatternAdpaterEffect;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Constant;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Debug;
import com.SoltaLix.couplephotoeditor.Model.ProgressDialog;
import com.SoltaLix.couplephotoeditor.R;
import com.SoltaLix.couplephotoeditor.StickerView.StickerView;
import com.SoltaLix.couplephotoeditor.Ui.LocalBaseActivity;
import com.SoltaLix.couplephotoeditor.Ui.MyApplication;
import com.SoltaLix.couplephotoeditor.UtilityAds;
import com.SoltaLix.couplephotoeditor.hlistview.AdapterView;
import com.SoltaLix.couplephotoeditor.hlistview.HListView;
import com.SoltaLix.couplephotoeditor.progressview.MaterialProgressDialog;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

public class BeautifyActivity extends LocalBaseActivity {

    /**
     * imgbg shows the photo being edited and imgfg shows the border drawn over it; the others are
     * toolbar buttons wired in onCreate.
     */
    ImageView img_back, saveimage, sticker, textedit, imgbg, imgfg, effects;

    /**
     * lay5 opens the border panel, lay8 mirrors the photo and lay9 rotates it.
     */
    LinearLayout lay5, lay8, lay9;
    private View textOutlineLayout;
    private View effectLayout;
    private HListView outlineGallery;
    private OutlinePatternAdpaterEffect outlinePatternAdpater;



    /**
     * Last border image loaded by updateOutlineBitmap; onActivityResult puts it back on imgfg
     * after a filter is chosen.
     */
    Bitmap border_bitmap;

    /**
     * One GPUImage and one lookup filter are reused for every filter run; each run only swaps the
     * lookup table bitmap and the source image.
     */
    private GPUImage gpuImage;
    private GPUImageLookupFilter filter;
    private Bitmap filtered_img;
    private View viewColorList, viewBackList;
    ProgressDialog mProgressDialog;
    /**
     * Sticker currently in edit mode; it stays null until the first sticker is added.
     */
    private StickerView mCurrentView;
    /**
     * Type codes for flip(); any other value makes flip return null.
     */
    static final int FLIP_VERTICAL = 1;
    static final int FLIP_HORIZONTAL = 2;
    /**
     * File names inside getFilesDir() for the two private copies of the shared bitmap written in
     * onCreate.
     */
    public String BACKGROUND_IMAGE_NAME = "background.jpg";
    public String FORGROUND_IMAGE_NAME = "forground.jpg";
    ImageLoader imageLoader;
    private String background_path;
    /**
     * original_img is the unfiltered photo from the foreground load, and every filter starts from
     * it, so choosing a new effect replaces the old one instead of stacking on it; original_bg_img
     * holds whatever updateBackgroundImage was last given.
     */
    private Bitmap original_img,
            original_bg_img;
    private boolean background_loaded = false;

    private AdView adView;

    MaterialProgressDialog materialProgressDialog;

    /**
     * Rotates the ImageView itself rather than its bitmap, so the pixels in
     * Utility_Activity.bitmap stay unrotated; the rotation appears in the saved result only
     * through the screenshot of relbeuty.
     */
    View.OnClickListener mOnRotateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == lay9) {

                processAd();

                if (UtilityAds.isOnline(getApplicationContext())) {
                    UtilityAds.fullScreenAdGgl(getApplicationContext());
                }
                resetFocousofStiker();
                hideAllViews(null);
                // Rotation adds up across taps: 0, 90, 180, 270, then 360, which draws the same as
                // 0.
                imgbg.setRotation(imgbg.getRotation() + 90);


            }

        }
    };

    /**
     * Mirrors only the bitmap shown in imgbg; Utility_Activity.bitmap and original_img are left
     * unchanged, so a later filter result, which is built from original_img, is not mirrored.
     */
    View.OnClickListener mOnFlipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == lay8) {
                processAd();
                resetFocousofStiker();
                hideAllViews(null);
                if (UtilityAds.isOnline(getApplicationContext())) {
                    UtilityAds.fullScreenAdGgl(getApplicationContext());
                }
                // The cast holds because imgbg is only ever filled through setImageBitmap, which
                // wraps the bitmap in a BitmapDrawable.
                Bitmap bitMap = ((BitmapDrawable) imgbg.getDrawable()).getBitmap();
                // Each tap creates a new bitmap, so two taps return to the original orientation.
                imgbg.setImageBitmap(flip(bitMap, FLIP_HORIZONTAL));

            }
        }
    };

    Drawable bitmapDrawable;


    /**
     * Shared by two views: lay5 opens the border panel and lyoutlinedone closes it.
     */
    View.OnClickListener mOnOutlineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == lay5) {
                resetFocousofStiker();
                try {
                    // The border list is built only while outline_loaded is false; the first
                    // build sets it, so a later tap shows the list as it is.
                    if (!outline_loaded) {
                        hideAllViews(textOutlineLayout);
                        showOutlineEffects();
                    }
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                // The panel is shown at once, even while the first asset listing is still running,
                // so its list can appear empty until onPostExecute fills the adapter.
                hideAllViews(textOutlineLayout);
                showView(textOutlineLayout);

            } else if (v == lyoutlinedone) {
                if (textOutlineLayout.getVisibility() == View.VISIBLE) {
                    hideView(textOutlineLayout);
                }
            }
        }
    };

    /**
     * Handles taps in the border strip by loading the chosen border into imgfg.
     */
    AdapterView.OnItemClickListener mOnOutlineItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent == outlineGallery) {
                // The add-image placeholder entry only shows a toast when offline and loads
                // nothing; every other entry is loaded by its adapter path, which matches
                // outline_res because the adapter is filled from that list.
                if (outline_res.get(position).equals("assets://addImage/add.png")) {


                    if (!UtilityAds.isOnline(getApplicationContext())) {
                        Toast.makeText(BeautifyActivity.this, "Required Internet Connction..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isEditChange = true;
                    LoadOutlineImages(outlinePatternAdpater.getItem(position));
                }


                return;
            }

        }
    };
    /**
     * Asset URIs of the border images, in display order; filled once by showOutlineEffects.
     */
    private ArrayList<String> outline_res = new ArrayList<String>();
    private boolean outline_loaded = false;
    /**
     * Asset URIs of the sticker category shown in the dialog; each category tap clears and refills
     * it.
     */
    private ArrayList<String> emoji_one_stc = new ArrayList<>();


    private Dialog dialog_stc;
    private EmojiAdpater emojiAdpater_stc;
    String currentPath;
    public static Uri fileUri;
    public static Activity activity;

    /**
     * Folder on external storage that onCreate creates and saveImage writes timestamped files
     * into.
     */
    String imageSavePath = Environment.getExternalStorageDirectory().getPath() + "/DSLR Blur";

    /**
     * Stickers in the order they were added; delete removes the sticker from this list and from
     * mContentRootView.
     */
    private ArrayList<View> mViews = new ArrayList<View>();
    /**
     * Container that holds every StickerView; touching its background ends sticker editing.
     */
    public static RelativeLayout mContentRootView;
    LinearLayout lyoutlinedone, lyoutlinedone1;
    /**
     * Set to true whenever a border, sticker, text or new foreground is applied.
     */
    boolean isEditChange = false;
    /**
     * Asset paths of the lookup tables; list index i serves effect position i + 1, and position 0
     * means no filter.
     */
    private ArrayList<String> filters_lookup_res = new ArrayList<String>();
    RelativeLayout relbeuty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautify);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The image loader must be initialised before the border adapter and the file loads below
        // use it.
        initImageLoader();
        // Adds a 50dp banner ad to banner_container and starts loading it.
        adView = new AdView(BeautifyActivity.this, UtilityAds.fb_banner, AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        imgfg = findViewById(R.id.frontImageview);
        img_back = findViewById(R.id.img_back_beuty);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the dashboard without finishing this activity, unlike onBackPressed, which
                // also finishes it.
                Intent intent=new Intent(BeautifyActivity.this,Dashboard_Activity.class);
                startActivity(intent);
            }
        });
        textOutlineLayout = findViewById(R.id.textOutlineLayout);
        effectLayout = findViewById(R.id.effectLayout);
        lyoutlinedone = findViewById(R.id.lyoutlinedone);
        lyoutlinedone.setOnClickListener(mOnOutlineClickListener);

        outlineGallery = findViewById(R.id.outlineGallery);
        outlinePatternAdpater = new OutlinePatternAdpaterEffect(getActivity(), imageLoader);
        outlineGallery.setAdapter(outlinePatternAdpater);
        outlineGallery.setOnItemClickListener(mOnOutlineItemClickListener);



        lay8 = findViewById(R.id.lay8);
        lay8.setOnClickListener(mOnFlipClickListener);
        lay5 = findViewById(R.id.lay5);
        lay5.setOnClickListener(mOnOutlineClickListener);
        viewColorList = findViewById(R.id.viewColorList);
        viewColorList.setVisibility(View.GONE);


        viewBackList = findViewById(R.id.viewBackList);
        viewBackList.setVisibility(View.GONE);


        imgbg = findViewById(R.id.beauty_image);

        sticker = findViewById(R.id.sticker);

        textedit = findViewById(R.id.textedit);
        effects = findViewById(R.id.effects);
        saveimage = findViewById(R.id.b_saveimage);

        lay9 = findViewById(R.id.lay9);
        lay9.setOnClickListener(mOnRotateClickListener);


        relbeuty = findViewById(R.id.relbeuty);
        // The photo is shown straight from the shared bitmap; the file loads below later show the
        // same bitmap again.
        imgbg.setImageBitmap(Utility_Activity.bitmap);
        filter = new GPUImageLookupFilter();
        gpuImage = new GPUImage(getApplicationContext());

        try {
            // Old copies are deleted first, and the loads clear the loader caches for the same
            // path, so a copy left over from an earlier photo is never shown.
            deleteTempFile(FORGROUND_IMAGE_NAME);
            Bitmap front_bmp = Utility_Activity.bitmap;

            if (front_bmp != null) {
                String file_path = "file:///" + SaveImage(Utility_Activity.bitmap, FORGROUND_IMAGE_NAME);
                LoadForgroundImages(file_path);
            }

            deleteTempFile(BACKGROUND_IMAGE_NAME);
            if (front_bmp != null) {
                // Both copies come from the same shared bitmap; the background load's callback
                // only shows that bitmap again in imgbg.
                background_path = "file:///" + SaveImage(Utility_Activity.bitmap, BACKGROUND_IMAGE_NAME);
                background_loaded = false;
                LoadBackgroundImages(background_path);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }


        // Builds the lookup table paths that ApplayFilterFilesTask reads by index, so it must run
        // before any filter result arrives.
        loadLookupFilters();

        // mkdirs also creates missing parent folders; its result is not checked.
        File folder = new File(imageSavePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        mContentRootView = findViewById(R.id.img_sticker_edit);
        mContentRootView.removeAllViews();

        // Any touch on the sticker container clears the current sticker's edit mode; returning
        // false leaves the event unconsumed.
        mContentRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetFocousofStiker();
                return false;
            }
        });


        mViews.clear();
        sticker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetFocousofStiker();
                // Opens the sticker picker dialog; a picked sticker is added by
                // loadBitmapofStickerPhoto.
                viewpager_other_dialog();
            }
        });

        textedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFocousofStiker();

                Intent i = new Intent(getApplicationContext(), TextActivity.class);
                // The rendered text comes back in onActivityResult under REQ_CODE_TEXT as a file
                // path and becomes a sticker.
                startActivityForResult(i, Constant.REQ_CODE_TEXT);
            }
        });
        effects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFocousofStiker();
                try {

                    // EffectsActivity is opened only once the foreground copy exists, and it
                    // receives that copy's absolute path as image_uri.
                    File file = new File(getFilesDir(), FORGROUND_IMAGE_NAME);
                    if (file.exists()) {

                        getWindow().getDecorView();
                        Intent intent = new Intent(getApplicationContext(), EffectsActivity.class);
                        intent.putExtra("image_uri", file.getAbsolutePath());
                        startActivityForResult(intent, Constant.REQ_CODE_FILTER);

                    }
                } catch (Exception e) {
                    Toast.makeText(BeautifyActivity.this, "eroorgnhug", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        });


        saveimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UtilityAds.isOnline(getApplicationContext())) {
                    UtilityAds.fullScreenAdGgl(getApplicationContext());
                }
                resetFocousofStiker();

                // Timestamped file name in imageSavePath, in milliseconds.
                currentPath = imageSavePath + "/" + System.currentTimeMillis() + ".jpg";

                try {

                    // Tries to read the file at the new path into the shared bitmap; any failure
                    // is swallowed, and the screenshot below replaces Utility_Activity.bitmap in
                    // either case.
                    Utility_Activity.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new
                            File(currentPath)));

                } catch (Exception e) {

                }
                // Captures what relbeuty draws, including the view rotation of imgbg, trims its
                // transparent edges, and hands it to SaveActivity through the shared static
                // bitmap.
                Bitmap bitmap=screenShot(relbeuty);
                Utility_Activity.bitmap=bitmap;
                Intent intent=new Intent(BeautifyActivity.this,SaveActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Builds a mirrored copy the same size as src: a -1 scale on one axis reflects the pixels and
     * createBitmap moves the result back into place; the final true requests filtering while
     * transforming.
     */
    public Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == FLIP_VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == FLIP_HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    /**
     * ImageLoader is a process-wide singleton; any exception thrown by init is swallowed.
     */
    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        } catch (Exception e) {
        }
    }

    /**
     * Loads a border image with its memory and disk cache entries removed, shows progress while
     * loading, and passes the decoded bitmap to updateOutlineBitmap.
     */
    private void LoadOutlineImages(String file_path) {
        Debug.e(TAG, "file_path:" + file_path);

        MemoryCacheUtils.removeFromCache(file_path, imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(file_path, imageLoader.getDiskCache());
        imageLoader.loadImage(file_path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                Debug.e(TAG, "onLoadingStarted");
                setProgress(true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Debug.e(TAG, "onLoadingFailed");
                setProgress(false);
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Debug.e(TAG, "Image Loaded");
                setProgress(false);


                updateOutlineBitmap(loadedImage);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                Debug.e(TAG, "onLoadingCancelled");
                setProgress(false);

            }
        });
    }


    /**
     * Hides every visible bottom panel except excludeVew; with null it hides all three. Only
     * panels that are VISIBLE are animated, so hidden ones are left as they are.
     */
    public void hideAllViews(View excludeVew) {
        if (excludeVew != null) {
            if (excludeVew != viewColorList && viewColorList.getVisibility() == View.VISIBLE) {
                hideView(viewColorList);
            }
            if (excludeVew != viewBackList && viewBackList.getVisibility() == View.VISIBLE) {
                hideView(viewBackList);
            }

            if (excludeVew != textOutlineLayout && textOutlineLayout.getVisibility() == View.VISIBLE) {
                hideView(textOutlineLayout);
            }
        } else {

            if (viewColorList.getVisibility() == View.VISIBLE) {
                hideView(viewColorList);
            }
            if (viewBackList.getVisibility() == View.VISIBLE) {
                hideView(viewBackList);
            }

            if (textOutlineLayout.getVisibility() == View.VISIBLE) {
                hideView(textOutlineLayout);
            }
        }
    }

    /**
     * Fades the view out over 100 ms and sets GONE only when the fade ends; before Jelly Bean it
     * is hidden at once without animation.
     */
    public void hideView(final View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    v.setVisibility(View.GONE);
                }
            });
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Animates alpha to 1 and sets VISIBLE only when the animation ends, so a view that was GONE
     * appears after 100 ms at full opacity.
     */
    public void showView(final View v) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.animate().alpha(1f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    v.setVisibility(View.VISIBLE);
                }
            });
        } else {
            v.setVisibility(View.VISIBLE);
                }
    }

    /**
     * Lists the border assets off the main thread, then fills the adapter and sets outline_loaded
     * on the main thread so later taps skip the listing.
     */
    private void showOutlineEffects() {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                setProgress(true);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // border_00.png is placed first and skipped in the loop, case-insensitively,
                    // so it appears once; for files [border_01.png, border_00.png] the list is
                    // [border_00, border_01]. The first entry is added even if the folder lacks
                    // that file.
                    String[] fileNames = getAssets().list("border");
                    outline_res.clear();
                    outline_res.add("assets://border/border_00.png");
                    for (String file_name :fileNames) {
                        if(!file_name.equalsIgnoreCase("border_00.png")){
                        outline_res.add("assets://border/" + file_name);}
                    }
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);


                outlinePatternAdpater.addAll(outline_res);
                outline_loaded = true;
                setProgress(false);

            }

        }.execute();
    }

    /**
     * Removes a private copy if it exists; delete failures and exceptions are only logged.
     */
    private void deleteTempFile(String FileName) {
        try {

            File file = new File(getFilesDir(), FileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-screen sticker picker with three category buttons over one grid. Any dialog
     * still open is dismissed first, so only one exists. The stickers folder is loaded into the
     * grid at once, and picking an item adds that sticker and closes the dialog.
     */
    public void viewpager_other_dialog() {
        if (dialog_stc != null) {
            dialog_stc.dismiss();
            dialog_stc = null;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog_stc = new Dialog(this);
        Window window = dialog_stc.getWindow();
        dialog_stc.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_stc.setContentView(R.layout.dialog_other_sticker_view);
        dialog_stc.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ImageView birthdayIcon = window.findViewById(R.id.birthday);
        ImageView romanticIcon = window.findViewById(R.id.romentic);
        ImageView doodleIcon = window.findViewById(R.id.doodle);
        GridView gvStickerlist = window.findViewById(R.id.gvStickerlist);

        // A tap outside does not close the dialog; it closes when an item is picked or when the
        // user presses back.
        dialog_stc.setCanceledOnTouchOutside(false);


        // Initial grid contents; these are the same folder and first file as the birthday button
        // below.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                setProgress(true);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    String[] fileNames = getApplicationContext().getAssets().list("stickers");
                    // Each category follows the same pattern: clear the shared list, put a fixed
                    // first file at the top, then add the rest except that file. Listing errors
                    // are swallowed and leave whatever was added so far.
                    emoji_one_stc.clear();
                    emoji_one_stc.add("assets://stickers/b1.png");
                    for (String file_name :fileNames) {
                        if(!file_name.equalsIgnoreCase("b1.png")){
                            emoji_one_stc.add("assets://stickers/" + file_name);
                        }
                    }
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The adapter is rebuilt after each refill, and the click listener reads from the
                // same list by position, so the grid and the picked URI stay in step.
                emojiAdpater_stc = new EmojiAdpater(BeautifyActivity.this, imageLoader, emoji_one_stc);
                gvStickerlist.setAdapter(emojiAdpater_stc);
                setProgress(false);
                gvStickerlist.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                        loadBitmapofStickerPhoto(emoji_one_stc.get(position));
                        dialog_stc.dismiss();
                    }
                });
            }

        }.execute();

        // Reloads the grid from the stickers folder with b1.png first.
        birthdayIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        setProgress(true);

                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            String[] fileNames = getAssets().list("stickers");
                            emoji_one_stc.clear();
                            emoji_one_stc.add("assets://stickers/b1.png");
                            for (String file_name :fileNames) {
                                if(!file_name.equalsIgnoreCase("b1.png")){
                                    emoji_one_stc.add("assets://stickers/" + file_name);}
                            }
                        } catch (Exception e) {
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        emojiAdpater_stc = new EmojiAdpater(BeautifyActivity.this, imageLoader, emoji_one_stc);
                        gvStickerlist.setAdapter(emojiAdpater_stc);
                        setProgress(false);
                        gvStickerlist.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

                                loadBitmapofStickerPhoto(emoji_one_stc.get(position));
                                    dialog_stc.dismiss();

                            }
                        });
                    }

                }.execute();
            }
        });

        // Reloads the grid from the stickerRomantic folder with rm1.png first.
        romanticIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        setProgress(true);
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            String[] fileNames = getAssets().list("stickerRomantic");
                            emoji_one_stc.clear();
                            emoji_one_stc.add("assets://stickerRomantic/rm1.png");
                            for (String file_name :fileNames) {
                                if(!file_name.equalsIgnoreCase("rm1.png")){
                                emoji_one_stc.add("assets://stickerRomantic/"+file_name);}
                            }
                        } catch (Exception e) {
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        emojiAdpater_stc = new EmojiAdpater(BeautifyActivity.this, imageLoader, emoji_one_stc);
                        gvStickerlist.setAdapter(emojiAdpater_stc);
                        setProgress(false);
                        gvStickerlist.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                                loadBitmapofStickerPhoto(emoji_one_stc.get(position));
                                dialog_stc.dismiss();
                            }
                        });
                    }

                }.execute();
            }
        });

        // Reloads the grid from the stickerDoodle folder with d1.png first.
        doodleIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        setProgress(true);
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            String[] fileNames = getAssets().list("stickerDoodle");
                            emoji_one_stc.clear();
                            emoji_one_stc.add("assets://stickerDoodle/d1.png");
                            for (String file_name :fileNames) {
                                if(!file_name.equalsIgnoreCase("d1.png")){
                                emoji_one_stc.add("assets://stickerDoodle/"+file_name);}
                            }
                        } catch (Exception e) {
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);

                        emojiAdpater_stc = new EmojiAdpater(BeautifyActivity.this, imageLoader, emoji_one_stc);
                        gvStickerlist.setAdapter(emojiAdpater_stc);
                        setProgress(false);
                        gvStickerlist.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                                loadBitmapofStickerPhoto(emoji_one_stc.get(position));
                                dialog_stc.dismiss();
                            }
                        });

                    }

                }.execute();
            }
        });


        dialog_stc.show();

    }

    /**
     * Loads a sticker asset through the image loader, which keeps its caches here because asset
     * contents do not change, and adds the decoded bitmap as a new sticker; failure or cancel only
     * hides the progress dialog.
     */
    public void loadBitmapofStickerPhoto(String uri) {

        imageLoader.loadImage(uri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                setProgress(true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                setProgress(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                setProgress(false);
                if (loadedImage != null) {
                    initBitmapofStiker(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                setProgress(false);
            }
        });

    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the private files folder and returns the
     * absolute path. The path is returned even when writing fails; the caller's load then fails
     * and only hides the progress dialog.
     */
    private String SaveImage(Bitmap finalBitmap, String imageName) {
        File file = new File(getFilesDir(), imageName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        refreshdeleteGallery(getApplicationContext(), file);
        return file.getAbsolutePath();
    }

    /**
     * Passes the file to the application object; any exception, including a failed cast to
     * MyApplication, is printed and ignored.
     */
    public static void refreshdeleteGallery(Context appContext, File file) {
        try {
            ((MyApplication) appContext.getApplicationContext()).refreshdeleteGallery(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the foreground copy with its caches cleared and passes the decoded bitmap to
     * updateForgroundImage, which makes it original_img.
     */
    private void LoadForgroundImages(String file_path) {

        MemoryCacheUtils.removeFromCache(file_path, imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(file_path, imageLoader.getDiskCache());
        imageLoader.loadImage(file_path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                setProgress(true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                setProgress(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                setProgress(false);
                updateForgroundImage(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                setProgress(false);
            }
        });

    }

    /**
     * Reloads the background copy with its caches cleared; on completion it hands
     * updateBackgroundImage the shared Utility_Activity.bitmap rather than loadedImage.
     */
    private void LoadBackgroundImages(String file_path) {

        MemoryCacheUtils.removeFromCache(file_path, imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(file_path, imageLoader.getDiskCache());
        imageLoader.loadImage(file_path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                setProgress(true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                setProgress(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                setProgress(false);
                updateBackgroundImage(Utility_Activity.bitmap);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                setProgress(false);
            }
        });

    }

    /**
     * A null bitmap leaves both the field and imgbg unchanged.
     */
    private void updateBackgroundImage(Bitmap bitmap) {

        if (bitmap != null) {
            original_bg_img = bitmap;

            try {

                imgbg.setImageBitmap(Utility_Activity.bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "cant get", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fills filters_lookup_res with 51 paths, lookup0.png to lookup50.png. Effect position 1 reads
     * index 0 (lookup0.png) and position 51 reads lookup50.png. A position above 51 is out of
     * range; the task catches that and returns the previous filtered_img.
     */
    private void loadLookupFilters() {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                setProgress(true);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    filters_lookup_res.clear();
                    for (int i = 0; i < 51; i++) {
                        filters_lookup_res.add("lookupFliter/lookup" + i + ".png");
                    }

                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                setProgress(false);

            }
        }.execute();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides any leftover progress dialog and restores immersive full-screen mode, which the
        // child activity may have changed.
        setProgress(false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // The filter request returns from EffectsActivity with the chosen effect index, and the
        // text request from TextActivity with the path of a rendered text image.
        if (requestCode == Constant.REQ_CODE_FILTER) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getExtras() != null && data.getExtras().containsKey("effect_position")) {
                    // The index is stored in the static EffectsActivity.effect_position and then
                    // passed to the filter task.
                    EffectsActivity.effect_position = data.getIntExtra("effect_position", 0);
                    try {
                        // The filter runs asynchronously and replaces the photo; the border stays
                        // on the overlay above it.
                        new ApplayFilterFilesTask(EffectsActivity.effect_position).execute();

                        // The border is put back only if one was loaded, because bitmapDrawable is
                        // set only by updateOutlineBitmap.
                        if (bitmapDrawable != null) {
                            imgfg.setImageBitmap(border_bitmap);
                        }


                        // EffectsActivity is opened again with startActivity, so no result from
                        // this new instance comes back here.
                        Intent i = new Intent(BeautifyActivity.this, EffectsActivity.class);
                        startActivity(i);
                    } catch (Exception e) {
                    }
                }
            }
        } else if (requestCode == Constant.REQ_CODE_TEXT) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getExtras() != null && data.getExtras().containsKey("text_path")) {

                    String text_path = data.getStringExtra("text_path");

                    // A null or empty path, or a file that decodes to null, adds nothing.
                    if (text_path != null && text_path.length() != 0) {

                        try {
                            Bitmap selectedImage = BitmapFactory.decodeFile(text_path);

                            if (selectedImage != null) {
                                initBitmapofStiker(selectedImage);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies one lookup filter to original_img off the main thread and shows the result in imgbg
     * and the shared bitmap.
     */
    private class ApplayFilterFilesTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * The constructor always overwrites this default.
         */
        int effectPosition = 1;


        public ApplayFilterFilesTask(int effectPosition) {
            this.effectPosition = effectPosition;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setProgress(true);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {

            try {
                // Position 0 returns the unfiltered photo; any other position p uses lookup table
                // p - 1.
                if (effectPosition == 0) {
                    filtered_img = original_img;
                } else {
                    filter.setBitmap(Constant.getBitmapFromAsset(getApplicationContext(), filters_lookup_res.get(effectPosition - 1)));
                    gpuImage.setImage(original_img);
                    gpuImage.setFilter(filter);
                    filtered_img = gpuImage.getBitmapWithFilterApplied();

                }
            } catch (Exception e) {
            }


            // If an exception is swallowed above, this returns the previous filtered_img;
            // onPostExecute then shows that image again, and a null result leaves the view
            // unchanged.
            return filtered_img;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            setProgress(false);
            if (bitmap != null) {
                Utility_Activity.bitmap = bitmap;
                imgbg.setImageBitmap(Utility_Activity.bitmap);
            }
        }
    }

    /**
     * Opens and closes a stream at a new timestamped path without writing a bitmap, which leaves a
     * zero-length file. If the file exists, it starts a media scan for that path and opens
     * finalSaveActivity with the path.
     */
    public void saveImage() {

        currentPath = imageSavePath + "/" + System.currentTimeMillis() + ".jpg";

        File file = new File(currentPath);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (file.exists()) {
            MyMediaConnectorClient myMediaConnectorClient = new MyMediaConnectorClient(currentPath);
            MediaScannerConnection mediaScannerConnection = new MediaScannerConnection(this, myMediaConnectorClient);
            // The scanner is handed to the client before connect() so the client holds it when the
            // connection callback arrives.
            myMediaConnectorClient.setScanner(mediaScannerConnection);
            mediaScannerConnection.connect();

            Intent intentInfo = new Intent(this, finalSaveActivity.class);
            intentInfo.putExtra("imageSaveLocation", currentPath);
            startActivity(intentInfo);
        }
    }

    /**
     * Copies the view's drawing cache into a new bitmap so the copy outlives the cache, which is
     * turned off again once the copy is made; the copy is then cropped to its non-transparent
     * area.
     */
    public Bitmap screenShot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        view.setDrawingCacheEnabled(false);
        return trimEmptyPixels(bitmap);
    }

    /**
     * Crops the bitmap to the smallest box holding every pixel that is not fully transparent. left
     * and top are measured from the left and top edges, right and bottom are distances from the
     * right and bottom edges. Example: width 100 with opaque pixels only in columns 10..89 gives
     * left 10, right 10, crop width 100 - 10 - 10 = 80.
     */
    private Bitmap trimEmptyPixels(Bitmap bitmap) {
        // left, right, top and bottom start at the full size and only shrink as content pixels are
        // found. Only the exact value 0 counts as empty, so a pixel with zero alpha but nonzero
        // colour counts as content. If every pixel is 0, the crop width works out to width - width
        // - width, which is negative, so createBitmap throws.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int left = width;
        int right = left;
        int top = height;
        int bottom = top;
        // Scans column by column with getPixel, which costs one call per pixel of the view.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    if (x < left) {
                        left = x;
                    }
                    // right holds width - x - 1, so for the last opaque column x = 89 in a
                    // 100-wide bitmap it is 10 and that column stays in the crop; the same holds
                    // for bottom.
                    if (width - x - 1 < right) {
                        right = width - x - 1;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (height - y - 1 < bottom) {
                        bottom = height - y - 1;
                    }
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        return Bitmap.createBitmap(bitmap, left, top, (width - left) - right, (height - top) - bottom);
    }

    /**
     * Wraps the bitmap in a full-size, centred StickerView, adds it to the container and the list,
     * and makes it the one in edit mode. Its delete callback removes it from both, and its edit
     * callback moves edit mode to it. Any exception abandons the add silently.
     */
    public void initBitmapofStiker(Bitmap result) {
        if (result != null) {
            try {
                isEditChange = true;
                final StickerView stickerView = new StickerView(this);
                stickerView.setBitmap(result);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        mViews.remove(stickerView);
                        mContentRootView.removeView(stickerView);

                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // mCurrentView is non-null here because setCurrentEdit ran when the
                        // sticker was added.
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        isEditChange = true;
                        mCurrentView.setInEdit(true);
                    }
                });
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                mContentRootView.addView(stickerView, lp);
                mViews.add(stickerView);
                setCurrentEdit(stickerView);
            } catch (Exception e) {
                return;
            }

        }
    }

    /**
     * Ends edit mode on the previous sticker before marking the new one, so this path leaves only
     * one sticker in edit mode.
     */
    private void setCurrentEdit(StickerView stickerView) {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            mCurrentView = stickerView;
            stickerView.setInEdit(true);
        } catch (Exception e) {
        }
    }

    /**
     * Clears edit mode but keeps the reference, so onEdit can still turn this sticker off later.
     */
    public void resetFocousofStiker() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    /**
     * Stores the border and sizes imgfg to the photo's pixel size before showing it. For a
     * 1080x1350 photo, imgfg gets layout params of 1080 by 1350 pixels, whatever the screen
     * density.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void updateOutlineBitmap(Bitmap bitmap) {

        if (bitmap != null) {
            border_bitmap = bitmap;

            try {


                bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

                if (bitmapDrawable != null) {
                    // Reads the size from the shared bitmap, which a filter result may have
                    // replaced but which keeps the same size.
                    int with = Utility_Activity.bitmap.getWidth();
                    int hight = Utility_Activity.bitmap.getHeight();
                    imgfg.getLayoutParams().height = hight;
                    imgfg.getLayoutParams().width = with;
                    imgfg.setImageBitmap(bitmap);
                    imgfg.invalidate();

                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * updateForgroundImage.
     *
     * @param bitmap : bitmap to be set
     */
    private void updateForgroundImage(Bitmap bitmap) {
        // Makes the loaded copy the base for filters and resets filtered_img, so a swallowed
        // filter error shows the new photo; imgbg is set from the shared bitmap, not from this
        // argument.
        if (bitmap != null) {
            isEditChange = true;
            original_img = bitmap;
            filtered_img = original_img;
            imgbg.setImageBitmap(Utility_Activity.bitmap);
        }
    }


    /**
     * Shows or hides one shared progress dialog, created on first use and recoloured on every
     * show. Calls are not counted, so when several loads overlap, as in onCreate, the first hide
     * closes it. Exceptions are swallowed.
     */
    private void setProgress(boolean loader) {
        try {
            if (loader) {
                if (materialProgressDialog == null) materialProgressDialog = new MaterialProgressDialog(this);
                int color = Color.parseColor(Constant.COLOR_DEFAULT_LOADER);
                materialProgressDialog.setLoaderColor(color);
                materialProgressDialog.run();
            } else {
                if (materialProgressDialog != null) materialProgressDialog.ClosePD();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
// Back opens the dashboard and finishes this activity.
Intent intent=new Intent(this,Dashboard_Activity.class);
startActivity(intent);
finish();

    }


}
