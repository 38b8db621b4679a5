/*
 * Lets the user type a text label, style it, and return it to the caller as a PNG file path. Text
 * comes from an edit dialog into textView. Bottom panels and seek bars then set the font, style,
 * size, opacity, a two-stop gradient or tiled texture fill, and a shadow. The shared fields
 * primaryColor, secondaryColor, shadowColor, textSize, shadowOffset and shadowRadius carry the
 * current choices between listeners. The text paint holds either a gradient or a texture shader,
 * and picking a shadow colour clears it. Saving renders textviewLayout to Text_1.png in internal
 * storage and returns its absolute path in the "text_path" extra.
 */
package com.SoltaLix.couplephotoeditor.Activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.SoltaLix.couplephotoeditor.Adapter.BackgroundPatternsAdapter;
import com.SoltaLix.couplephotoeditor.Adapter.ColorsAdapter;
import com.SoltaLix.couplephotoeditor.Adapter.FontsAdpater;
import com.SoltaLix.couplephotoeditor.Adapter.ShadowAdapter;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Constant;
import com.SoltaLix.couplephotoeditor.R;
import com.SoltaLix.couplephotoeditor.Ui.MyApplication;
import com.SoltaLix.couplephotoeditor.dialog.AlertDialogManager;
import com.SoltaLix.couplephotoeditor.progressview.MaterialProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class TextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this instance in onCreate before any adapter or dialog is built, because the adapters
     * and both edit dialogs are constructed with it.
     */
    public static Activity activity;
    private ImageView imgSave;
    /**
     * Typeface from the last font picked in the font list; the style buttons restyle whatever
     * typeface textView currently holds, not this field.
     */
    private Typeface selectedTypeface;
    /**
     * Colour string from colorArray used for every shadow layer; it must parse with
     * Color.parseColor, and the seek bar handlers read it on each change.
     */
    private String
            shadowColor;
    /**
     * First gradient stop; it is also the solid colour when a single colour is in use or a shadow
     * colour is picked.
     */
    private String primaryColor;
    /**
     * Second gradient stop; it only shows when the colour check box is checked.
     */
    private String secondaryColor;
    /**
     * Last text size from the seek bar, in the sp units of TextView.setTextSize; the default 30
     * only matters for a gradient applied before the bar moves.
     */
    private int textSize = 30;
    /**
     * Shared x and y shadow offset, so the shadow always moves diagonally; shadowRadius is the
     * blur radius.
     */
    private int shadowOffset = 0;
    private int shadowRadius = 0;
    /**
     * Chooses which slot a colour pick fills: true fills primaryColor, false fills secondaryColor.
     */
    private boolean singleColorSelected = true;
    /**
     * Chooses whether the gradient runs primary to primary (solid) or primary to secondary; the
     * colour check box sets it.
     */
    private boolean useSingleColor = true;
    /**
     * Reassigned each time an edit dialog opens, so the OK handlers read the field of the dialog
     * opened last.
     */
    private EditText editText;

    ArrayList<String> font_data = new ArrayList<>();
    ArrayList<String> color_data = new ArrayList<>();

    public AlertDialogManager alert = new AlertDialogManager();

    /**
     * Output PNG; onClick assigns it just before getTextBitmap writes to it and returns its path.
     */
    File textImageFile;
    LinearLayout llAddText, llFont, btn_textColor, llShadowColor, llTextColor, llFontLayout, llColorMultiLayout;
    LinearLayout textStyleLayout, llNormalBoldLayout, llTextColorLayout, llTextBoldNormal;
    TextView textView;
    TextView tvNormal, tvBold, tvItalic, tvBItalic;
    SeekBar seekBarTextSize, textOpacitySeekBar, shadwoXYSeekBar, shadowRadiosSeekBar;
    ImageLoader imageLoader;
    MaterialProgressDialog materialProgressDialog;
    /**
     * Loader tint that setProgress applies each time the progress dialog is shown.
     */
    public static final String COLOR_DEFAULT_LOADER = "#D32F2F";
    CheckBox colorCheckBox;
    ImageView btn_singleColor, btn_multiColor;
    FrameLayout textviewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before and again after setContentView; the try guards the first
        // call.
        try {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before showTextureEffects builds the texture adapter and before
        // loadBitmapofStickerPhoto, both of which use imageLoader.
        initImageLoader();

        View decorView = getWindow().getDecorView();
        // Hide the status and navigation bars (sticky immersive mode).
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_text);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Assigned here, before the adapters below and the ShowEdirtextDialog call at the end of
        // onCreate use it.
        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        final TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText("ADD TEXT");
        imgSave = toolbar.findViewById(R.id.imgSave);
        imgSave.setVisibility(View.VISIBLE);
        imgSave.setOnClickListener(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textviewLayout = findViewById(R.id.textviewLayout);
        textView = findViewById(R.id.textView);
        // Tapping the text closes the open panel and shows the startup dialog again, whose Cancel
        // finishes the whole activity.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideAllViews(null);
                    ShowEdirtextDialog();
                } catch (Exception e) {
                }

            }
        });
        llAddText = findViewById(R.id.llAddText);
        llFont = findViewById(R.id.llFont);
        btn_textColor = findViewById(R.id.btn_textColor);
        llShadowColor = findViewById(R.id.llShadowColor);
        llTextColor = findViewById(R.id.llTextColor);
        llFontLayout = findViewById(R.id.llFontLayout);
        llColorMultiLayout = findViewById(R.id.llColorMultiLayout);
        textStyleLayout = findViewById(R.id.textStyleLayout);
        llNormalBoldLayout = findViewById(R.id.llNormalBoldLayout);
        llTextColorLayout = findViewById(R.id.llTextColorLayout);
        llTextBoldNormal = findViewById(R.id.llTextBoldNormal);
        btn_singleColor = findViewById(R.id.btn_singleColor);
        btn_multiColor = findViewById(R.id.btn_multiColor);


        llAddText.setOnClickListener(this);
        llFont.setOnClickListener(this);
        btn_textColor.setOnClickListener(this);
        llShadowColor.setOnClickListener(this);
        llTextColor.setOnClickListener(this);
        llTextBoldNormal.setOnClickListener(this);
        btn_singleColor.setOnClickListener(this);
        btn_multiColor.setOnClickListener(this);


        // Each entry of FontFamily is used as an asset path for Typeface.createFromAsset, so the
        // list and the asset files must match.
        font_data.clear();
        String[] FontFamily = getResources().getStringArray(R.array.FontFamily);
        Collections.addAll(font_data, FontFamily);


        color_data.clear();
        String[] colorArray = getResources().getStringArray(R.array.colorArray);
        Collections.addAll(color_data, colorArray);


        recyclerViewFont = findViewById(R.id.recyclerViewFont);
        LinearLayoutManager fontLayoutManager = new LinearLayoutManager(this);
        fontLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFont.setLayoutManager(fontLayoutManager);
        recyclerViewFont.setItemAnimator(new DefaultItemAnimator());

        FontsAdpater adpter = new FontsAdpater(activity, font_data);
        recyclerViewFont.setAdapter(adpter);
        adpter.setClickListener(new FontsAdpater.FontItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Loads a new Typeface from assets on each tap; a missing file throws here, since
                // this listener has no try.
                selectedTypeface = Typeface.createFromAsset(getApplicationContext()
                        .getAssets(),
                        font_data.get(position));
                textView.setTypeface(selectedTypeface);
            }
        });

        recyclerViewColorGallery = findViewById(R.id.recyclerViewColorGallery);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this);
        colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewColorGallery.setLayoutManager(colorLayoutManager);
        recyclerViewColorGallery.setItemAnimator(new DefaultItemAnimator());
        ColorsAdapter colorsAdapter = new ColorsAdapter(activity, color_data);
        recyclerViewColorGallery.setAdapter(colorsAdapter);
        colorsAdapter.setClickListener(new ColorsAdapter.ColorsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Either slot can be filled; the branch only matters once the check box has let
                // the user switch slots.
                if (singleColorSelected == true) {
                    primaryColor = color_data.get(position);

                } else {
                    secondaryColor = color_data.get(position);

                }

                // Example: check box checked, second slot active, tap on position 5 sets
                // secondaryColor to entry 5 and draws a gradient from primaryColor to it.
                if (useSingleColor) {
                    applyTextGradient(primaryColor, primaryColor);
                } else {
                    applyTextGradient(primaryColor, secondaryColor);
                }

            }
        });

        // Default colours come from fixed indices, so colorArray needs at least 21 entries or get
        // throws during onCreate.
        primaryColor = color_data.get(11);
        secondaryColor = color_data.get(12);

        recyclerViewShadowcolorGallery = findViewById(R.id.recyclerViewShadowcolorGallery);
        LinearLayoutManager shdaowColorLayoutManager = new LinearLayoutManager(this);
        shdaowColorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewShadowcolorGallery.setLayoutManager(shdaowColorLayoutManager);
        recyclerViewShadowcolorGallery.setItemAnimator(new DefaultItemAnimator());
        ShadowAdapter shadowAdapter = new ShadowAdapter(activity, color_data);
        recyclerViewShadowcolorGallery.setAdapter(shadowAdapter);
        shadowAdapter.setClickListener(new ShadowAdapter.ShadowItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    shadowColor = color_data.get(position);
                    // Clearing the shader removes any gradient or texture, so the text falls back
                    // to a solid primaryColor under the new shadow.
                    textView.getPaint().setShader(null);
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.setTextColor(Color.parseColor(primaryColor));
                    textView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Default shadow colour, read by the shadow seek bars before any shadow pick.
        shadowColor = color_data.get(20);

        recyclerViewTexturnPattern = findViewById(R.id.recyclerViewTexturnPattern);
        LinearLayoutManager texturePatternLayoutManager = new LinearLayoutManager(this);
        texturePatternLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTexturnPattern.setLayoutManager(texturePatternLayoutManager);
        recyclerViewTexturnPattern.setItemAnimator(new DefaultItemAnimator());

        seekBarTextSize = findViewById(R.id.seekBarTextSize);
        seekBarTextSize.setOnSeekBarChangeListener(monSeekBarChangeListener);

        textOpacitySeekBar = findViewById(R.id.textOpacitySeekBar);
        textOpacitySeekBar.setOnSeekBarChangeListener(monSeekBarChangeListener);

        shadwoXYSeekBar = findViewById(R.id.shadwoXYSeekBar);
        shadwoXYSeekBar.setOnSeekBarChangeListener(monSeekBarChangeListener);

        shadowRadiosSeekBar = findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiosSeekBar.setOnSeekBarChangeListener(monSeekBarChangeListener);

        colorCheckBox = findViewById(R.id.colorCheckBox);
        // OnClickListener rather than a checked-change listener, so only user taps run the
        // colour-mode switch.
        colorCheckBox.setOnClickListener(mOnColorCheckBoxClickListener);

        // Opens the entry dialog right away; its Cancel finishes the activity, so the screen never
        // shows without text unless that dialog is dismissed another way.
        ShowEdirtextDialog();

        tvNormal = findViewById(R.id.tvNormal);
        tvNormal.setOnClickListener(this);
        tvBold = findViewById(R.id.tvBold);
        tvBold.setOnClickListener(this);
        tvItalic = findViewById(R.id.tvItalic);
        tvItalic.setOnClickListener(this);
        tvBItalic = findViewById(R.id.tvBItalic);
        tvBItalic.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {


        // Every click routed here, including save and the style buttons, first needs both storage
        // permissions; without them the request or alert runs and nothing else happens.
        boolean permissionCheck = false;
        if (!canReadWritePermission()) {
            permissionCheck = true;
            openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION);
        }
        if (permissionCheck) {
            return;
        }
        int id = v.getId();


        if (id == R.id.imgSave) {
            // With no text, finish runs without setResult, so the caller gets the default
            // RESULT_CANCELED.
            if (textView.getText().toString().equals("")) {
                finish();
            } else {
                // The fixed file name is overwritten on each save.
                textImageFile = new File(getFilesDir(), "Text_1.png");

                Intent resultIntent = new Intent();
                resultIntent.putExtra("text_path", getTextBitmap());
                setResult(RESULT_OK, resultIntent);
                finish();
            }

        } else if (id == R.id.llAddText) {
            // Second dialog variant whose Cancel only closes the dialog, keeping the current text.
            ShowEdirtextDialogneww();

        } else if (id == R.id.llFont) {
            hideAllViews(llFontLayout);
            showView(llFontLayout);


        } else if (id == R.id.btn_textColor) {
            hideAllViews(llColorMultiLayout);
            showView(llColorMultiLayout);

        } else if (id == R.id.llShadowColor) {
            hideAllViews(textStyleLayout);
            showView(textStyleLayout);
        } else if (id == R.id.llTextBoldNormal) {
            hideAllViews(llNormalBoldLayout);
            showView(llNormalBoldLayout);
        } else if (id == R.id.llTextColor) {

            try {
                // The texture list is loaded once per activity; the flag is set as soon as the
                // task starts, so a second tap shows the panel without loading again.
                if (!texture_loaded) {
                    showTextureEffects();
                    texture_loaded = true;
                }
            } catch (Exception e) {
            }
            hideAllViews(llTextColorLayout);
            showView(llTextColorLayout);

        } else if (id == R.id.btn_singleColor) {
            // The slot buttons only react in two-colour mode; when it is off the first slot is
            // always used.
            if (colorCheckBox.isChecked()) {

                singleColorSelected = true;
                btn_singleColor.setImageResource(R.drawable.btn_color1_hover);
                btn_multiColor.setImageResource(R.drawable.btn_color2);
            }

        } else if (id == R.id.btn_multiColor) {
            if (colorCheckBox.isChecked()) {

                singleColorSelected = false;
                btn_singleColor.setImageResource(R.drawable.btn_color1);
                btn_multiColor.setImageResource(R.drawable.btn_color2_hover);
            }


        } else if (id == R.id.tvNormal) {

            // Normal replaces the typeface with the bundled fonts/arial.ttf, so a font picked
            // earlier is dropped.
            Typeface myTypeface = Typeface.createFromAsset(getApplicationContext()
                    .getAssets(),
                    String.format(Locale.US, "fonts/%s", "arial.ttf"));
            textView.setTypeface(myTypeface);


        } else if (id == R.id.tvBold) {

            // Bold, italic and bold-italic apply the style to the current typeface; when the font
            // has no such variant, TextView fakes bold or skew.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.invalidate();

        } else if (id == R.id.tvItalic) {
            textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
            textView.invalidate();

        } else if (id == R.id.tvBItalic) {

            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
            textView.invalidate();
        }
    }


    public void openReadWritePermissionDialog(int permission_READ_WRITE) {
        // Stored flag telling a never-asked state from a permanently refused one, since
        // shouldShowRequestPermissionRationale is false in both.
        boolean firstTimePermission = getPref(getApplicationContext(), "firstTimePermission", true);
        // Rationale cases re-request just the one permission the user declined before.
        if (ActivityCompat.shouldShowRequestPermissionRationale(TextActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(TextActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permission_READ_WRITE);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(TextActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(TextActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permission_READ_WRITE);

        } else {
            // The first plain request flips the flag, so every later refusal with no rationale
            // goes to the app alert instead of the system prompt.
            if (firstTimePermission) {
                setPref(TextActivity.this, "firstTimePermission", false);
                ActivityCompat.requestPermissions(TextActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permission_READ_WRITE);
            } else {
                alert.showAlertPermissionDialog(TextActivity.this);
            }

        }

    }


    public static boolean getPref(Context mContext, String key, Boolean Default_value) {
        // Preferences are stored in a file named after the package, shared by getPref and setPref.
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(mContext.getPackageName(), MODE_PRIVATE);
        return mSharedPreferences.getBoolean(key, Default_value);
    }


    public boolean canReadWritePermission() {
        // Before Android 6.0 permissions are granted at install, so the check passes there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Builds a fresh untitled fullscreen dialog on each call; the activity's text changes only
     * when OK is pressed with non-empty input.
     */
    public void ShowEdirtextDialog() {

        hideAllViews(null);
        final Dialog dialog = new Dialog(activity);
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.custom_diallog);
        dialog.setCanceledOnTouchOutside(false);
        editText = dialog.findViewById(R.id.edt_txt);
        TextView txtCancel = dialog.findViewById(R.id.txt_cancel);
        TextView txtOK = dialog.findViewById(R.id.txt_ok);
        // Cancel here ends the activity, not only the dialog, so the caller receives no text.
        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        txtOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The empty check is exact, so a string of only spaces is accepted and drawn as
                // blank text.
                String cs = editText.getText().toString();

                if (cs.equals("")) {
                    Toast.makeText(TextActivity.this, "Please Enter Text..", Toast.LENGTH_SHORT).show();
                } else {
                    textView.setText(cs);
                    dialog.dismiss();
                }

            }
        });

        dialog.show();

    }


    /**
     * Same dialog as ShowEdirtextDialog, but Cancel keeps the activity and current text.
     */
    public void ShowEdirtextDialogneww() {

        hideAllViews(null);
        final Dialog dialog = new Dialog(activity);
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.custom_diallog);
        dialog.setCanceledOnTouchOutside(false);
        editText = dialog.findViewById(R.id.edt_txt);
        TextView txtCancel = dialog.findViewById(R.id.txt_cancel);
        TextView txtOK = dialog.findViewById(R.id.txt_ok);
        // Only the dialog closes; textView keeps its previous text.
        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        txtOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String cs = editText.getText().toString();


                if (cs.equals("")) {
                    Toast.makeText(TextActivity.this, "Please Enter Text..", Toast.LENGTH_SHORT).show();
                } else {
                    textView.setText(cs);
                    dialog.dismiss();
                }

            }
        });

        dialog.show();

    }

    /**
     * One handler serves all four seek bars, telling them apart by view id; each change writes the
     * shared field and redraws at once.
     */
    SeekBar.OnSeekBarChangeListener monSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekBarTextSize:
                    // Size only; an applied gradient keeps the span it was built with until a
                    // colour is picked again.
                    textSize = progress;
                    textView.setTextSize(textSize);
                    break;
                case (R.id.textOpacitySeekBar):

                    try {
                        // Example: progress 40 gives alpha 0.4; the value is not clamped, so a bar
                        // maximum above 100 would pass values over 1.
                        textView.setAlpha((float) progress / 100);
                    } catch (Exception e) {

                    }
                    break;

                case R.id.shadwoXYSeekBar:
                    // Integer division makes steps of 5: progress 0 gives -10, 50 gives 0, 75
                    // gives 5, and 54 also gives 0.
                    shadowOffset = (progress / 5) - 10;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;

                case R.id.shadowRadiosSeekBar:
                    // Example: progress 23 gives radius 4; a radius of 0 removes the shadow layer
                    // in TextView.
                    shadowRadius = progress / 5;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    private RecyclerView recyclerViewFont;
    private RecyclerView recyclerViewColorGallery;
    private RecyclerView recyclerViewShadowcolorGallery;
    private RecyclerView recyclerViewTexturnPattern;

    /**
     * Asset-relative paths such as "textures/name", filled in the background and then handed to
     * the texture adapter.
     */
    private ArrayList<String> texture_res = new ArrayList<>();
    private boolean texture_loaded = false;

    /**
     * Checking switches to two colours and draws the current pair; unchecking returns to the first
     * slot, resets both button images and draws solid primaryColor.
     */
    View.OnClickListener mOnColorCheckBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (((CheckBox) view).isChecked()) {
                useSingleColor = false;
                applyTextGradient(primaryColor, secondaryColor);
            } else {
                singleColorSelected = true;
                btn_singleColor.setImageResource(R.drawable.btn_color1_hover);
                btn_multiColor.setImageResource(R.drawable.btn_color2);
                useSingleColor = true;
                applyTextGradient(primaryColor, primaryColor);
            }
        }
    };

    /**
     * One progress dialog is created lazily and reused; true shows it with the loader tint, false
     * closes it if it exists, and any error is ignored.
     */
    private void setProgress(boolean is_visibiality) {
        try {
            if (is_visibiality) {
                if (materialProgressDialog == null) {
                    materialProgressDialog = new MaterialProgressDialog(TextActivity.this);
                }
                materialProgressDialog.setLoaderColor(Color.parseColor(COLOR_DEFAULT_LOADER));
                materialProgressDialog.run();
            } else if (materialProgressDialog != null) {
                materialProgressDialog.ClosePD();
            }

        } catch (Exception e) {
        }

    }

    private void showTextureEffects() {

        // Reading the asset folder runs off the UI thread; onPreExecute and onPostExecute run on
        // the UI thread around it.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                setProgress(true);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // On a listing error the clear and add steps are skipped, so texture_res keeps
                    // its previous contents, empty the first time.
                    String[] list = getAssets().list("textures");
                    texture_res.clear();
                    for (String fname : list) {
                        texture_res.add("textures/" + fname);
                    }
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The adapter is built only after the list is filled, so it is never given a
                // half-built list.
                setBackgroundPatternAdapter();
                setProgress(false);
            }
        }.execute();
    }


    private void initImageLoader() {

        try {
            // Universal Image Loader is a process-wide singleton configured with defaults here.
            imageLoader = ImageLoader.getInstance();

            ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
            imageLoader.init(config);

        } catch (Exception e) {
        }
    }

    private void setBackgroundPatternAdapter() {
        BackgroundPatternsAdapter texturepatternAdapter = new BackgroundPatternsAdapter(activity, texture_res, imageLoader);
        recyclerViewTexturnPattern.setAdapter(texturepatternAdapter);
        texturepatternAdapter.setClickListener(new BackgroundPatternsAdapter.BackgroundPatternsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String imageUri = "assets://" + texture_res.get(position);
                loadBitmapofStickerPhoto(imageUri);
            }
        });
    }

    public void loadBitmapofStickerPhoto(final String imageUri) {
        // Loading is asynchronous; each end state, whether complete, failed or cancelled, closes
        // the progress dialog opened in onLoadingStarted.
        imageLoader.loadImage(imageUri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                setProgress(true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                setProgress(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                setProgress(false);
                // Only a decoded bitmap replaces the text shader; on failure the previous fill
                // stays.
                if (loadedImage != null) {
                    updateTextureBitmap(loadedImage);
                }
            }


            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                setProgress(false);
            }
        });
    }

    /**
     * Writes with apply, which returns at once and saves in the background; the parameter is the
     * value stored, not a default.
     */
    public static void setPref(Context mContext, String key, Boolean Default_value) {
        try {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences(mContext.getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putBoolean(key, Default_value);
            mEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateTextureBitmap(Bitmap bitmap) {

        if (bitmap != null) {
            try {
                // REPEAT tiles the texture in both directions across the glyphs, replacing any
                // gradient shader on the paint.
                BitmapShader oilPaintShader = new BitmapShader(bitmap, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);
                textView.getPaint().setShader(oilPaintShader);
                textView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void applyTextGradient(String startColor, String endColor) {

        try {

            // Vertical gradient from y = textSize to y = 2 * textSize: at size 30 the colour moves
            // from start at y 30 to end at y 60, and CLAMP keeps the end colours outside that
            // span. Equal colours give a solid fill; a bad colour string throws and is printed.
            LinearGradient linearGradient = new LinearGradient(0, textSize * 1, 0, textSize * 2, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}, new float[]{0, 1}, Shader.TileMode.CLAMP);
            textView.getPaint().setShader(linearGradient);
            textView.getPaint().setStrokeWidth(5);
            textView.invalidate();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Sets the cancelled result explicitly so the caller sees RESULT_CANCELED on back.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Progress and the permission alert are closed for any returning request before the
            // code is checked.
            setProgress(false);
            alert.dismissAlertDialog();
        } catch (Exception e) {
        }
        // Check which request we're responding to
        if (requestCode == Constant.REQ_CODE_EDIT_TEXT) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // Only a non-empty "edttext_path" extra is applied, and its string becomes the
                // shown text.
                if (data != null) {
                    if (data.getExtras() != null) {
                        if (data.getExtras().containsKey("edttext_path")) {
                            String text_path = data.getStringExtra("edttext_path");
                            if (text_path != null && text_path.length() != 0) {
                                try {
                                    textView.setText(text_path);
                                } catch (Exception e) {
                                }
                            }
                        }

                    }
                }
            }

        }

    }

    private String getTextBitmap() {
        // The drawing cache holds a bitmap of the container, so the saved image is the text with
        // its layout, shadow and fill.
        textviewLayout.setDrawingCacheEnabled(true);
        // Lays the container out at the origin with its measured size before the cache is read.
        textviewLayout.layout(0, 0, textviewLayout.getMeasuredWidth(), textviewLayout.getMeasuredHeight());
        Bitmap Text_bitmap = textviewLayout.getDrawingCache(true);
        try {
            // If the file cannot be opened, the error is swallowed and the path is still returned.
            FileOutputStream out = new FileOutputStream(textImageFile);
            // PNG is lossless, so the quality value 100 has no effect.
            Text_bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e2) {
        }
        // Runs whether or not the write succeeded, then the absolute path is returned to onClick.
        TextActivity.refreshdeleteGallery(this, textImageFile);
        System.out.println("Alextext_path:" + textImageFile.getAbsolutePath());
        return textImageFile.getAbsolutePath();
    }


    /**
     * Needs the application object to be MyApplication; a failed cast or call is caught and
     * printed.
     */
    public static void refreshdeleteGallery(Context context, File file) {
        try {

            ((MyApplication) context.getApplicationContext()).refreshdeleteGallery(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideAllViews(View ignoreView) {
        // With a view given, every visible panel except that one fades out, so the panel about to
        // be shown is not hidden first; null hides all five.
        if (ignoreView != null) {
            if (ignoreView != llColorMultiLayout && llColorMultiLayout.getVisibility() == View.VISIBLE) {
                hideView(llColorMultiLayout);
            }
            if (ignoreView != llFontLayout && llFontLayout.getVisibility() == View.VISIBLE) {
                hideView(llFontLayout);
            }
            if (ignoreView != textStyleLayout && textStyleLayout.getVisibility() == View.VISIBLE) {
                hideView(textStyleLayout);
            }
            if (ignoreView != llNormalBoldLayout && llNormalBoldLayout.getVisibility() == View.VISIBLE) {
                hideView(llNormalBoldLayout);
            }
            if (ignoreView != llTextColorLayout && llTextColorLayout.getVisibility() == View.VISIBLE) {
                hideView(llTextColorLayout);
            }
        } else {
            // Only visible panels are animated, so already hidden ones are not faded again.
            if (llColorMultiLayout.getVisibility() == View.VISIBLE) {
                hideView(llColorMultiLayout);
            }
            if (llFontLayout.getVisibility() == View.VISIBLE) {
                hideView(llFontLayout);
            }
            if (textStyleLayout.getVisibility() == View.VISIBLE) {
                hideView(textStyleLayout);
            }
            if (llNormalBoldLayout.getVisibility() == View.VISIBLE) {
                hideView(llNormalBoldLayout);
            }
            if (llTextColorLayout.getVisibility() == View.VISIBLE) {
                hideView(llTextColorLayout);
            }
        }

    }

    public void hideView(final View v) {
        // Fades alpha to 0 over 100 ms and sets GONE when the fade ends; before Jelly Bean it
        // hides at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {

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

    public void showView(final View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Fades alpha to 1 over 100 ms and sets VISIBLE only when that fade ends, so a panel
            // turns visible after the animation, not during it.
            v.animate().alpha(1.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {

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
}
