/*
 * Shows a full-screen pager over the gallery's image URLs handed in through the intent, opening on
 * the page the caller chose.
 */
package ir.talneren.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import ir.talneren.R;

import app.adapter.GalleryPagerAdapter;

import java.util.ArrayList;

/**
 * Swipes through the album's images ("galleryItem", a list of URLs), starting at "position".
 */
public class ImageViewActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public GalleryPagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        // Unchecked cast: the caller must put an ArrayList of String. An absent extra yields null
        // here, and that null is what the adapter receives.
        ArrayList<String> images = (ArrayList<String>) getIntent().getSerializableExtra("galleryItem");

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new GalleryPagerAdapter(this, images);
        viewPager.setAdapter(adapter);
        // Defaults to 0, the first image, when the caller gives no position.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
