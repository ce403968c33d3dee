/*
 * Full-screen picture viewer. The Serializable extra "image_urls" (a list of picture addresses)
 * fills a ViewPager with one ImageView per address, loaded with Glide, and the int extra
 * "image_index" picks the first page shown. A tap on a picture closes the viewer.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tormenix.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 查看大图
 */

public class ImagePagerActivity extends FragmentActivity {

    @BindView(R.id.pager)
    ViewPager pager;

    private Activity activity;
    private Unbinder unbinder;

    private List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_pager);
        activity = this;

        unbinder = ButterKnife.bind(this);

        urls.addAll((List<String>) getIntent().getSerializableExtra("image_urls"));
        pager.setAdapter(new ImageAdapter());
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * One full-screen ImageView per address; a tap on any of them finishes the screen.
     */
    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(activity).load(urls.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
