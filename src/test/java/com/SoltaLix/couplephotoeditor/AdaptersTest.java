/*
 * Builds each adapter directly, puts it in a fresh list widget, makes that widget the dashboard's
 * whole content through show(), and checks the rows it binds: texts, selection state, colour
 * backgrounds and images that ImageLoader fetches from assets and from files. The test photo is
 * red on its left half and blue on its right, and redThenBlue checks that a loaded bitmap still
 * looks like that. Image loads finish on background threads and post back to the main thread, so
 * loaded() repeatedly idles the looper until a bitmap appears.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.SoltaLix.couplephotoeditor.Adapter.AppListAdapter;
import com.SoltaLix.couplephotoeditor.Adapter.BackgroundColorAdapterEffect;
import com.SoltaLix.couplephotoeditor.Adapter.BackgroundPatternAdpaterEffect;
import com.SoltaLix.couplephotoeditor.Adapter.GalleryPhotoAdapter;
import com.SoltaLix.couplephotoeditor.Adapter.PagerDataAdapter;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.TouchImageView;
import com.SoltaLix.couplephotoeditor.Model.AppList;
import com.SoltaLix.couplephotoeditor.store_token.CustomList;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The adapters no screen uses yet, each shown in its list on the running app's dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * The dashboard is reached from the launcher again before every test.
     */
    private Activity dashboard;
    /**
     * A file URI of a 120x80 test photo, used where an adapter takes a URI.
     */
    private String photoUri;

    @Before
    public void startApp() throws Exception {
        dashboard = AppDriver.next(AppDriver.launch());
        photoUri = "file://" + AppDriver.photo(120, 80).getAbsolutePath();
    }

    /** Shows the list as the screen's content and lays it out. */
    private <T extends View> T show(T list) {
        // Replacing the dashboard's content gives the list a real window and size.
        dashboard.setContentView(list);
        // Idling runs the layout pass that creates the list's child rows.
        AppDriver.idle();
        return list;
    }

    private static Bitmap bitmap(ImageView view) {
        Drawable shown = view.getDrawable();
        // A colour drawable or an empty view gives null here, so only a decoded picture counts as
        // loaded.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    /** Waits for the image loader to show a picture in the view. */
    private static Bitmap loaded(ImageView view) {
        // waitFor gives up after about ten seconds.
        AppDriver.waitFor(() -> bitmap(view) != null);
        return bitmap(view);
    }

    private static boolean redThenBlue(Bitmap photo) {
        // The quarter and three-quarter points at mid height are well inside each half, for
        // example (30, 40) and (90, 40) on a 120x80 photo, and the 200 and 50 bounds leave room
        // for scaling.
        int left = photo.getPixel(photo.getWidth() / 4, photo.getHeight() / 2);
        int right = photo.getPixel(photo.getWidth() * 3 / 4, photo.getHeight() / 2);
        return Color.red(left) > 200 && Color.blue(left) < 50 && Color.blue(right) > 200 && Color.red(right) < 50;
    }

    @Test
    public void appAndStoreListsBindTheirRows() {
        RecyclerView apps = new RecyclerView(dashboard);
        apps.setLayoutManager(new LinearLayoutManager(dashboard));
        apps.setAdapter(new AppListAdapter(dashboard, Arrays.asList(new AppList("Camera", "assets://addImage/add.png"),
                new AppList("Notes", "")), ImageLoader.getInstance()));
        show(apps);
        assertEquals(2, apps.getChildCount());
        TextView camera = apps.getChildAt(0).findViewById(R.id.textViewName);
        assertEquals("Camera", camera.getText().toString());
        // The adapter marks the row's name view as selected.
        assertTrue(camera.isSelected());
        assertEquals("Notes", ((TextView) apps.getChildAt(1).findViewById(R.id.textViewName)).getText().toString());
        Bitmap icon = loaded(apps.getChildAt(0).findViewById(R.id.img));
        // An opaque centre pixel shows that the asset was decoded into real pixels.
        assertEquals(0xFF, Color.alpha(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));
        // An empty icon loads nothing: the layout's own image stays.
        assertNull(bitmap(apps.getChildAt(1).findViewById(R.id.img)));

        // The list is shown before it gets its adapter, so a second idle is needed to lay out the
        // rows.
        ListView store = show(new ListView(dashboard));
        // CustomList takes parallel arrays, one entry per row; the last two arrays hold empty
        // strings here.
        store.setAdapter(new CustomList(dashboard, new String[] {"1", "2"}, new String[] {"First app", "Second app"},
                new String[] {"", ""}, new String[] {"", ""}));
        AppDriver.idle();
        assertEquals(2, store.getChildCount());
        TextView second = store.getChildAt(1).findViewById(R.id.textViewName);
        assertEquals("Second app", second.getText().toString());
    }

    @Test
    public void backgroundGridsShowColoursAsBackgroundsAndLoadImages() {
        GridView colours = show(new GridView(dashboard));
        BackgroundColorAdapterEffect colourAdapter =
                new BackgroundColorAdapterEffect(dashboard, ImageLoader.getInstance());
        colours.setAdapter(colourAdapter);
        // Items are added after the adapter is set, so the grid builds its rows from the adapter's
        // change notice.
        colourAdapter.addAll(new ArrayList<>(Arrays.asList("#00FF00", photoUri, "assets://addImage/add.png")));
        AppDriver.idle();
        assertEquals(3, colours.getChildCount());
        ImageView colour = colours.getChildAt(0).findViewById(R.id.imgebackColor);
        // A colour string becomes the cell's background colour instead of an image.
        assertEquals(Color.GREEN, ((ColorDrawable) colour.getBackground()).getColor());
        assertNull(bitmap(colour));
        assertTrue(redThenBlue(loaded(colours.getChildAt(1).findViewById(R.id.imgebackColor))));
        // The asset only has to load; its pixels are not checked.
        loaded(colours.getChildAt(2).findViewById(R.id.imgebackColor));

        GridView patterns = show(new GridView(dashboard));
        BackgroundPatternAdpaterEffect patternAdapter =
                new BackgroundPatternAdpaterEffect(dashboard, ImageLoader.getInstance());
        patterns.setAdapter(patternAdapter);
        patternAdapter.addAll(new ArrayList<>(Arrays.asList("assets://textures/texture1.png", photoUri)));
        AppDriver.idle();
        assertEquals(2, patterns.getChildCount());
        Bitmap texture = loaded(patterns.getChildAt(0).findViewById(R.id.imgebackPattern));
        assertEquals(0xFF, Color.alpha(texture.getPixel(texture.getWidth() / 2, texture.getHeight() / 2)));
        assertTrue(redThenBlue(loaded(patterns.getChildAt(1).findViewById(R.id.imgebackPattern))));
    }

    @Test
    public void galleryShowsSquareCellsAndReportsTheTappedOne() {
        String path = photoUri.substring("file://".length());
        GalleryPhotoAdapter adapter = new GalleryPhotoAdapter(dashboard, new ArrayList<>(Arrays.asList(path, path)),
                ImageLoader.getInstance());
        // A one-element array lets the lambda record the tapped position.
        int[] tapped = {-1};
        adapter.setClickListener((view, position) -> tapped[0] = position);
        RecyclerView gallery = new RecyclerView(dashboard);
        gallery.setLayoutManager(new GridLayoutManager(dashboard, 2));
        gallery.setAdapter(adapter);
        show(gallery);
        assertEquals(2, gallery.getChildCount());
        // The expected side is the screen width minus the padding on both sides, split over two
        // columns: for example, a width of 480 with a padding of 16 gives (480 - 32) / 2 = 224.
        int side = (dashboard.getResources().getDisplayMetrics().widthPixels
                - 2 * dashboard.getResources().getDimensionPixelSize(R.dimen.inline_padding)) / 2;
        ImageView cell = gallery.getChildAt(1).findViewById(R.id.imageview);
        assertEquals(side, cell.getWidth());
        assertEquals(side, cell.getHeight());
        assertTrue(redThenBlue(loaded(cell)));
        // Tapping the second cell should report position 1 to the click listener.
        cell.performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void pagerShowsOneZoomableImagePagePerUri() throws Exception {
        // A second photo of a different size lets each page's image be told apart by its
        // dimensions.
        String second = "file://" + AppDriver.photo(60, 90).getAbsolutePath();
        ViewPager pager = new ViewPager(dashboard);
        pager.setAdapter(new PagerDataAdapter(dashboard, new ArrayList<>(Arrays.asList(photoUri, second))));
        show(pager);
        // Both pages exist because the pager keeps by default one page on each side of the current
        // one.
        assertEquals(2, pager.getChildCount());
        for (int page = 0; page < 2; page++) {
            TouchImageView image = pager.getChildAt(page).findViewById(R.id.imgDisplay);
            // The intrinsic sizes match each file in order, so page 0 shows the 120x80 photo and
            // page 1 the 60x90 one.
            assertEquals(page == 0 ? 120 : 60, image.getDrawable().getIntrinsicWidth());
            assertEquals(page == 0 ? 80 : 90, image.getDrawable().getIntrinsicHeight());
        }
    }
}
