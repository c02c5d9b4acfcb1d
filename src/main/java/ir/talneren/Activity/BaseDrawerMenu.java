package ir.talneren.Activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneren.R;

import app.adapter.DrawerAdapter;
import app.core.util.ConnectionDetector;

import java.io.File;

public class BaseDrawerMenu extends AppCompatActivity {
    public String[] menuTitles = {"خانه", "کمک به خیریه", "اخبار خیریه", "شبکه های اجتماعی", "وب سایت خیریه", "درباره خیریه", "ارسال اپلیکیشن"};

    public int[] menuIcons = {
            R.drawable.ic_menu_home_green,
            R.drawable.ic_menu_heart_green,
            R.drawable.ic_menu_category_green,
            R.drawable.ic_menu_telegram_green,
            R.drawable.ic_menu_site_green,
            R.drawable.ic_menu_about_green,
            R.drawable.ic_menu_share
    };
    public String userName = "خیریه نمونه";
    public String siteDomain = "charity.example";
    public int enamadImageRes = R.drawable.enamad;

    public DrawerAdapter menuAdapter;
    public DrawerLayout drawerLayout;
    public RecyclerView drawerMenuList;
    public RecyclerView.LayoutManager menuLayoutManager;

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setContentView(final int layoutResID) {
        ViewGroup fullLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.layout_drawer_menu, null);
        FrameLayout drawerFrameLayout = (FrameLayout) fullLayout.findViewById(R.id.drawer_frame);
        getLayoutInflater().inflate(layoutResID, drawerFrameLayout, true);
        super.setContentView(fullLayout);

        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);

        drawerMenuList = (RecyclerView) findViewById(R.id.RecyclerView);
        drawerMenuList.setHasFixedSize(true);

        menuAdapter = new DrawerAdapter(menuTitles, menuIcons, userName, siteDomain, enamadImageRes);
        drawerMenuList.setAdapter(menuAdapter);

        menuLayoutManager = new LinearLayoutManager(BaseDrawerMenu.this);
        drawerMenuList.setLayoutManager(menuLayoutManager);

        final GestureDetector gestureDetector = new GestureDetector(BaseDrawerMenu.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        // Opens the screen or link for the tapped menu item
        drawerMenuList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
                    drawerLayout.closeDrawers();
                    int position = recyclerView.getChildAdapterPosition(child);
                    if (position == 1) {
                        Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    } else if (position == 2) {
                        Intent myIntent = new Intent(getApplicationContext(), OnlinePaymentActivity.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    } else if (position == 3) {
                        Intent myIntent = new Intent(getApplicationContext(), NewsListActivity.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    } else if (position == 4) {
                        ConnectionDetector nc = new ConnectionDetector(getApplicationContext());
                        if (nc.isConnected() == true) {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW);
                            myIntent.setData(Uri.parse("http://t.me/charity_example"));
                            startActivityForResult(myIntent, 121);
                        } else
                            Toast.makeText(getApplicationContext(), "اتصال اینترنت برقرار نیست!", Toast.LENGTH_SHORT).show();
                    } else if (position == 5) {
                        ConnectionDetector nc = new ConnectionDetector(getApplicationContext());
                        if (nc.isConnected() == true) {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW);
                            myIntent.setData(Uri.parse("https://www.charity.example/"));
                            startActivityForResult(myIntent, 121);
                        } else
                            Toast.makeText(getApplicationContext(), "اتصال اینترنت برقرار نیست!", Toast.LENGTH_SHORT).show();
                    } else if (position == 6) {
                        Intent myIntent = new Intent(getApplicationContext(), AboutUsActivity.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    } else if (position == 7) {
                        try {
                            PackageManager pm = getPackageManager();
                            ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), 0);
                            File srcFile = new File(ai.publicSourceDir);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("application/vnd.android.package-archive");
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(srcFile));
                            startActivity(Intent.createChooser(intent, "ارسال اپلیکیشن"));
                        } catch (Exception e) {
                            Log.e("ShareApp", e.getMessage());
                        }
                    }
                    return true;

                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });


    }


}
