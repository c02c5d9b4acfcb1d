/*
 * Shows a profile screen that fills a name text, a site text and an image from the userName,
 * siteDomain and enamadImageRes fields it inherits from BaseDrawerMenu.
 */
package ir.talneren.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import ir.talneren.R;

/**
 * The account the drawer header names: its name, site and badge.
 */
public class ProfileActivity extends BaseDrawerMenu {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById finds none of these
        // ids.
        setContentView(R.layout.activity_profile);
        ((TextView) findViewById(R.id.tv_profile_name)).setText(userName);
        ((TextView) findViewById(R.id.tv_profile_site)).setText(siteDomain);
        ((ImageView) findViewById(R.id.img_profile)).setImageResource(enamadImageRes);
    }
}
