/*
 * Shows the user's friends in a list split into letter sections, along with the number of pending
 * friend requests. Both are loaded by GET requests keyed on the stored phone number. initView2
 * requests the pending count, allocates the names array, starts the friend request and then builds
 * the adapter straight away. The adapter turns names and friendList into CardInfo rows, and
 * section headers are CardInfo entries whose company value equals the "letter" key.
 * onActivityResult reloads the friends on result codes 2 and 5; code 2 also clears the add text
 * and hides the add icon.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.FriendList;
import com.cyretia.zhaoshang.bean.FriendRequestSize;
import com.cyretia.zhaoshang.bean.Hanzi;
import com.cyretia.zhaoshang.fontlistview.CardInfo;
import com.cyretia.zhaoshang.fontlistview.LetterListView;
import com.cyretia.zhaoshang.fontlistview.LetterSectionAdapter;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的好友列表
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MyFriendList extends BaseActivity {


    @ViewInject(R.id.iv_friendlist_back)
    private ImageView backButton;


    @ViewInject(R.id.letterListView)
    LetterListView letterListView;

    // Fixed 100-slot array. The adapter constructor reads it in order and stops at the first null
    // slot.
    String[] names;
    FriendListAdapter adapter;

    @ViewInject(R.id.tv_add)
    TextView addText;

    @ViewInject(R.id.iv_add)
    ImageView addIcon;

    @ViewInject(R.id.rl_addlist)
    private RelativeLayout addLayout;

    // Rows built by the adapter constructor and passed to setData.
    private List<CardInfo> items;

    FriendRequestSize requestSize;
    FriendList friendList;

    List<Hanzi> hanziList;
    private ImageLoader imageLoader = ImageLoader.getInstance();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_friendlist;
    }

    @Override
    protected void beforeInit() {
    }

    @Override
    protected void initListener() {

        backButton.setOnClickListener(new FinishClickListener3(MyFriendList.this));
        addLayout.setOnClickListener(new OpenFriendRequestListener(MyFriendList.this));

    }

    @Override
    protected void initView2() {
        // 获取待处理数量
        loadWaitCount();
        // The array is new, so every slot is null when the adapter is built below. The
        // constructor's loop therefore stops at once and the adapter starts with no items.
        names = new String[100];
        // 获取好友信息列表
        loadFriends();
        adapter = new FriendListAdapter();
        letterListView.setAdapter(adapter);

    }

    private void loadFriends() {
        // Shows the loading view on every call, including reloads from onActivityResult.
        showLoading();
        OkHttpUtils.get().url("http://www.server.example/ipaa/uh.php?g=Uh&m=Friend&a=myfriend&name="
                + prefs.getString("phone", "")).build().connTimeOut(7 * 1000).readTimeOut(10 * 1000)
                .writeTimeOut(10 * 1000).execute(new FriendListCallback2(MyFriendList.this));
    }

    private void loadWaitCount() {
        // Requests the pending friend-request count. FriendRequestSizeCallback receives the
        // response.
        OkHttpUtils.get()
                .url("http://www.server.example/ipaa/uh.php?g=Uh&m=Friend&a=waitCount&name="
                        + prefs.getString("phone", "")).build().connTimeOut(7 * 1000).readTimeOut(10 * 1000)
                .writeTimeOut(10 * 1000).execute(new FriendRequestSizeCallback(MyFriendList.this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 clears the add text, hides the add icon and reloads the friends. Code 5 only
        // reloads, and any other code does nothing.
        if (resultCode == 2) {
            addText.setText("");
            addIcon.setVisibility(View.GONE);

            // 获取好友信息列表
            loadFriends();
        } else if(resultCode == 5){
            loadFriends();
        }
    }



    /**
     * 好友列表的适配器
     */
    class FriendListAdapter extends LetterSectionAdapter {

        final MyFriendList activity = MyFriendList.this;

        private static final String LETTER_KEY = "letter";

        /**
         * Walks names in order and compares each one with every friend's nickname. Each match adds
         * a CardInfo whose first argument is the name's index. For example, names {"Li", "Wang",
         * null} with friends Wang and Li give card "0" for Li and then card "1" for Wang. The rows
         * follow the order of names, and a nickname shared by two friends adds two cards.
         */
        public FriendListAdapter() {

            items = new ArrayList<CardInfo>();
            for (int i = 0; i < names.length; i++) {

                if (null == names[i]) {
                    break;
                } else {
                    Log.i("hhhhhhhhhhhhh", "###" + names[i] + "***********" + friendList.getList().size());
                    for (int j = 0; j < friendList.getList().size(); j++) {
                        if (names[i].equals(friendList.getList().get(j).getNickname())) {
                            CardInfo tempCard = new CardInfo(String.valueOf(i), names[i],
                                    friendList.getList().get(j).getNickname(), friendList.getList().get(j)
                                    .getFace(), friendList.getList().get(j)
                                    .getUid(), friendList.getList().get(j).getUsername());
                            items.add(tempCard);
                        }

                    }

                }


            }

            // Hands the built rows to the base adapter through setData.
            setData(items);

        }

        @Override
        public boolean isLetterItem(Object item) {
            return isLetterKey((CardInfo) item);
        }

        @Override
        public Object getSectionItem(char sectionChar) {
            return createLetterItem(sectionChar);
        }

        @Override
        public String keyOf(Object item) {
            return getItemKey((CardInfo) item);
        }

        @Override
        public Object getItem(int position) {

            return displayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Section grouping uses getCompany, through keyOf.
         */
        public String getItemKey(CardInfo item) {
            return item.getCompany();
        }

        /**
         * Builds a section placeholder with LETTER_KEY first, the letter second and empty strings
         * for the rest. isLetterKey recognises such placeholders by comparing getCompany with
         * LETTER_KEY.
         */
        public CardInfo createLetterItem(char letter) {
            return new CardInfo(LETTER_KEY, String.valueOf(letter), "", "", "", "");
        }

        public boolean isLetterKey(CardInfo item) {
            return item.getCompany().equals(LETTER_KEY);
        }

        @Override
        public View getSectionView(int position, View convertView, ViewGroup parent) {
            // A plain white TextView is created once and then reused through convertView.
            if (convertView == null) {
                convertView = new TextView(MyFriendList.this);
                ((TextView) convertView).setGravity(Gravity.CENTER_VERTICAL);
                convertView.setBackgroundColor(getResources().getColor(android.R.color.white));
            }
            ((TextView) convertView).setText(((CardInfo) displayList.get(position)).getCompany());
            return convertView;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, and convertView is ignored.
            convertView = View.inflate(MyFriendList.this, R.layout.friend_list_item, null);
            ImageView face = (ImageView) convertView.findViewById(R.id.iv_face);
            TextView name = (TextView) convertView.findViewById(R.id.iv_nickname);
            LinearLayout relampaLayout = (LinearLayout) convertView.findViewById(R.id.ll_friendlist);

            name.setText(((CardInfo) displayList.get(position)).getCompany());

            // 如果是首字符标签
            if (sectionPositions.contains(position)) {
                // Rows at section positions hide the face, take the section background and get no
                // click listener.
                face.setVisibility(View.GONE);
                convertView.setBackgroundColor(getResources().getColor(R.color.business_activity_back));
                name.setText(((CardInfo) displayList.get(position)).getCompany());
            } else {
                // 图标
                if (!((CardInfo) displayList.get(position)).getPhone().equals("")) {
                    imageLoader.displayImage("http://www.server.example" + ((CardInfo) displayList.get(position)).getPhone(),
                            face, MyApp.instance.displayOptions);// 设置图片
                } else {
                    face.setBackground(getResources().getDrawable(R.drawable.logo_xian));
                }
                relampaLayout.setBackground(new ColorDrawable(getResources().getColor(R.color.white)));
                // Each friend row gets a FriendDeleteClickListener2 that carries its position in
                // displayList.
                relampaLayout.setOnClickListener(new FriendDeleteClickListener2(FriendListAdapter.this,
                        position));
            }
            return convertView;
        }

    }




}
