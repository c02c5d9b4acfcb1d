/*
 * Shows a fixed vertical list of 32 branches in a RecyclerView. Each entry is a BranchModel built
 * from a display name and a lowercase Latin key. The list is rebuilt in memory on every
 * onCreateView and handed to BranchAdapter with the fragment's context. Nothing is fetched or
 * saved, so changing the branches means editing the entries here.
 */
package ir.talneren.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BranchAdapter;

import ir.talneren.Model.BranchModel;
import ir.talneren.R;

import java.util.ArrayList;

public class BranchFragment extends Fragment {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_branch, container, false);
        ArrayList<BranchModel> arrayList = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.rvbRecycler);
        // Vertical and not reversed, so rows appear top to bottom in the order they are added
        // below.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the RecyclerView
        // itself. The fragment never changes the list after the adapter is set.
        recyclerView.setHasFixedSize(true);

        // The entries run in alphabetical order of their Latin key, from ahwaz to zanjan, with the
        // display name as the first argument and the key as the second.
        arrayList.add(new BranchModel("اهواز", "ahwaz"));
        arrayList.add(new BranchModel("البرز", "alborz"));
        arrayList.add(new BranchModel("اراک", "arak"));
        arrayList.add(new BranchModel("اردبیل", "ardebil"));
        arrayList.add(new BranchModel("بوشهر", "booshehr"));
        arrayList.add(new BranchModel("چهارمحال", "choharmahal"));
        arrayList.add(new BranchModel("اصفهان", "esfehan"));
        arrayList.add(new BranchModel("فارس ", "fars"));
        arrayList.add(new BranchModel("گیلان", "gilan"));
        arrayList.add(new BranchModel("گلستان", "golestan"));
        arrayList.add(new BranchModel("همدان", "hamedan"));
        arrayList.add(new BranchModel("هرمزگان", "hormozgan"));
        arrayList.add(new BranchModel("ایلام", "ilam"));
        arrayList.add(new BranchModel("کرمان", "kerman"));
        arrayList.add(new BranchModel("کرمانشاه", "kermanshah"));
        arrayList.add(new BranchModel("خراسان جنوبی", "khorasanjonoobi"));
        arrayList.add(new BranchModel("خراسان رضوی", "khorasanrazavi"));
        arrayList.add(new BranchModel("خراسان شمالی", "khorasanshomali"));
        arrayList.add(new BranchModel("کهکلویه و بویراحمد", "kohgelooye"));
        arrayList.add(new BranchModel("کردستان", "kordestan"));
        arrayList.add(new BranchModel("لرستان", "lorestan"));
        arrayList.add(new BranchModel("مشهد", "mashhad"));
        arrayList.add(new BranchModel("مازندران", "mazandaran"));
        arrayList.add(new BranchModel("ارومیه", "oroomie"));
        arrayList.add(new BranchModel("قزوین", "qazvin"));
        arrayList.add(new BranchModel("قم", "qom"));
        arrayList.add(new BranchModel("سمنان", "semnan"));
        arrayList.add(new BranchModel("سیستان", "sistan"));
        arrayList.add(new BranchModel("تبریز", "tabriz"));
        arrayList.add(new BranchModel("تهران", "tehran"));
        arrayList.add(new BranchModel("یزد", "yazd"));
        arrayList.add(new BranchModel("زنجان", "zanjan"));

        // The adapter receives the list together with getContext().
        BranchAdapter adapter = new BranchAdapter(arrayList, getContext());
        // The adapter is attached only once the list is complete, so the first layout pass already
        // has every row.
        recyclerView.setAdapter(adapter);

        return view;
    }
}
