/*
 * Message hub for BusinessPartyActivity, switched on the message code. Code 1 moves the banner one
 * page forward and calls startBannerScroll again. Code 3, sent after bannerData is parsed, builds
 * one clickable ImageView and one title per banner entry. Codes 4, 5 and 6 bind the first-,
 * second- and third-level location lists, and their tap listeners request the next level. Other
 * codes are ignored.
 */
package com.cyretia.zhaoshang.avtivity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.MyApp;

import java.io.File;
import java.util.ArrayList;

class PartyHandler extends Handler {
        final BusinessPartyActivity activity;

        PartyHandler(BusinessPartyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // ViewPager clamps an index past the last page to the last page, so at the end
                    // this line does not move the banner.
                    activity.bannerPager.setCurrentItem(activity.bannerPager.getCurrentItem() + 1);
                    activity.startBannerScroll();
                    break;
                case 3:
                    // 渲染轮播图
                    activity.extraLabels = new String[activity.bannerData.getList().getList().size()];
                    activity.bannerImages = new ArrayList<>();
                    for (int i = 0; i < activity.bannerData.getList().getList().size(); i++) {
                        activity.placeholderImage = new ImageView(activity);
                        activity.placeholderImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader loader = ImageLoader.getInstance();
                        activity.pendingUrl = activity.bannerData.getList().getList().get(i).getLitpic();
                        File cacheFile = null;
                        try {
                            // The disk cache key comes from the relative picture path. A lookup
                            // failure is only printed and treated as a miss.
                            cacheFile = loader.getDiskCache().get(CacheKeyUtil.toCacheKey(activity.pendingUrl));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // On a miss the picture is loaded from the site base plus the path, using
                        // the app's shared display options. On a hit the cached file is shown
                        // directly.
                        if (cacheFile == null || !cacheFile.exists()) {
                            loader.displayImage("http://www.biz-portal.example" + activity.pendingUrl,
                                    activity.placeholderImage, MyApp.instance.displayOptions);
                        } else {
                            activity.placeholderImage.setImageURI(Uri.parse(cacheFile.getAbsolutePath()));
                        }
                        activity.placeholderImage.setTag(i);
                        // Index i travels in both the tag and the listener, so a tap opens the
                        // matching entry's detail page.
                        activity.placeholderImage.setOnClickListener(new PartyItemClickListener(this, i));
                        activity.extraLabels[i] = activity.bannerData.getList().getList().get(i).getTitle();
                        activity.bannerImages.add(activity.placeholderImage);
                        Log.i("BusinessPartyActivity", "i:" + i);
                    }
                    // Indicator dots are added only while bannerStarted is false.
                    if (!activity.bannerStarted) {
                        activity.addIndicatorDots();
                    }
                    activity.startBannerScroll();
                    break;
                case 4: {
                    // 一级列表
                    BusinessPartyActivity.CountryAdapter countryAdapter =
                            activity.new CountryAdapter(activity.firstCountries);
                    // Each message makes a new adapter, and the listener gets that same adapter so
                    // its notifyDataSetChanged reaches the list that was tapped.
                    activity.leftList.setAdapter(countryAdapter);
                    activity.leftList.setOnItemClickListener(new PartyCountryItemListener(this, countryAdapter));
                }
                break;
                case 5: {
                    // 二级列表
                    BusinessPartyActivity.CountryAdapter cityAdapter =
                            activity.new CountryAdapter(activity.secondCountries);
                    int selected = (Integer) msg.obj;
                    activity.middleList.setAdapter(cityAdapter);
                    activity.middleList.setOnItemClickListener(new PartyCityItemListener(this, cityAdapter));
                }
                break;
                case 6: {
                    // 三级列表
                    BusinessPartyActivity.CountryAdapter districtAdapter =
                            activity.new CountryAdapter(activity.thirdCountries);
                    int selected = (Integer) msg.obj;
                    activity.rightList.setAdapter(districtAdapter);
                    activity.rightList.setOnItemClickListener(new PartyDistrictItemListener(this));
                }
                break;
            }
        }
    }
