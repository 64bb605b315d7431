/*
 * Runs the whole app under Robolectric as a smoke run with no assertions. It installs a media
 * library, grants permissions, builds MainActivity and lets queued work finish. It then prints the
 * tab strip, the text of each laid-out row on the first page and the now-playing panel state.
 * Last, it draws the decor view over a run of frames into one bitmap and writes it as a PNG. A
 * missing view, adapter or cached fragment surfaces as an exception rather than a failed check.
 */
package com.telnorex.visualizermusicplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.adapters.MainPagerAdapter;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;
import com.telnorex.visualizermusicplayer.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program in its host: the media library from -Dlibrary (or the sample listing), the
 * permissions granted, App and MainActivity from the manifest. Prints the main screen and saves
 * a picture of it, on a phone-sized window, to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class Start {

    @Test
    public void start() throws Exception {
        String library = System.getProperty("library");
        // An unset or empty -Dlibrary property falls back to MediaLibrary.SAMPLE; any other value
        // is read as a file path.
        MediaLibrary.install(library == null || library.isEmpty() ? MediaLibrary.SAMPLE : new File(library));
        Screens.grant();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the work posted during setup run on the main looper before any view or adapter
        // below is read.
        Screens.idle();

        View root = activity.getWindow().getDecorView();
        ViewPager pager = activity.findViewById(R.id.pager);
        MainPagerAdapter pages = (MainPagerAdapter) pager.getAdapter();
        TabLayout tabs = activity.findViewById(R.id.main_activity_tabs);
        StringBuilder shown = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The selected tab is wrapped in brackets, and each page is named by its fragment's
            // simple class name with "Fragment" removed; for example, a selected SongListFragment
            // prints as " [SongList]".
            shown.append(i == tabs.getSelectedTabPosition() ? " [" : " ")
                    .append(pages.getCachedFragment(i).getClass().getSimpleName().replace("Fragment", ""))
                    .append(i == tabs.getSelectedTabPosition() ? "]" : "");
        }
        System.out.println(shown);
        // Measured to the window width and up to 100000 px tall, then laid out at that height, so
        // rows beyond one screen's height are bound as children too and reach the loop below.
        RecyclerView rows = Screens.find((ViewGroup) pages.getCachedFragment(0).getView(), RecyclerView.class);
        rows.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, root.getWidth(), 100000);
        System.out.println("First page, " + rows.getAdapter().getItemCount() + " rows:");
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            // Each child row becomes one printed line of its visible texts joined by " | ".
            collect(rows.getChildAt(i), texts);
            System.out.println("  " + String.join(" | ", texts));
        }
        System.out.println("Now-playing panel: " + ((SlidingUpPanelLayout) activity.findViewById(R.id.sliding_layout)).getPanelState());

        // The background grid animates a frame per draw: two seconds of frames before the picture.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // 40 frames 50 ms apart give the two seconds named above (40 × 50 = 2000 ms), all drawn
        // into the same bitmap so the last frame is what gets saved.
        Screens.frames(root, new Canvas(picture), 40, 50);
        File out = new File("target/start.png");
        // Creates target/ when it does not exist yet; without it, opening the stream would throw
        // FileNotFoundException.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture of the window: " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk that adds the text of each visible, non-empty TextView in child order. A
     * TextView is a leaf here: if it is hidden or empty it is skipped, because it is not a
     * ViewGroup. Visibility is checked only on the TextView itself, so a visible TextView inside a
     * hidden parent is still collected.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
