/*
 * Shows a swipeable gallery of images whose relative paths arrive in the launching intent's
 * "imageUrl" list, opening on the page given by "position". initView2 builds one zoomable view per
 * path, starts each asynchronous load through the shared ImageLoader, adds one dot per image to
 * pointLayout, then attaches the adapter and jumps to the start page. The adapter never creates
 * views: it adds the prebuilt view for a page index to the pager and removes it again when the
 * page leaves range. The page-change listener is handed this activity so it can follow page
 * changes.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.clipimage.ClipZoomImageView;
import com.cyretia.zhaoshang.util.DensityUtil;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class CircleActivityBigPicture extends BaseActivity{
    @ViewInject(R.id.vp_image)
    private ViewPager viewPager;
    @ViewInject(R.id.ll_image)
    LinearLayout pointLayout;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * One view per entry of imageUrls, at the same index; the adapter keys pages by this index, so
     * both lists must stay the same length.
     */
    private ArrayList<ClipZoomImageView> imageViews;
    /**
     * Filled with 0..n-1 in page order alongside imageViews.
     */
    private ArrayList<Integer> pageIndexes;
    private ArrayList<String> imageUrls;
    private ImagePagerAdapter adapter;
    /**
     * Start page index from the intent; it defaults to 0 when the extra is absent.
     */
    Integer position;
    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigpicture;
    }

    @Override
    protected void initListener() {
        viewPager.setOnPageChangeListener(new BigPictureIndicatorPageListener(this));
    }

    @Override
    protected void initView2() {
        Intent intent = getIntent();
        imageUrls  = intent.getExtras().getStringArrayList("imageUrl");
        position = intent.getIntExtra("position",0);
        imageViews = new ArrayList<>();
        pageIndexes = new ArrayList<>();
        // Every image is requested asynchronously before the adapter is set, and each page
        // shows its bitmap once it has loaded.
        for (int i = 0; i < imageUrls.size(); i++) {
            ClipZoomImageView imageView = new ClipZoomImageView(this);
            pageIndexes.add(i);
            // Entries are paths relative to the fixed server base, so they are appended to it
            // rather than used as full addresses.
            imageLoader.displayImage("http://www.portal.example/ipaa"+imageUrls.get(i), imageView);
            Log.i("CircleActivityBig", "http://www.portal.example/ipaa"+imageUrls.get(i));
            imageView.setBackgroundColor(getResources().getColor(R.color.textcolor));
            imageViews.add(imageView);
        }
        Log.i("CircleActivityBig",  imageUrls.size()+"previousPosition:"+position);
        /**
         * 根据imageUrls，添加小圆点
         */
        addPointViews();
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // When the start page is 0 the pager's current item does not change, so no page-selected
        // callback runs; the first dot is enabled here directly instead.
        if(position ==0){
            pointLayout.getChildAt(0).setEnabled(true);
        }
    }
    /**
     * 根据imageUrls，添加小圆点
     */
    private void addPointViews() {
        for (int i = 0; i < imageUrls.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.point_bg);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this,8),DensityUtil.dip2px(this,8));
            layoutParams.leftMargin = DensityUtil.dip2px(this,10);
            view.setEnabled(false);
            view.setLayoutParams(layoutParams);
            pointLayout.addView(view);
        }
    }

    /**
     * Page i maps directly to imageViews.get(i), so getCount equals the number of paths received.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return instantiateImage(container, position);
        }
        public ClipZoomImageView instantiateImage(ViewGroup container, int position) {
            Log.i("CircleActivityBig", "instantiateItem:"+position);

            // Adds to the viewPager field rather than the container argument; they are the same
            // object because this adapter is only set on viewPager. The tag records the page index
            // on the view.
            viewPager.addView(imageViews.get(position));
            imageViews.get(position).setTag((Integer)position);
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in imageViews, so the already loaded image is
            // reused when the page is instantiated again.
            viewPager.removeView(imageViews.get(position));
        }
    }


}
