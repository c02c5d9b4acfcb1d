/*
 * Shows a vertical list of provincial branches built from a fixed list of BranchModel entries in
 * code. Each entry pairs a Persian province label with a lowercase Latin key. The list goes to
 * BranchAdapter together with this activity. The close button finishes the screen, and onProfile
 * opens ProfileActivity.
 */
package ir.talneren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneren.Model.BranchModel;
import ir.talneren.R;

import app.adapter.BranchAdapter;

import java.util.ArrayList;

public class BranchActivity extends AppCompatActivity {

    /**
     * The list that shows the branch rows, found by the rv_match id.
     */
    public RecyclerView branchList;
    public LinearLayoutManager layoutManager;

    public void onCloseActivity(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shobe);

        // Filled in full before the adapter is created, so the adapter receives all 32 entries at
        // once.
        ArrayList<BranchModel> items = new ArrayList<BranchModel>();

        branchList = (RecyclerView) findViewById(R.id.rv_match);
        // Vertical and not reversed, so rows appear in the order they are added below.
        layoutManager = new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false);
        branchList.setLayoutManager(layoutManager);
        // Marks the list's own size as fixed so adapter changes don't force it to be measured
        // again.
        branchList.setHasFixedSize(true);

        // The order of these calls is the display order.
        items.add(new BranchModel("استان آذربایجان شرقی","tabriz"));
        items.add(new BranchModel("استان آذربایجان غربی","oroomie"));
        items.add(new BranchModel("استان اردبیل","ardebil"));
        items.add(new BranchModel("استان اصفهان","esfehan"));
        items.add(new BranchModel("استان البرز","alborz"));
        items.add(new BranchModel("استان ایلام","ilam"));
        items.add(new BranchModel("استان بوشهر","booshehr"));
        items.add(new BranchModel("استان تهران","tehran"));
        items.add(new BranchModel("استان چهارمحال وبختیاری","choharmahal"));
        items.add(new BranchModel("استان خراسان جنوبی","khorasanjonoobi"));
        items.add(new BranchModel("استان خراسان رضوی","khorasanrazavi"));
        // Khorasan Razavi appears twice; this entry is labelled for Mashhad and has its own key.
        items.add(new BranchModel("استان خراسان رضوی(مشهد)","mashhad"));
        items.add(new BranchModel("استان خراسان شمالی","khorasanshomali"));
        items.add(new BranchModel("استان خوزستان","ahwaz"));
        items.add(new BranchModel("استان زنجان","zanjan"));
        items.add(new BranchModel("استان سمنان","semnan"));
        items.add(new BranchModel("استان سیستان","sistan"));
        items.add(new BranchModel("استان فارس","fars"));
        items.add(new BranchModel("استان قزوین","qazvin"));
        items.add(new BranchModel("استان قم","qom"));
        items.add(new BranchModel("استان کردستان","kordestan"));
        items.add(new BranchModel("استان کرمان","kerman"));
        items.add(new BranchModel("استان کرمانشاه","kermanshah"));
        items.add(new BranchModel("استان کهکلویه و بویراحمد","kohgelooye"));
        items.add(new BranchModel("استان گلستان","golestan"));
        items.add(new BranchModel("استان گیلان","gilan"));
        items.add(new BranchModel("استان لرستان","lorestan"));
        items.add(new BranchModel("استان مازندران","mazandaran"));
        items.add(new BranchModel("استان مرکزی","arak"));
        items.add(new BranchModel("استان هرمزگان","hormozgan"));
        items.add(new BranchModel("استان همدان","hamedan"));
        items.add(new BranchModel("استان یزد","yazd"));
        // The adapter gets the activity itself rather than the application context.
        branchList.setAdapter(new BranchAdapter(items, this));
    }

    /**
     * The View parameter lets this serve as a layout click handler.
     */
    public void onProfile(View view) {
        startActivity(new Intent(this, ProfileActivity.class));
    }
}
