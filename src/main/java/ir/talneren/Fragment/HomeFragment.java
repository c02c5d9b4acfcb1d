package ir.talneren.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter.PictureNewsAdapter;
import app.core.util.ConnectionDetector;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.bumptech.glide.Glide;

import ir.talneren.Activity.NewsListActivity;
import ir.talneren.Activity.NoConnection;
import ir.talneren.Activity.OnlinePaymentActivity;
import ir.talneren.App.AppController;
import ir.talneren.Model.PictureNewsModel;
import ir.talneren.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen. Requests run in a chain: slider images first, then featured picture news from
 * within the slider response. It also links to the social channels and to the news list and
 * payment screens.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    public ViewPager viewPager;
    public LinearLayoutManager layoutManager;
    public RecyclerView.Adapter pictureAdapter;
    public RecyclerView recyclerView;
    public FrameLayout mainContent;
    public LinearLayout mainProgress;
    public LinearLayout pictureNewsProgress;
    public LinearLayout pictureNewsContent;
    public Button moreButton;
    public RelativeLayout newsListLayout;
    public RelativeLayout paymentLayout;
    public CircleIndicator indicator;
    public ArrayList<PictureNewsModel> pictureNews;
    public ArrayList<String> sliderImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The progress view stays visible until a response arrives. A failure opens NoConnection in
     * place of the host activity, as the slider's does.
     */
    public final void loadPictureNews() {
        pictureNewsProgress.setVisibility(View.VISIBLE);
        pictureNewsContent.setVisibility(View.GONE);

        /*Build the request*/
        String url = "https://news-portal.example/panel/api/joomla/list?limit=10&page=1&order=date&sort=hits&count=0&featured=1&PANA-KEY=YOUR_PANA_KEY";
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A fragment that has left its activity drops the answer.
                        if (getActivity() == null) return;
                        pictureNews = new ArrayList<>();
                        // parsePictureNews stops at a malformed item and returns the items before
                        // it. The list created on the line before is discarded.
                        pictureNews = parsePictureNews(response);
                        pictureAdapter = new PictureNewsAdapter(pictureNews, R.layout.row_home_picture_news, getActivity());
                        recyclerView.setAdapter(pictureAdapter);

                        pictureNewsProgress.setVisibility(View.GONE);
                        pictureNewsContent.setVisibility(View.VISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                Intent intent = new Intent(getActivity(), NoConnection.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // 10 s initial timeout and up to 3 retries. With a backoff multiplier of 1, Volley doubles
        // the timeout on each retry, giving 10, 20, 40 and 80 s, about 150 s in the worst case.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    public final void loadSliderImages() {
        mainContent.setVisibility(View.GONE);
        mainProgress.setVisibility(View.VISIBLE);

        /*Build the request*/
        String url = "https://news-portal.example/panel/api/joomla/slider_images?limit=10&page=1&sort=asc&PANA-KEY=YOUR_PANA_KEY";
        // This is the same GET that loadPictureNews gets by default, written out explicitly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) return;
                        try {
                            sliderImages = new ArrayList<>();

                            // Any JSON error skips the adapter and shows a toast, but the code
                            // below still reveals the content and goes on to picture news.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i<array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                // Each element must have an "image" key; one missing key aborts
                                // the whole list.
                                String img = object.getString("image");
                                sliderImages.add(img);
                            }
                            SliderAdapter sliderAdapter = new SliderAdapter(getActivity(), sliderImages);
                            viewPager.setAdapter(sliderAdapter);
                            indicator.setViewPager(viewPager);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Runs after success and parse failure alike. The network is then checked
                        // again before the picture news request.
                        mainContent.setVisibility(View.VISIBLE);
                        mainProgress.setVisibility(View.GONE);

                        /*load other items*/
                        if (isNetworkAvailable()) {
                            /*Load Picture News*/
                            loadPictureNews();
                        } else {
                            // Without a connection, NoConnection opens, the host activity
                            // finishes, and picture news is not requested.
                            Intent intent = new Intent(getActivity(), NoConnection.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network or server error NoConnection replaces the host activity, as without a
            // connection, unless the fragment has left it.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                Intent intent = new Intent(getActivity(), NoConnection.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // Same retry schedule as the picture news request: 10, 20, 40 and 80 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    public Boolean isNetworkAvailable() {
        ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
        Boolean isConnection = connectionDetector.isConnected();

        return isConnection;
    }

    // method to parse data
    public ArrayList<PictureNewsModel> parsePictureNews(String json) {
        // Every field is read with getString, so numeric values such as id and hits come back as
        // strings. A missing key, or an "images" that is not an object, throws; the method then
        // shows the error and returns the items parsed so far. An empty array gives an empty list.
        ArrayList<PictureNewsModel> models = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                //String variables to get data
                String id = object.getString("id");
                String title = object.getString("title");
                String alias = object.getString("alias");
                String introText = object.getString("intro_text");
                String fullText = object.getString("full_text");
                String catId = object.getString("cat_id");
                String catTitle = object.getString("cat_title");
                String authorId = object.getString("author_id");
                String authorName = object.getString("author_name");
                String hits = object.getString("hits");
                String featured = object.getString("featured");
                String date = object.getString("date");
                String component = object.getString("component");
                JSONObject imagesObject = object.getJSONObject("images");
                String imageIntro = imagesObject.getString("image_intro");

                models.add(new PictureNewsModel(id, title, alias, introText, fullText,
                        catId, catTitle, authorId, authorName, hits, featured, date, component, imageIntro));
            }
            return models;
        } catch (JSONException e ) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return models;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        mainContent = (FrameLayout) view.findViewById(R.id.layout_main_content);
        mainProgress = (LinearLayout) view.findViewById(R.id.layout_main_progress);
        pictureNewsProgress = (LinearLayout) view.findViewById(R.id.ll_picture_news_progress);
        pictureNewsContent = (LinearLayout) view.findViewById(R.id.ll_picture_news_content);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_picture_news);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        newsListLayout = (RelativeLayout) view.findViewById(R.id.layout_news_list);
        moreButton = (Button) view.findViewById(R.id.btn_more);
        paymentLayout = (RelativeLayout) view.findViewById(R.id.layout_payment);

        /*SocialMedia click listener*/
        ImageView insta = (ImageView) view.findViewById(R.id.imgInsta);
        insta.setOnClickListener(this);
        ImageView tele = (ImageView) view.findViewById(R.id.imgTele);
        tele.setOnClickListener(this);
        ImageView aparat= (ImageView) view.findViewById(R.id.imgAparat);
        aparat.setOnClickListener(this);

        /*Load other items*/
        if (isNetworkAvailable()) {
            // Starts the chain only when a connection exists; otherwise NoConnection replaces the
            // host activity.
            loadSliderImages();
        } else {
            Intent intent = new Intent(getActivity(), NoConnection.class);
            startActivity(intent);
            getActivity().finish();
        }

        newsListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                getActivity().startActivity(intent);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                startActivity(intent);
            }
        });

        paymentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OnlinePaymentActivity.class);
                getActivity().startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three icons fall through and do nothing.
        switch (view.getId()) {
            case R.id.imgInsta :
                // If no app can handle the ACTION_VIEW link, startActivity throws
                // ActivityNotFoundException.
                Intent intInsta = new Intent(Intent.ACTION_VIEW);
                intInsta.setData(Uri.parse("https://www.instagram.com/example_channel"));
                getActivity().startActivity(intInsta);
                break;
            case R.id.imgTele :
                Intent intTele = new Intent(Intent.ACTION_VIEW);
                intTele.setData(Uri.parse("http://telegram.me/example_channel"));
                getActivity().startActivity(intTele);
                break;
            case R.id.imgAparat :
                Intent intAparat = new Intent(Intent.ACTION_VIEW);
                intAparat.setData(Uri.parse("http://www.aparat.com/example_channel"));
                getActivity().startActivity(intAparat);
                break;
        }
    }

    /* Slider Adapter Class*/
    public class SliderAdapter extends PagerAdapter {
        public Context context;
        public LayoutInflater layoutInflater;
        public ArrayList<String> images;

        /**
         * Builds one page per image URL; an empty list gives a pager with no pages.
         */
        public SliderAdapter(Context context, ArrayList<String> images) {
            this.context = context;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.images = images;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page view itself is the key returned by instantiateItem, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = layoutInflater.inflate(R.layout.row_home_slider, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            Glide.with(context).load(images.get(position))
                    .into(imageView);
            // The page is added to the container here because the pager only keeps the returned
            // key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The root of row_home_slider must be a LinearLayout, or this cast throws.
            container.removeView((LinearLayout) object);
        }
    }
}
