/*
 * Composes a new topic with a title, a body and up to nine pictures, then posts it to a circle. A
 * "circleId" extra shaped "id,extra" fixes the target circle and hides the circle chooser. Without
 * that extra, loadMyCircles and showPopupwindowCircle let the user pick one of the circles they
 * have joined from circleList. Picked picture paths arrive in onActivityResult and are merged by
 * addPictures into pictureList. That list keeps a trailing "默认" placeholder, which
 * PictureGridAdapter draws as the add button. publishTopic reads the subject and message fields,
 * so they must be set before it runs.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.bean.MyCircleInfo;
import com.cyretia.zhaoshang.phonepicker.PhotoLoader;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.StorageUtil;
import com.cyretia.zhaoshang.view.LoadingDialog;
import com.cyretia.zhaoshang.view.NoScroolGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ActivityCircleTopic extends BaseActivity {

    private static final int REQUEST_PICTURE = 1;//选择照片接口请求值
    @ViewInject(R.id.tv_topic_cancle)
    private TextView cancelText;
    @ViewInject(R.id.ll_choose_circle)
    private LinearLayout chooseCircleLayout;
    @ViewInject(R.id.gv_phone)
    private NoScroolGridView pictureGrid;
    /**
     * Stays null until the first addPictures call, because initView2 attaches its own unstored
     * adapter to the grid.
     */
    private PictureGridAdapter pictureAdapter;
    /**
     * Holds picture paths with at most one trailing "默认" placeholder. A full list holds nine real
     * paths and no placeholder.
     */
    List<String> pictureList;
    @ViewInject(R.id.rl_newtopic)
    RelativeLayout newTopicLayout;
    @ViewInject(R.id.tv_mycircle)
    TextView myCircleText;
    @ViewInject(R.id.et_title)
    EditText titleEdit;
    @ViewInject(R.id.et_detial)
    EditText detailEdit;
    /**
     * Created once in initView2 and reused by every publishTopic call, so the URL and params are
     * set on the same builder each time.
     */
    PostFormBuilder postBuilder;
    String subject;
    String message;
    @ViewInject(R.id.tv_topic)
    private TextView publishText;
    String circleId;
    JoinCircle joinCircle;
    MyCircleInfo myCircleInfo;
    private ListView industryList;
    private CircleListAdapter industryAdapter;
    List<MyCircleInfo.ListBean> circleList;
    PopupWindow industryPopup;
    private String circleIds;
    private String cacheDir;
    protected LoadingDialog loadingDialog2;
    ArrayList<String> imagePaths;
    String imageCacheDir;
    String circleExtra = "";

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_circletopic;
    }

    @Override
    protected void initListener() {
        cancelText.setOnClickListener(new TopicFinishClickListener(this));


        chooseCircleLayout.setOnClickListener(new TopicActionClickListener(this));


        publishText.setOnClickListener(new PublishClickListener(this));

    }

    @Override
    protected void initView2() {
        imagePaths = new ArrayList<>();
        // Falls back to the app's internal files directory when StorageUtil reports no storage
        // directory.
        if (StorageUtil.getStorageDir() != null) {
            cacheDir = StorageUtil.getStorageDir();
        } else {
            cacheDir = getFilesDir().getAbsolutePath();
        }
        imageCacheDir = cacheDir + "/imageloader/img";
        postBuilder = OkHttpUtils.post();
        loadingDialog2 = LoadingDialog.show(this);
        loadingDialog2.setCanceledOnTouchOutside(false);
        circleId = getIntent().getStringExtra("circleId");
        Log.i("ActivityCircleTopic","circleId:"+circleId);
        // A non-empty id must contain a comma, or index 1 is missing and the split throws. For
        // example, "12,abc" sets circleExtra to "abc" and circleId to "12".
        if (!"".equals(circleId) && circleId != null) {
            circleExtra = circleId.split(",")[1];
            circleId = circleId.split(",")[0];
            chooseCircleLayout.setVisibility(View.GONE);
        } else {
            chooseCircleLayout.setVisibility(View.VISIBLE);

        }
        pictureList = new ArrayList<>();
        // The grid starts with only the placeholder, so its single cell is the add button.
        pictureList.add("默认");
        pictureGrid.setAdapter(new PictureGridAdapter(pictureList));

    }


    /**
     * Shows the dialog only when it is not already showing, and hideLoading2 dismisses it only
     * when it is, so repeated or unmatched calls are harmless.
     */
    public void showLoading2() {
        if (loadingDialog2 != null && !loadingDialog2.isShowing()) {
            loadingDialog2.show();
        }
    }

    public void hideLoading2() {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }



    /**
     * 发表话题
     */
    final void publishTopic() {
        // The phone number from prefs and the circle id go into the query string, while subject
        // and message are sent as form fields. An empty phone is sent when none is stored.
        postBuilder.url("http://www.server.example/ipaa/uh.php?g=Uh&m=HuaTi&a=post_input&name=" + prefs.getString("phone", "")+"&tagid="+circleId)
                .addParams("subject", subject).addParams("message", message);
        postBuilder.build()
                .connTimeOut(7000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new PublishResponseCallback(this));
    }


    /**
     * 加载我加入的圈子
     */
    final void loadMyCircles() {
        // Lists the circles the user has joined, keyed by the stored phone number, with the same 7
        // s and 10 s timeouts as publishing.
        OkHttpUtils.get()
                .url("http://www.server.example/ipaa/uh.php?g=Uh&m=Mtag&a=my_circle&type=join&name=" + prefs.getString("phone", ""))
                .build()
                .connTimeOut(7000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new MyCircleCallback(this));
    }



    /**
     * Builds a new full-screen popup and adapter on every call, replacing industryPopup. The list
     * reads circleList, so that must be filled before this runs.
     */
    final void showPopupwindowCircle(View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_industry, null);
        industryPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        industryList = (ListView) view.findViewById(R.id.lv_industry);
        TextView tView = (TextView) view.findViewById(R.id.tv_type);
        tView.setText("我的圈子");
        industryAdapter = new CircleListAdapter();
        industryList.setAdapter(industryAdapter);
        industryList.setOnItemClickListener(new CircleSelectItemListener(this));

        industryPopup.setTouchInterceptor(new IndustryPopupTouchListener(this));
        ColorDrawable dw = new ColorDrawable(185799443);
        industryPopup.setBackgroundDrawable(dw);
        industryPopup.setFocusable(true);
        industryPopup.update();
        industryPopup.showAsDropDown(anchor);
    }

    /**
     * Dismisses only a popup that exists and is showing, so a repeated call does nothing.
     */
    void dismissPopup(PopupWindow popWin) {
        if (popWin != null && popWin.isShowing()) {
            popWin.dismiss();
        }
    }

    /**
     * Turns a grid cell into the add button and hands the current picture list to the photo-pick
     * listener.
     */
    private void showAddButton(ImageView view, List<String> pictures) {
        view.setBackground(getResources().getDrawable(R.drawable.add_pic));
        view.setOnClickListener(new PhotoPickClickListener(this, pictures));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICTURE:
                // Only result code 2 counts as a completed pick. Its "picker_result" list of paths
                // is merged into the grid.
                if (resultCode == 2) {
                    addPictures(data.getStringArrayListExtra("picker_result"));
                }
                break;

            default:
                break;
        }
    }

    private class PictureGridAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getPath(position);
        }

        private List<String> pictures;

        public PictureGridAdapter(List<String> pictures) {
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        public String getPath(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(ActivityCircleTopic.this, R.layout.item_image_add, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            // Three layouts decide each cell. With nine real pictures, every cell shows a photo.
            // With nine entries ending in the placeholder, cell 8 is the add button. Otherwise the
            // last cell is the add button. For example, [a, b, "默认"] shows photos in cells 0 and 1
            // and the add button in cell 2.
            if (pictures.size() == 9 && !pictures.get(8).equals("默认")) {
                Log.i("ActivityPublishState", "***" + pictures.get(position));
                PhotoLoader.getInstance().display(getPath(position), imageView,
                        DensityUtil.dipToPx(ActivityCircleTopic.this, 65.0F),
                        DensityUtil.dipToPx(ActivityCircleTopic.this, 65.0F));
            } else if (pictures.size() == 9 && pictures.get(8).equals("默认")) {
                Log.i("ActivityPublishState", "***2222");
                Log.i("ActivityPublishState", "***" + pictures.get(8));
                if (position != 8) {
                    PhotoLoader.getInstance().display(getPath(position), imageView,
                            DensityUtil.dipToPx(ActivityCircleTopic.this, 65.0F),
                            DensityUtil.dipToPx(ActivityCircleTopic.this, 65.0F));
                } else {
                    Log.i("ActivityPublishState", "***333");
                    showAddButton(imageView, pictures);
                }
            } else if (position != (pictures.size() - 1)) {
                Log.i("ActivityPublishState", "***444");
                Log.i("ActivityPublishState", "***" + pictures.get(pictures.size() - 1));
                PhotoLoader.getInstance().display(getPath(position), imageView,
                        DensityUtil.dipToPx(ActivityCircleTopic.this, 65.0F),
                        DensityUtil.dipToPx(ActivityCircleTopic.this, 65.0F));
            } else {
                Log.i("ActivityPublishState", "***5555");
                Log.i("ActivityPublishState", "***" + pictures.get(pictures.size() - 1));
                // This branch treats the last entry as the placeholder without checking its value.
                showAddButton(imageView, pictures);
            }
            return view;
        }
    }

    /**
     * Both branches run the same steps. Each removes the last entry (the placeholder when the list
     * is not full), appends the new paths, and re-adds the placeholder unless the total is exactly
     * nine.
     */
    private void addPictures(ArrayList<String> pictures) {
        if (pictureList == null) {
            pictureList = new ArrayList<>();
        }
        if (pictureList.size() == 9) {
            // For example, [a..h, "默认"] plus [i] becomes nine real paths, and no placeholder is
            // added back.
            pictureList.remove(pictureList.size() - 1);
            pictureList.addAll(pictures);
            if (pictureList.size() != 9) {
                pictureList.add("默认");
            }
            if (pictureAdapter == null) {
                pictureAdapter = new PictureGridAdapter(pictureList);
                pictureGrid.setAdapter(pictureAdapter);
            } else {
                pictureAdapter.setPictures(pictureList);
                pictureAdapter.notifyDataSetChanged();
            }
        } else {
            // For example, [a, "默认"] plus [b, c] becomes [a, b, c, "默认"].
            pictureList.remove(pictureList.size() - 1);
            pictureList.addAll(pictures);
            if (pictureList.size() != 9) {
                pictureList.add("默认");
            }
            if (pictureAdapter == null) {
                pictureAdapter = new PictureGridAdapter(pictureList);
                pictureGrid.setAdapter(pictureAdapter);
            } else {
                pictureAdapter.setPictures(pictureList);
                pictureAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Backs the circle chooser straight from circleList with no copy, so changes to that list
     * appear on the next redraw.
     */
    private class CircleListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return circleList.size();
        }

        @Override
        public Object getItem(int position) {
            return circleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(ActivityCircleTopic.this, R.layout.industry_item, null);
            TextView showText = (TextView) view.findViewById(R.id.tv_show);
            showText.setText(circleList.get(position).getTagname());
            return view;
        }
    }

    Handler uiHandler = new TopicHandler(this);

}
