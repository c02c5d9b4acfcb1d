package ir.talneren.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.talneren.Fragment.BranchFragment;
import ir.talneren.Fragment.HomeFragment;
import ir.talneren.Fragment.MediasFragment;
import ir.talneren.Fragment.PayFragment;
import ir.talneren.R;

/**
 * The home screen: BaseDrawerMenu's drawer over a tab bar that shows the home, media, pay and
 * branch fragments, the home tab first.
 */
public class MainActivity extends BaseDrawerMenu implements View.OnClickListener {
    public final int[] tabIds = {R.id.tab_home, R.id.tab_media, R.id.tab_pay, R.id.tab_branch};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(R.id.tab_home);
    }

    @Override
    public void onClick(View view) {
        showTab(view.getId());
    }

    public void showTab(int tabId) {
        Fragment fragment;
        if (tabId == R.id.tab_media) {
            fragment = new MediasFragment();
        } else if (tabId == R.id.tab_pay) {
            fragment = new PayFragment();
        } else if (tabId == R.id.tab_branch) {
            fragment = new BranchFragment();
        } else {
            fragment = new HomeFragment();
        }
        // The chosen tab in black 16sp, the others grey 14sp, like the fragments' own tabs.
        for (int id : tabIds) {
            TextView tab = findViewById(id);
            tab.setTextColor(Color.parseColor(id == tabId ? "#000000" : "#777777"));
            tab.setTextSize(id == tabId ? 16 : 14);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
