/*
 * Drives the friends' feed screen in two stages. loadBackground runs first, with its reply going
 * to BackgroundPicCallback; the avatar and background are drawn from saved files or the server
 * through checkStoragePermission and showAvatar, and the paged feed starts through initRefresh.
 * page holds the number of the next page to ask for, and loadTrends sends its reply to
 * TrendsCallback. onCircleListLoaded then either rebuilds circleItems or appends to it and
 * refreshes the shared CircleAdapter. Row taps, likes and picture taps go to small listener
 * classes given this activity and the row's item, and result code 3 from a child screen resets
 * page to 1 and reloads.
 */
package com.cyretia.zhaoshang.avtivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.BackgroundPic;
import com.cyretia.zhaoshang.bean.CircleAll;
import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.clipimage.SelectPicPopup;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.ImagePicker;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.NoScroolGridView;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 好友动态（微圈）: the header shows the user's background picture, avatar and nickname; below it
 * the friends' posts and topics, page by page.
 */
public class CircleActivity extends BaseActivity {

    @ViewInject(R.id.iv_circle_back)
    private ImageView backButton;
    @ViewInject(R.id.tv_circle_publish)
    private TextView publishButton;
    @ViewInject(R.id.ptrsv_circle)
    PullToRefreshScrollView refreshScrollView;
    @ViewInject(R.id.rl_circle_net)
    RelativeLayout joinAlertLayout;
    @ViewInject(R.id.rl_circle_type)
    RelativeLayout circleTypeLayout;
    @ViewInject(R.id.iv_circle_bg)
    ImageView bigCircleFace;
    @ViewInject(R.id.iv_circle_face)
    ImageView myFace;
    @ViewInject(R.id.tv_circle_name)
    TextView circleNameText;
    @ViewInject(R.id.lv_circle_list)
    NoScroolListView circleListView;

