/*
 * Shows a user's circle activity feed under a profile header. initView2 picks whose feed: with no
 * "username" extra, or one equal to the stored phone, it is the signed-in user's, whose avatar
 * comes from a local file or, after a storage-permission check, from loadAvatar; otherwise another
 * user's feed loads only when a "face" extra is present. Both paths then call loadFriendDetail and
 * initRefresh, which fetches the first feed page with loadDiaries and sets up pull-to-refresh at
 * both ends. Responses go to callback objects that are handed this activity, and pageNumber is
 * shared state that onActivityResult resets to 1 before reloading.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.Frienddetial;
import com.cyretia.zhaoshang.bean.MyCircleActivity;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class CircleDiaryActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_circle_diary_back)
    private ImageView backButton;
    @ViewInject(R.id.tv_circle_diary)
    TextView titleView;
    @ViewInject(R.id.ptrsv_scrollview)
    PullToRefreshScrollView scrollView;
    @ViewInject(R.id.lv_diary_list)
    NoScroolListView diaryList;
    @ViewInject(R.id.tv_circlr_name)
    TextView circleNameView;
    @ViewInject(R.id.rl_bitmap)
    ImageView backgroundImage;
    @ViewInject(R.id.iv_face_back)
    ImageView faceImage;
    Frienddetial friendDetail;
    @ViewInject(R.id.iv_diary_sex)
    ImageView sexIcon;
    @ViewInject(R.id.tv_login)
    TextView loginView;
    @ViewInject(R.id.tv_join_time)
    TextView joinTimeView;
    /**
     * Backs DiaryAdapter: getCount and getView read it directly, so it must be set before the
     * adapter is attached to the list.
     */
    List<MyCircleActivity.ListBean> diaries;
    List<MyCircleActivity.ListBean> pendingDiaries;
    MyCircleActivity circleData;
    DiaryAdapter diaryAdapter;
    /**
     * Page of the feed that loadDiaries requests; starts at 1 and is reset to 1 whenever the feed
     * is reloaded from onActivityResult.
     */
    int pageNumber = 1;
    ImageLoader imageLoader = ImageLoader.getInstance();
    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_diary;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        diaryList.setOnItemClickListener(new DiaryItemClickListener(this));
    }

    @Override
    protected void initView2() {


        // The list sits inside a scroll view; keeping it unfocusable stops it taking focus and
        // scrolling the outer view to itself when laid out.
        diaryList.setFocusable(false);
        // The stored phone identifies the signed-in user and is compared with the username extra
        // below.
        final String phone = prefs.getString("phone", "");

        String usename  = getIntent().getStringExtra("username");
        String face = getIntent().getStringExtra("face");
        Log.i("CircleDiaryActivity", "username"+usename);
        Log.i("CircleDiaryActivity", "face"+face);
        // Own-profile case: no username extra, or one equal to the stored phone. The
        // non-short-circuit | still evaluates phone.equals(null), which returns false without
        // throwing, so a null username takes this branch.
        if (usename==null|phone.equals(usename)) {
            // An empty "nativepath" means no local avatar file has been recorded yet.
            if (prefs.getString("nativepath", "").equals("")) {
                /**
                 * 先显示loading图
                 */
                showLoading();
                // The avatar file is read from and written to external storage, so storage
                // permission is checked first; when it is already granted and the user is signed
                // in, loadAvatar runs at once.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            android.Manifest.permission.READ_CONTACTS)) {
                        Log.i("asker", "开始******path:" + "explanation");

                    } else {


                        // Request code 1 is the value handlePermissionResult checks when the
                        // result arrives.
                        ActivityCompat.requestPermissions(this,
                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                1);
                    }
                } else {
                    /**
                     * 先判断当前是否登录
                     */
                    if (!"".equals(MyApp.instance.preferences.getString("phone", ""))
                            && !"".equals(MyApp.instance.preferences.getString("password", ""))) {
                        /**
                         * 再判断本地是否有头像
                         * 如果有，直接加载头像，并在后台判断最新头像，
                         * 没有的话直接加载最新头像。
                         */
                        loadAvatar(MyApp.instance.preferences.getString("nativepath", ""), MyApp.instance.preferences.getString("imagepath", ""));


                    }
                }
            } else {
                // A local avatar file exists: it is decoded once and used both as the header
                // background, as a drawable, and as the face image.
                Bitmap bitmap = BitmapUtil.decodeBitmap(prefs.getString("nativepath", ""));
                backgroundImage.setImageDrawable(BitmapUtil.toDrawable(bitmap,this));
                faceImage.setImageBitmap(bitmap);
            }
            showLoading();

            // Profile detail and the first feed page are both requested for the stored phone.
            loadFriendDetail(prefs.getString("phone",""));
            initRefresh(prefs.getString("phone", ""));

        }else {
            // Another user's data is loaded only when a "face" extra was supplied; otherwise just
            // the placeholder logo is shown.
            if (face !=null) {
                showLoading();
                loadFriendDetail(usename);
                initRefresh(usename);
            }else {
                faceImage.setBackground(getResources().getDrawable(R.drawable.logo_xian));
            }
        }
    }

    /**
     * Loads the first page, then enables both pull directions; getLoadingLayoutProxy(true, false)
     * labels the top header and (false, true) the bottom footer, so each end gets its own texts.
     */
    private void initRefresh(final String name) {
        loadDiaries(name);
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        scrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");// 刷新时
        scrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");// 下来达到一定距离时，显示的提示

        scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");// 刚上拉时，显示的提示
        scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");// 刷新时
        scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        // The listener is given the same name so that refresh and load-more keep requesting this
        // user's feed.
        scrollView.setOnRefreshListener(new DiaryPullRefreshListener(this,name));

    }

    /**
     * Fetches the profile detail for the given name (callers pass a phone or a username) with a 7
     * s connect timeout and 10 s read and write timeouts; FriendInfoCallback receives the name
     * along with the response.
     */
    private void loadFriendDetail(String email) {

        Log.i("FriendInfo111", "http://www.portal.example/ipaa/index.php?g=Home&m=Quanzi&a=frdDetail&name=" + email );
        OkHttpUtils.get()
                .url("http://www.portal.example/ipaa/index.php?g=Home&m=Quanzi&a=frdDetail&name=" + email)
                .build().connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)

                .execute(new FriendInfoCallback(this,email));
    }

    /**
     * s1 is the local avatar path and s2 the server path. With a local file, it is reused only
     * when the part of s2 after "/big/" contains the part of s1 between "/img/" and "clip_temp":
     * for s1 ".../img/abc1clip_temp.jpg" and s2 ".../big/abc1.jpg", "abc1.jpg" contains "abc1", so
     * the file is shown. Both paths must hold those markers, otherwise split(...)[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    private void loadAvatar(String s1,String s2) {
        Log.i("asker","s1:"+s1);
        Log.i("asker","s2"+s2);
        if (!s1.equals("")) {
            if (s2.split("/big/")[1].contains(s1.split("/img/")[1].split("clip_temp")[0])) {
                // The picture's stored rotation is read so a non-zero angle can be undone before
                // display.
                int degree = BitmapUtil.readPictureDegree(s1);
                Bitmap bitmap = BitmapUtil.decodeBitmap(s1);
                if (bitmap != null) {
                    Log.i("asker", "bitmap" + s1);
                    if (degree == 0) {
                        faceImage.setImageBitmap(bitmap);
                    } else {
                        faceImage.setImageBitmap(BitmapUtil.rotateBitmap(degree, bitmap));
                    }
                    hideLoading();
                } else {
                    // The local file could not be decoded, so the avatar is fetched from the
                    // server path instead.
                    downloadImage(s2);
                }
            }else {
                // The local file belongs to a different avatar than the server's, so it is deleted
                // and the current one is downloaded.
                BitmapUtil.deleteImage(s1, this);
                downloadImage(s2);
            }
        } else if (s2 == null|"".equals(s2)) {
            faceImage.setBackground(getResources().getDrawable(R.drawable.logo_xian));
            hideLoading();
        } else {
            Log.i("asker", "s2:******" + s2);
            downloadImage(s2);

        }
    }

    /**
     * s is a server-relative path appended to the base host; AvatarBitmapCallback2 also receives s
     * along with the response.
     */
    private void downloadImage(String s) {
        OkHttpUtils.get()
                .url("http://www.portal.example" + s)
                .build().connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)


                .execute(new AvatarBitmapCallback2(this, s));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_circle_diary_back:

                this.finish();
                break;
        }
    }

    /**
     * Holds one row's views; created anew in each getView call and not stored on the row.
     */
    private static class DiaryViewHolder {
        private TextView timeView;
        private ImageView contentImage;
        private TextView titleView;
        private TextView detailView;

    }

    class DiaryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return diaries.size();
        }

        @Override
        public Object getItem(int position) {
            return diaries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row starts
            // from the layout's defaults and the visibility set for "huati" rows never carries
            // over to other rows.
            View view = View.inflate(CircleDiaryActivity.this, R.layout.item_diary_list, null);
            DiaryViewHolder diaryViewHolder = new DiaryViewHolder();
            diaryViewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            diaryViewHolder.contentImage = (ImageView) view.findViewById(R.id.iv_content);
            diaryViewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            diaryViewHolder.detailView = (TextView) view.findViewById(R.id.tv_detial);
            diaryViewHolder.timeView.setText(DateUtils2.formatTime(diaries.get(position).getDateline()));
            // "huati" rows show the content image and the subject as a title; all others show only
            // the message, at 15sp and cut to three lines.
            if ("huati".equals(diaries.get(position).getType())) {
                diaryViewHolder.contentImage.setVisibility(View.VISIBLE);
                diaryViewHolder.titleView.setVisibility(View.VISIBLE);
                diaryViewHolder.titleView.setText(diaries.get(position).getSubject());
            } else {
                diaryViewHolder.detailView.setTextSize(15);
                diaryViewHolder.detailView.setMaxLines(3);
            }
            diaryViewHolder.detailView.setText(diaries.get(position).getMessage());
            return view;
        }
    }

    /**
     * Requests page pageNumber of the "my" activity feed for the given name; callers set
     * pageNumber before calling, and DiaryListCallback receives the name along with the response.
     */
    final void loadDiaries(String email) {

        OkHttpUtils.get()
                .url("http://www.portal.example/ipaa/uh.php?g=Uh&m=Trends&a=all_active" + "&type=my" + "&name=" + email + "&page=" + pageNumber)
                .build().connTimeOut(70000)
                .readTimeOut(10000)
                .writeTimeOut(10000)

                .execute(new DiaryListCallback(this,email));

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results on to handlePermissionResult.
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Only request code 1, sent from initView2, is handled. When permission is granted and both
     * phone and password are stored, the avatar is loaded and the header is then filled from the
     * local file, with the name view showing the stored phone; when permission is denied, the
     * placeholder logo is shown.
     */
    private void handlePermissionResult(int requestCode,int[] grantResults) {
        if (requestCode == 1) {

            // a cancelled request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                {
                    if (!"".equals(MyApp.instance.preferences.getString("phone", ""))
                            && !"".equals(MyApp.instance.preferences.getString("password", ""))) {
                        /**
                         * 再判断本地是否有头像
                         * 如果有，直接加载头像，并在后台判断最新头像，
                         * 没有的话直接加载最新头像。
                         */
                        loadAvatar(MyApp.instance.preferences.getString("nativepath", ""), MyApp.instance.preferences.getString("imagepath", ""));

                        Bitmap bitmap = BitmapUtil.decodeBitmap(prefs.getString("nativepath", ""));
                        backgroundImage.setImageDrawable(BitmapUtil.toDrawable(bitmap,this));
                        faceImage.setImageBitmap(bitmap);
                        circleNameView.setText(prefs.getString("phone", ""));


                    }
                }

            } else {
                // Denied or cancelled: the placeholder logo is shown in place of the avatar.
                faceImage.setBackground(getResources().getDrawable(R.drawable.logo_xian));


            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("CircleDiaryActivity", "resultCode"+resultCode);
        // Result code 3 means the feed must be reloaded: it restarts at page 1 for the username
        // returned in data, which must then be non-null.
        if (resultCode ==3) {

            String name = data.getStringExtra("username");
            pageNumber = 1;
            loadDiaries(name);

        }
    }
}