    // 当前页码
    int page = 1;
    /**
     * The user's phone, read once in initView2 and used as the name parameter of every request
     * here.
     */
    String phone;
    Bitmap pictureBitmap;
    Intent cameraIntent;
    /**
     * Created with a null second argument; its result listener is set only inside
     * onActivityResult.
     */
    ImagePicker photoPicker;
    BackgroundPic backgroundPic;
    JoinCircle joinCircle;
    CircleAll circleAll;
    /**
     * Backing list of circleAdapter: replaced by a new list on page 1 and appended to on later
     * pages.
     */
    List<CircleAll.ListBean> circleItems;
    CircleAdapter circleAdapter;
    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new CircleBackClickListener(this));
        publishButton.setOnClickListener(new PublishClickListener2(this));
        bigCircleFace.setOnClickListener(new ShowPictureClickListener(this));
        myFace.setOnClickListener(new BigFaceClickListener(this));
        circleNameText.setOnClickListener(new FriendDeleteClickListener(this));
    }

    @Override
    protected void initView2() {
        // Keeps the list inside the scroll view from taking focus.
        circleListView.setFocusable(false);
        phone = prefs.getString("phone", "");
        photoPicker = new ImagePicker(this, null);
        loadBackground();
    }

    /**
     * Header data (background picture, avatar path, nickname); the callback then checks storage
     * and starts the list.
     */
    final void loadBackground() {
        OkHttpUtils.get()
                .url("http://www.portal.example/ipaa/uh.php?g=Uh&m=Trends&a=mainpic&name=" + phone)
                .build().connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new BackgroundPicCallback(this));
    }

    /**
     * Loads the first page, then enables pulling at both ends.
     */
    final void initRefresh() {
        showLoading();
        // loadTrends only starts the request; the pull mode, labels and listener below are set
        // without waiting for the reply.
        loadTrends(phone);
        // BOTH enables pull-down at the top and pull-up at the bottom; proxy (true, false) labels
        // the header and (false, true) the footer.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        refreshScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        refreshScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");

        refreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        refreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        refreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");
        refreshScrollView.setOnRefreshListener(new CirclePullRefreshListener(this));
    }

    final void loadTrends(String name) {
        // Asks for whatever page currently holds; page is not changed here, only after a load
        // returns data.
        OkHttpUtils.get()
                .url("http://www.portal.example/ipaa/uh.php?g=Uh&m=Trends&a=all_active&name=" + name + "&page=" + page)
                .build().connTimeOut(70000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new TrendsCallback(this, name));
    }

    /**
     * Page 1 replaces the list, later pages are appended; page advances only after a page has
     * loaded.
     */
    final void onCircleListLoaded(String json) {
        // A null body is treated like a "no" status, a missing list or an empty list.
        if (json != null) {
            circleAll = JsonUtil.fromJson(json, CircleAll.class);
        } else {
            circleAll = null;
        }
        // empty covers every case with nothing to show, so the branches below never read a null
        // list.
        boolean empty = circleAll == null || "no".equals(circleAll.getStatus())
                || circleAll.getList() == null || circleAll.getList().isEmpty();
        // On later pages, an empty reply turns the footer labels into a no-more-data notice and
        // leaves page as it is; for example, with page at 3 and no data, the next pull-up asks for
        // page 3 again.
        if (page != 1) {
            if (empty) {
                refreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                refreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                refreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("加载数据");
            } else {
                // circleItems and circleAdapter exist here, because page only moves past 1 after a
                // page-1 load has created them.
                circleItems.addAll(circleAll.getList());
                circleAdapter.notifyDataSetChanged();
                page++;
            }
        } else if (empty) {
            // Page 1 with no data still sets an empty adapter, so an earlier feed is cleared
            // before the toast appears.
            circleItems = new ArrayList<>();
            circleAdapter = new CircleAdapter();
            circleListView.setAdapter(circleAdapter);
            Toast.makeText(this, "没有得到相关数据", Toast.LENGTH_SHORT).show();
        } else {
            circleItems = new ArrayList<>();
            circleItems.addAll(circleAll.getList());
            circleAdapter = new CircleAdapter();
            circleListView.setAdapter(circleAdapter);
            // After a first page with data, page becomes 2, so the next pull-up fetches the
            // following page.
            page++;
        }
        // Reached on every path, so the pull indicator stops whether or not data came back.
        refreshScrollView.onRefreshComplete();
    }

    /**
     * Shows the avatar and the background from the local files when storage may be written,
     * otherwise asks for it first (request code 3).
     */
    final void checkStoragePermission() {
        // Only write permission is checked, while both write and read are requested; request code
        // 3 is matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            showAvatars();
        }
    }

    private void showAvatars() {
        // Each saved local file is paired with its server path in prefs: nativepath with imagepath
        // for the face, and backgroundpath with Backgroundurl for the background.
        showAvatar(prefs.getString("nativepath", ""), prefs.getString("imagepath", ""), "face");
        showAvatar(prefs.getString("backgroundpath", ""), prefs.getString("Backgroundurl", ""), "background");
    }

    /**
     * localPath is the saved copy, serverPath the server-relative path. The local copy is used
     * when it is the file saved for serverPath (same file name) and can be read; otherwise the
     * server copy is fetched and saved by AvatarBitmapCallback. Type "face" is the avatar, any
     * other type the background.
     */
    final void showAvatar(String localPath, String serverPath, String type) {
        boolean face = "face".equals(type);
        ImageView target = face ? myFace : bigCircleFace;
        // With no server path, the local file is used if it decodes; otherwise the bundled default
        // is set, logo_xian for the face and blog_pic for the background.
        if (serverPath == null || "".equals(serverPath)) {
            Bitmap bitmap = "".equals(localPath) ? null : BitmapUtil.loadBitmap(localPath);
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
            } else {
                target.setBackground(getResources().getDrawable(face ? R.drawable.logo_xian : R.drawable.blog_pic));
            }
            return;
        }
        // The file name is the part after the last slash; for example, serverPath "/up/a/b.jpg"
        // gives "b.jpg", and a local path ending in "/b.jpg" is taken as its saved copy.
        String fileName = serverPath.substring(serverPath.lastIndexOf('/') + 1);
        if (!"".equals(localPath) && localPath.endsWith("/" + fileName)) {
            Bitmap bitmap = BitmapUtil.loadBitmap(localPath);
            if (bitmap != null) {
                // A degree of 0 shows the bitmap as decoded; any other value shows a copy rotated
                // by that amount.
                int degree = BitmapUtil.readDegree(localPath);
                target.setImageBitmap(degree == 0 ? bitmap : BitmapUtil.rotateBitmap(degree, bitmap));
                // Returns only after a successful decode; an unreadable local copy falls through
                // to the download.
                return;
            }
        }
        // The server path is relative and gets the host prepended; AvatarBitmapCallback receives
        // this activity, the type and the server path.
        OkHttpUtils.get()
                .url("http://www.portal.example" + serverPath)
                .build().connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new AvatarBitmapCallback(this, type, serverPath));
    }

    /**
     * The picture popup: gallery or camera, each behind its permission check.
     */
    final void showPopupPicture(View anchor) {
        SelectPicPopup menuWindow = new SelectPicPopup(this, new ImageSourceListener(this));
        menuWindow.setTouchInterceptor(new NoopTouchListener2(this));
        menuWindow.showAsDropDown(anchor);
    }

    /**
     * Uploads the new background picture.
     */
    final void uploadPicture(String imagePath) {
        File picture = new File(imagePath);
        // The file goes out as form field "pic" under its own name, and the phone is sent both as
        // a form field and in the query string; BackgroundUploadCallback also receives the local
        // path.
        OkHttpUtils.post().addFile("pic", picture.getName(), picture).addParams("phone", phone)
                .url("http://www.portal.example/ipaa/uh.php?g=Uh&m=Trends&a=mainpic_upload&name=" + phone).build()
                .execute(new BackgroundUploadCallback(this, phone, imagePath));
    }

    /**
     * A topic ("huati") is liked through HuaTi, any other item through Trends.
     */
    final void likeItem(String type, TextView view, String id) {
        String url;
        // Topics and posts use different endpoints and id parameters: tid for a topic, blogid for
        // a post.
        if ("huati".equals(type)) {
            url = "http://www.portal.example/ipaa/uh.php?g=Uh&m=HuaTi&a=like&name=" + phone + "&tid=" + id;
        } else {
            url = "http://www.portal.example/ipaa/uh.php?g=Uh&m=Trends&a=zan&name=" + phone + "&blogid=" + id;
        }
        // LikeCallback receives the URL and the tapped TextView.
        OkHttpUtils.get().url(url).build().connTimeOut(7000).readTimeOut(10000).writeTimeOut(10000)
                .execute(new LikeCallback(this, url, view));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            // Only the first result, the write permission, decides; on refusal the avatar gets the
            // default image and the background is left as it is.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showAvatars();
            } else {
                myFace.setBackground(getResources().getDrawable(R.drawable.logo_xian));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picker, whatever its request code.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        photoPicker.setResultListener(new CircleInfoCallback(this));
        // Result 3 comes from the detail and publish screens after a change.
        if (resultCode == 3) {
            // Going back to page 1 makes onCircleListLoaded rebuild the list instead of appending
            // to it.
            page = 1;
            loadTrends(phone);
        }
    }

    /**
     * Holder built fresh for each row and never stored as a tag, so rows are not recycled.
     */
    private static class CircleViewHolder {
        private ImageView faceView;
        private TextView nameView;
        private TextView timeView;
        private TextView fromView;
        private TextView titleView;
        private TextView contentView;
        private NoScroolGridView pictureGrid;
        private TextView likeView;
        private TextView replyView;
    }

    /**
     * Rows of type "huati" are circle topics (title and "来自" circle shown); the others are
     * posts.
     */
    class CircleAdapter extends BaseAdapter {

        final CircleActivity activity = CircleActivity.this;

        @Override
        public int getCount() {
            return circleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return circleItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position, so listeners and visibility settings never
            // carry over from another item.
            View view = View.inflate(CircleActivity.this, R.layout.item_circle_list, null);
            CircleViewHolder holder = new CircleViewHolder();
            holder.faceView = (ImageView) view.findViewById(R.id.iv_face);
            holder.nameView = (TextView) view.findViewById(R.id.tv_nickname);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.fromView = (TextView) view.findViewById(R.id.tv_from_circle);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.contentView = (TextView) view.findViewById(R.id.tv_content);
            holder.pictureGrid = (NoScroolGridView) view.findViewById(R.id.gv_picture);
            holder.likeView = (TextView) view.findViewById(R.id.tv_like);
            holder.replyView = (TextView) view.findViewById(R.id.tv_reply);

            CircleAll.ListBean item = circleItems.get(position);
            // Flags worked out once per row: topic chooses the fields and listeners, hasFace the
            // avatar source and its listener, and liked the heart icon and the like listener.
            boolean topic = "huati".equals(item.getType());
            boolean hasFace = item.getFace() != null && !"".equals(item.getFace());
            boolean liked = "yes".equals(item.getIszan());

            if (hasFace) {
                // Avatar paths are server-relative and get the image host prepended.
                imageLoader.displayImage("http://www.appserver.example" + item.getFace(),
                        holder.faceView, MyApp.instance.displayOptions);
            } else {
                holder.faceView.setBackground(getResources().getDrawable(R.drawable.logo_xian));
            }
            holder.nameView.setText(item.getNickname());
            holder.timeView.setText(DateUtils2.formatTime(item.getDateline()));
            holder.contentView.setText(item.getMessage());
            holder.likeView.setText(item.getZannum());
            holder.replyView.setText(item.getReplynum());
            if (liked) {
                android.graphics.drawable.Drawable drawable = getResources().getDrawable(R.drawable.love_yes);
                // setCompoundDrawables needs bounds, so the icon is sized to its own minimum size
                // before it is placed left of the count.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.likeView.setCompoundDrawables(drawable, null, null, null);
            }
            if (item.getPic() != null && !item.getPic().isEmpty()) {
                holder.pictureGrid.setVisibility(View.VISIBLE);
                // The row's picture paths are copied into a new list for its grid; a missing or
                // empty list hides the grid.
                holder.pictureGrid.setAdapter(new PictureAdapter(new ArrayList<String>(item.getPic())));
            } else {
                holder.pictureGrid.setVisibility(View.GONE);
            }

            // Topics show their title and source circle and send taps to the topic screens; posts
            // hide both and use the post listeners.
            if (topic) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(item.getSubject());
                holder.fromView.setVisibility(View.VISIBLE);
                holder.fromView.setText(item.getTagname());
                holder.fromView.setOnClickListener(new OpenCircleInfoListener(this, item));
                holder.faceView.setOnClickListener(hasFace ? new OpenFaceUrlListener(this, item)
                        : new OpenDefaultFaceListener(this));
                holder.nameView.setOnClickListener(new OpenFriendInfoListener(this, item));
                holder.contentView.setOnClickListener(new OpenTopicDetailListener(this, item));
                // liked chooses between two listeners, so a row that is already liked never gets
                // the praise listener.
                holder.likeView.setOnClickListener(liked ? new AlreadyLikedToastListener(this)
                        : new PraiseClickListener(this, item));
            } else {
                holder.titleView.setVisibility(View.GONE);
                holder.fromView.setVisibility(View.GONE);
                holder.faceView.setOnClickListener(hasFace ? new OpenBigFaceListener(this, item)
                        : new OpenDefaultBigFaceListener(this));
                holder.nameView.setOnClickListener(new OpenFriendDeleteListener(this, item));
                holder.contentView.setOnClickListener(new OpenTopicDetailFirstListener(this, item));
                holder.likeView.setOnClickListener(liked ? new AlreadyPraisedToastListener(this)
                        : new PraiseViewClickListener(this, item));
            }
            // Both row kinds share the same reply listener, which receives the row's item.
            holder.replyView.setOnClickListener(new OpenTopicDetailForResultListener(this, item));
            return view;
        }
    }

    /**
     * The pictures of one row; a tap opens them full screen at that position.
     */
    class PictureAdapter extends BaseAdapter {

        /**
         * Lets listeners built with this adapter, such as PictureClickListener, reach the
         * activity.
         */
        final CircleActivity activity = CircleActivity.this;
        final List<String> items;

        PictureAdapter(ArrayList<String> items) {
            // Holds the copy made in CircleAdapter, not the item's own list.
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(CircleActivity.this, R.layout.item_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            // Picture paths get the host plus "/ipaa" prepended, a different base from the one
            // used for avatars.
            imageLoader.displayImage("http://www.portal.example/ipaa" + items.get(position),
                    imageView, MyApp.instance.displayOptions);
            // PictureClickListener receives this adapter and the picture's position within the
            // row.
            imageView.setOnClickListener(new PictureClickListener(this, position));
            return view;
        }
    }
}
