/*
 * Business-card home screen: it prepares recognition data files on external storage, fetches the
 * user's cards from a server, shows them in a letter-indexed list, and starts capture or
 * recognition of new cards. On setup, initView2 copies the bundled assets to the SD card whenever
 * the bundled version text differs from the stored copy. loadCardList requests the card list
 * through OkHttpUtils. parseCardList turns the JSON into sorted "name id" strings in pinyinArray,
 * and CardListAdapter joins those strings back to the beans to build rows. Tapping the title, or
 * choosing context-menu item 3, opens a group popup that loadGroupList and parseGroupList fill,
 * with popupMode deciding which list view gets the adapter. Picked or captured images come back
 * through onActivityResult, are downscaled to a JPEG, and are passed on to a recognizer or to
 * BucardRunner.
 */
package com.cyretia.zhaoshang.avtivity;

import android.Manifest;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalbelia.lisence.Common;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CardList;
import com.cyretia.zhaoshang.bean.CardListBean;
import com.cyretia.zhaoshang.bean.CardMyGroupBean;
import com.cyretia.zhaoshang.bean.DeleteBean;
import com.cyretia.zhaoshang.bean.Hanzi;
import com.cyretia.zhaoshang.fontlistview.GenericLetterAdapter;
import com.cyretia.zhaoshang.fontlistview.LetterListView;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.FileUtil;
import com.cyretia.zhaoshang.util.HanziComparator;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.util.PinyinUtils;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import dalbelia.BusinessCard.android.AuthService;

/**
 * 名片首页
 */
public class BusinessCard extends BaseActivity implements View.OnClickListener {
    /**
     * Anchor for the full-screen add-group popup, which drops down under the title bar.
     */
    @ViewInject(R.id.rl_title)
    private RelativeLayout titleLayout;
    /**
     * Group list inside the title popup. Only showGroupPopup sets it, so parseGroupList in "list"
     * mode relies on that popup having been built first.
     */
    private NoScroolListView groupListView;
    /**
     * Group list inside the add-group popup. showAddGroupPopup sets it, and parseGroupList fills
     * it when popupMode is "add".
     */
    private ListView popupListView;
    /**
     * Directory under the SD root that receives the recognition data files. initView2 builds it
     * from the same prefix as sdRootPath and keeps the trailing slash so file names can be
     * appended directly.
     */
    String cardDirPath;
    String sdRootPath;
    @ViewInject(R.id.iv_businesscard_back)
    private ImageView backButton;
    @ViewInject(R.id.ll_smsb)
    private LinearLayout smsLayout;
    @ViewInject(R.id.ll_xzsb)
    private LinearLayout xzLayout;
    @ViewInject(R.id.iv_mp_search)
    private ImageView searchButton;
    @ViewInject(R.id.letterListView)
    private LetterListView letterListView;
    private CardListAdapter adapter;
    /**
     * Path of the image being processed. It is set from the picker result for request 9; on
     * request 1, a null value is replaced by the newest MediaStore image.
     */
    private String cameraPath;
    AuthService.authBinder authBinder;

    /**
     * One entry per card from the latest list response, holding the pinyin initial and a "name id"
     * string used for sorting.
     */
    private List<Hanzi> hanziList;
    /**
     * Sorted "name id" strings. The adapter constructor walks them until the first null. onCreate
     * fills the array with 100 empty slots so the first adapter is built empty before any response
     * arrives.
     */
    private String[] pinyinArray;
    /**
     * Last parsed card-list response. The adapter reads its list to recover position, company and
     * picture for each sorted entry.
     */
    private CardListBean cardListBean;
    private List<CardList> cardList;
    private List<DeleteBean> deleteList = new ArrayList<DeleteBean>();
    @ViewInject(R.id.tv_businesscard)
    TextView titleView;
    /**
     * Single popup slot shared by both group popups. Each open replaces it, and the toggle checks
     * close whichever popup is showing.
     */
    PopupWindow popupWindow;
    String licenseKey = "YOUR_LICENSE_KEY";
    int selectedPosition = -1;
    /**
     * Sent as grpid with the card-list request; the empty default sends an empty grpid.
     */
    String groupId = "";
    /**
     * Chooses which popup the group response fills: "list" for the title popup, "add" for the
     * add-group popup. Any other value leaves both untouched.
     */
    String popupMode = "";
    String groupName = "";
    private Common sdkCommon = new Common();

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_card;
    }

    @Override
    protected void initListener() {
        // All five header and action views route to onClick, which switches on the view id.
        backButton.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        xzLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
        searchButton.setOnClickListener(this);

    }

    @Override
    protected void initView2() {
        cardDirPath = sdkCommon.getSDPath() + "/AndroidWT/BuCard/";
        sdRootPath = sdkCommon.getSDPath() + "/AndroidWT";

        // Reads the bundled version text into a String for comparison with the stored copy.
        try {
            InputStream in = getAssets().open("bucard/version.txt");
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            String versionName = new String(buffer);

            String versiontxt = "";
            String sdPath = sdkCommon.getSDPath();
            // Without an SD path nothing is compared or copied; the early return skips the rest of
            // this setup.
            if (sdPath == null || sdPath.equals("")) {
                return;
            }

            String path = cardDirPath + "version.txt";
            // If the SD copy is missing, versiontxt stays empty, so the comparison below fails and
            // a copy is triggered, which is what happens on first launch.
            File destFile = new File(path);
            if (destFile.exists()) {
                FileReader fr = new FileReader(path);
                BufferedReader br = new BufferedReader(fr);
                String line = "";
                line = br.readLine();
                while (line != null) {
                    versiontxt += line;
                    line = br.readLine();
                }
                br.close();
                fr.close();
            }

            // Any difference between the bundled and stored version recopies every asset.
            // version.txt is itself among the copied files, so the next launch finds the two equal
            // and skips the copy. Example: bundled "2" against stored "1" copies; "2" against "2"
            // does nothing.
            if (!versionName.equals(versiontxt)) {
                File file = new File(sdRootPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                copyBucardAssets();
                copyPntLibrary();
                System.out.println("Copy assets files. versionName:"
                        + versionName + " versiontxt:" + versiontxt);
            }

        } catch (Exception ex) {
            // A failure during the check or during the merged-library copy is only printed; the
            // activity carries on with whatever files already exist.
            ex.printStackTrace();
        }

    }

    /**
     * Concatenates the named assets from the bucard folder, in array order, into one file under
     * BuCard, deleting any existing file of that name first. Each part is streamed through a 1 KB
     * buffer, and an IOException from any part propagates to the caller.
     */
    public void mergeAssetsToFile(String[] fileNames, String resFileName)
            throws IOException {
        String dir = new Common().getSDPath() + "/AndroidWT/BuCard/" + resFileName;
        File destFile = new File(dir);
        if (destFile != null && destFile.exists() && destFile.isFile()) {
            destFile.delete();
        }

        FileOutputStream resOutStream = new FileOutputStream(dir);
        byte[] buffer = new byte[1024];
        for (int i = 0; i < fileNames.length; i++) {
            InputStream inputStream = getAssets().open("bucard/" + fileNames[i]);
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                resOutStream.write(buffer, 0, len);
            }
            resOutStream.flush();
            inputStream.close();
        }
        resOutStream.close();
    }

    /**
     * The library ships as two assets, which are joined part 1 then part 2 into the single file
     * pntWTPENPDABC.lib. Swapping the order would produce a different file.
     */
    private void copyPntLibrary() throws IOException {
        String[] fileNames = new String[]{"pntWTPENPDABC1.lib",
                "pntWTPENPDABC2.lib"};
        mergeAssetsToFile(fileNames, "pntWTPENPDABC.lib");
    }

    /**
     * Copies each listed asset to BuCard under its own name, deleting an old copy first. A failure
     * on one file is printed and the loop moves on, so the remaining files are still copied.
     */
    private void copyBucardAssets() {
        String path = new Common().getSDPath() + "/AndroidWT/BuCard/";
        String[] assetFileNames = new String[]{"Address.txt",
                "thocr_Driver_License.lib", "THOCR_LP.lib", "THOCR_pspt.lib",
                "version.txt", "wtdate.lsc", "wtversion.lsc",
                "wintonexingkai.lib"};
        for (int i = 0; i < assetFileNames.length; i++) {
            String destFileName = path + assetFileNames[i];
            // The directory check runs on every pass but only creates the directory the first
            // time.
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            File destFile = new File(destFileName);
            if (destFile.exists()) {
                destFile.delete();
            }
            try {
                InputStream in = getAssets().open("bucard/" + assetFileNames[i]);
                FileOutputStream out = new FileOutputStream(destFileName);
                byte[] buffer = new byte[1024];
                int readBytes = 0;
                // Copying stops as soon as read returns 0 or -1 bytes.
                while ((readBytes = in.read(buffer)) > 0) {
                    out.write(buffer, 0, readBytes);
                }
                out.flush();
                out.close();
                in.close();
            } catch (Exception ex) {
                System.out.println(assetFileNames[i] + "is not fount");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With 100 null slots, the adapter constructor breaks on its first entry. The adapter
        // built below therefore starts empty and never reads cardListBean, which is still null
        // here.
        pinyinArray = new String[100];
        // The request runs asynchronously; the empty list shown now is replaced once the response
        // is parsed.
        loadCardList();
        adapter = new CardListAdapter();
        letterListView.setAdapter(adapter);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Item id 3 switches popupMode to "add" before the popup opens, so the group response
            // fills the add-group list. Selecting it again while a popup is showing only closes
            // that popup.
            case 3:
                popupMode = "add";
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showAddGroupPopup();
                }
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Builds a full-screen add-group popup under the title bar, reusing the group popup layout
     * with its header text changed, and then requests the groups. Because popupMode is already
     * "add", the response fills popupListView.
     */
    private void showAddGroupPopup() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.card_popview_item2, null);
        TextView allListView = (TextView) view.findViewById(R.id.tv_all_list);
        allListView.setText("添加分组");
        TextView groupManagerView = (TextView) view.findViewById(R.id.tv_manager_group);
        popupListView = (ListView) view.findViewById(R.id.popup_listview);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new PopupOutsideTouchListener(this));
        popupWindow.setFocusable(true);

        // Translucent black backdrop, alpha 0xb0, behind the popup content.
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(cd);
        int xoff = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(titleLayout, xoff, 0);
        groupManagerView.setOnClickListener(new GroupManagerOpenClickListener(this));
        // Called after the popup exists, so the response has a list view to fill.
        loadGroupList();
    }


    /**
     * Requests the user's cards using the stored phone number and the current groupId, with a
     * 7-second connect timeout and 10-second read and write timeouts. The response is handed to
     * CardInfoCallback.
     */
    final void loadCardList() {
        OkHttpUtils.get().url("http://www.bizcard.example/ipaa/uh.php?g=Uh&m=Card&a=card_list&name=" + prefs.getString("phone", "") + "&grpid=" + groupId)
                .build().connTimeOut(7000).readTimeOut(10000).writeTimeOut(10000).execute(new CardInfoCallback(this));
        Log.e("aaaaaaaa",
                "数据地址==http://www.bizcard.example/ipaa/uh.php?g=Uh&m=Card&a=card_list&name=" + prefs.getString("phone", "") + "&grpid=" + groupId);
    }

    /**
     * Turns a card-list JSON string into the sorted pinyinArray and a fresh adapter. A null string
     * is ignored, and a status other than "ok" hides the letter list. Each card becomes a Hanzi
     * whose pinyin field holds the trimmed name, a space and the id. Example: name " 张三 " with id
     * 42 gives "张三 42", so the id can later be split off at the last space even when the name
     * contains spaces.
     */
    public void parseCardList(String result) {
        if (result != null) {
            cardListBean = JsonUtil.parse(result, CardListBean.class);
            if ("ok".equals(cardListBean.getStatus())) {
                hanziList = new ArrayList<>();
                letterListView.setVisibility(View.VISIBLE);
                for (int i = 0; i < cardListBean.getList().size(); i++) {
                    Log.e("hhhhhhhhhhhhh", "cardListBean" + cardListBean.toString() + "长度为==" + cardListBean.getList().size());
                    Hanzi hanzi = new Hanzi();
                    hanzi.setFirst(PinyinUtils.getPinyinInitial(cardListBean.getList().get(i).getUname().trim()));
                    Log.i("hhhhhhhhhhhhh", "*" + cardListBean.getList().get(i).getUname().trim());
                    hanzi.setPinyin(cardListBean.getList().get(i).getUname().trim() + ' ' + cardListBean.getList().get(i).getId());
                    hanziList.add(hanzi);
                }

                // The array is resized to exactly the card count, replacing the 100-slot
                // placeholder, so the adapter loop ends at its length rather than at a null.
                pinyinArray = new String[cardListBean.getList().size()];
                // Sorting with HanziComparator happens before the copy, so the order of
                // pinyinArray is the display order.
                Collections.sort(hanziList, new HanziComparator());
                for (int i = 0; i < hanziList.size(); i++) {
                    Log.i("hhhhhhhhhhhhh", "***" + hanziList.get(i).getPinyin());
                    pinyinArray[i] = hanziList.get(i).getPinyin();
                }
                // A new adapter is needed because its constructor is where the sorted strings are
                // joined back to the beans.
                adapter = new CardListAdapter();
                letterListView.setAdapter(adapter);
            } else {
                letterListView.setVisibility(View.GONE);
                Log.e("xxx", "经过1111");
            }
        }
    }

    /**
     * Adapter for the letter list. Its constructor rebuilds the activity's cardList from
     * pinyinArray and cardListBean. Section header rows are CardList objects tagged "letter" in
     * their first field.
     */
    class CardListAdapter extends GenericLetterAdapter {
        /**
         * Outer activity, reachable from code that holds only the adapter.
         */
        BusinessCard businessCard = BusinessCard.this;

        private static final String LETTER_TAG = "letter";

        private HashMap<Integer, Boolean> hiddenPositions = new HashMap<Integer, Boolean>();

        @Override
        public boolean isSection(Object o) {
            return isLetterItem((CardList) o);
        }

        @Override
        public Object getSectionItem(char letter) {
            return createLetterItem(letter);
        }

        @Override
        public String getDisplayName(Object section) {
            return getDisplayName((CardList) section);
        }

        /**
         * For each sorted entry, the id after the last space is matched against every bean id.
         * Each match adds a CardList with the sorted index, the name before that space, and the
         * bean's position, company, picture and id. Example: "张三 42" matches the bean with id "42"
         * and yields the name "张三". Duplicate ids in the response add one row per matching bean.
         * The constructor replaces the activity's cardList field.
         */
        public CardListAdapter() {
            // 存放取出后拼装好的对象
            cardList = new ArrayList<CardList>();
            for (int i = 0; i < pinyinArray.length; i++) {
                // A null marks the end of the filled entries; only the 100-slot placeholder from
                // onCreate contains nulls.
                if (pinyinArray[i] == null) {
                    break;
                }
                for (int j = 0; j < cardListBean.getList().size(); j++) {
                    if (pinyinArray[i].substring(pinyinArray[i].lastIndexOf(' ') + 1).equals(cardListBean.getList().get(j).getId())) {
                        CardList cardItem = new CardList(String.valueOf(i),
                                pinyinArray[i].substring(0, pinyinArray[i].lastIndexOf(' ')), cardListBean.getList().get(j).getPosition(),
                                cardListBean.getList().get(j).getCompany(), cardListBean.getList().get(j).getPic(),
                                cardListBean.getList().get(j).getId());
                        cardList.add(cardItem);
                    }
                }
            }

            setData(cardList);
        }

        // 在小标签中显示的文字
        public String getDisplayName(CardList item) {
            return item.getI2();
        }

        /**
         * Header rows carry the tag, the letter as display text, and empty strings elsewhere.
         * Their empty picture path means getItemView never loads an image for them.
         */
        public CardList createLetterItem(char letter) {
            return new CardList(LETTER_TAG, String.valueOf(letter), "",
                    "", "", "");
        }

        public boolean isLetterItem(CardList item) {
            return item.getI().equals(LETTER_TAG);
        }

        @Override
        public View getSectionView(int position, View convertView,
                                   ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                TextView view = new TextView(BusinessCard.this);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setBackgroundColor(getResources().getColor(R.color.business_activity_back));
                view.setPadding(DensityUtil.dipToPx(BusinessCard.this, 12), 0, 0, 0);
                v = view;
            }
            ((TextView) v).setText(((CardList) items.get(position)).getI2());
            return v;
        }

        public List<CardList> getItems() {
            return items;
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            View convertView1 = View.inflate(BusinessCard.this, R.layout.item_business_card, null);
            TextView card_name = (TextView) convertView1.findViewById(R.id.tv_business_card_name);
            TextView card_position = (TextView) convertView1.findViewById(R.id.tv_business_card_position);
            TextView card_company = (TextView) convertView1.findViewById(R.id.tv_business_card_company);
            ImageView card_pic = (ImageView) convertView1.findViewById(R.id.iv_business_card_pic);
            LinearLayout card_item = (LinearLayout) convertView1.findViewById(R.id.ll_businesscard);
            Log.e("aaaaaaaaaa", items.toString());
            Log.e("hhhhhhhhh", "长度对比==" + items.size() + "VS" + "   " + cardListBean.getList().size());
            card_name.setText(((CardList) items.get(position)).getI2());
            card_position.setText(((CardList) items.get(position)).getPositon());
            if (((CardList) items.get(position)).getCompany().contains(",")) {
                card_company.setText(((CardList) items.get(position)).getCompany().split(",")[0]);
            } else {
                card_company.setText(((CardList) items.get(position)).getCompany());
            }
            Log.e("cardpath", "http://www.bizcard.example" + ((CardList) items.get(position)).getPic());
            Log.e("hhhhhhhhhhhhh", "ppppppppp" + ((CardList) items.get(position)).getPic());
            if (!"".equals(((CardList) items.get(position)).getPic())) {
                imageLoader.displayImage("http://www.bizcard.example" + ((CardList) items.get(position)).getPic(), card_pic, MyApp.instance.displayOptions);
            }

            // Positions the parent class records as sections are drawn as headers: the picture is
            // hidden, the name stretches across the row, and no click or context-menu listener is
            // attached. Only card rows respond to taps and long presses.
            if (sectionPositions.contains(position)) {
                card_pic.setVisibility(View.GONE);
                convertView1.setBackgroundColor(getResources().getColor(R.color.business_activity_back));
                card_name.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                card_name.setText(((CardList) items.get(position)).getI2());
            } else {
                // Each listener gets this adapter and the row position, so it can look the row up
                // in items.
                card_item.setOnClickListener(new CardItemClickListener(this, position));
                card_item.setOnCreateContextMenuListener(new CardContextMenuListener(this, position));
            }
            return convertView1;
        }

        @Override
        public Object getItem(int position) {
            // Positions index the merged list, headers included.
            return items.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    /**
     * Title-bar popup with an "all" entry, a group-manager entry and the group list. Its height
     * wraps the content until parseGroupList caps it. The group list is filled later by
     * parseGroupList, because popupMode is "list" when this opens.
     */
    private void showGroupPopup(TextView titleView) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.card_popview_item, null);
        TextView allListView = (TextView) view.findViewById(R.id.tv_all_list);
        TextView groupManagerView = (TextView) view.findViewById(R.id.tv_manager_group);
        groupListView = (NoScroolListView) view.findViewById(R.id.popup_listview);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new BusinessCardTouchListener(this));
        popupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(cd);
        int xoff = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(titleView, xoff, 0);
        allListView.setOnClickListener(new ResetFilterClickListener(this));
        groupManagerView.setOnClickListener(new GroupManagerFinishClickListener(this));
    }

    /**
     * Shows one centered text row per group name, and sends each row's click to a
     * GroupSelectListener carrying that row's position.
     */
    class GroupAdapter extends BaseAdapter {
        BusinessCard businessCard = BusinessCard.this;

        List<CardMyGroupBean.ListBean> groups;

        public GroupAdapter(List<CardMyGroupBean.ListBean> list) {
            groups = list;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // The holder is created once per inflated row and recovered from the tag when the row
            // is recycled.
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = View.inflate(context, R.layout.listview_business_selector2, null);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.popupItemView = (TextView) convertView.findViewById(R.id.tv_popup_item);
            holder.popupItemView.setText(groups.get(position).getGrpname());
            holder.popupItemView.setGravity(Gravity.CENTER);
            // A new listener is set on every bind with the current position, so recycled rows act
            // on their new group.
            holder.popupItemView.setOnClickListener(new GroupSelectListener(this, position));
            return convertView;
        }

        class GroupViewHolder {
            TextView popupItemView;
        }
    }

    /**
     * Requests the user's groups with 7-second timeouts and passes the response to
     * CardListCallback. Callers set popupMode first, since parseGroupList uses it to pick the
     * target list.
     */
    private void loadGroupList() {
        OkHttpUtils.get().url("http://www.bizcard.example/ipaa/uh.php?g=Uh&m=Card&a=group_list&name=" + prefs.getString("phone", ""))
                .build().connTimeOut(7000).readTimeOut(7000).writeTimeOut(7000).execute(new CardListCallback(this));
    }

    private List<CardMyGroupBean.ListBean> groupList;

    /**
     * Takes a group JSON string; a null string or a status other than "ok" changes nothing. In
     * "list" mode, more than three groups fix the popup height at 300 dp, so 5 groups give 300 dp
     * while 3 wrap their content. In "add" mode the full-screen popup's list simply gets the
     * adapter.
     */
    final void parseGroupList(String totalResults) {
        CardMyGroupBean mg = null;
        if (totalResults != null) {
            mg = JsonUtil.parse(totalResults, CardMyGroupBean.class);
        }
        if (mg != null && "ok".equals(mg.getStatus())) {
            groupList = mg.getList();
            GroupAdapter groupAdapter = new GroupAdapter(groupList);
            if ("list".equals(popupMode)) {
                if (groupList.size() > 3) {
                    popupWindow.setHeight(DensityUtil.dipToPx(this, 300));
                } else {
                    popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
                }
                groupListView.setAdapter(groupAdapter);
            } else if ("add".equals(popupMode)) {
                popupListView.setAdapter(groupAdapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_businesscard_back:
                finish();
                break;
            case R.id.tv_businesscard:
                // A title tap sets "list" mode and toggles the popup. loadGroupList runs even when
                // the tap only closed the popup.
                popupMode = "list";
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showGroupPopup((TextView) v);
                }
                loadGroupList();
                break;
            case R.id.iv_mp_search:
                startActivity(new Intent(this, BusinessCardSearch.class));
                break;
            case R.id.ll_smsb:
                //调用ContextCompat.checkSelfPermission判断是否有该权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //调用ActivityCompat.requestPermissions申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    // Without camera permission, the request is sent and the tap ends here; the
                    // user has to tap again after granting. Request code 1 here belongs to the
                    // permission result callback, not to onActivityResult.
                    return;
                }
                // The camera flow opens CameraActivity with the "camera" flag set.
                Intent intent = new Intent();
                intent.setClass(BusinessCard.this, CameraActivity.class);
                intent.putExtra("camera", true);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.ll_xzsb:
                // The gallery flow uses a chooser for any openable image. Request code 9 routes
                // the result to the picker branch of onActivityResult.
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                intent1.setType("image/*");
                startActivityForResult(Intent.createChooser(intent1,
                        "Select Picture"), 9);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            default:
                break;
        }
    }

    /**
     * Sorts external images by _id in descending order, so the first row is the most recently
     * inserted image, and returns its DATA column, index 1 in the projection. Returns null when
     * the query yields no rows. Because managedQuery is used, the activity manages the cursor's
     * lifecycle.
     */
    protected String queryLatestImagePath() {
        String[] IMAGE_PROJECTION = new String[]{
                MediaColumns._ID,
                MediaColumns.DATA,
        };
        Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, "_id desc");
        String cameraPath = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                cameraPath = cursor.getString(1);
            }
        }
        return cameraPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The picked image is resolved to a file path and decoded. It is then stretched to
            // exactly 1280x960 whatever its aspect ratio and written as an 80-quality JPEG into
            // the cache directory under the original file name, leaving the source file untouched.
            cameraPath = FileUtil.getRealPath(getApplicationContext(), uri);
            Bitmap bitmap = cameraPath == null ? null : BitmapFactory.decodeFile(cameraPath);
            // An unresolvable path or an undecodable file ends handling here with no message to
            // the user.
            if (bitmap == null) {
                return;
            }
            File file = new File(getCacheDir(), new File(cameraPath).getName());
            bitmap = Bitmap.createScaledBitmap(bitmap, 1280, 960, true);
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(CompressFormat.JPEG, 80, bos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bos != null) {
                        bos.flush();
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            cameraPath = file.getPath();
            // The cached path, and a name derived from its file name, are saved to prefs before
            // recognition starts.
            prefs.edit().putString("camera_path", cameraPath).apply();
            int begin = cameraPath.lastIndexOf("/");
            int end = cameraPath.length() -  1;
            String card_name = cameraPath.substring(begin + 1,end);
            prefs.edit().putString("card_name", card_name).apply();
            Log.e("xxxxxx====","xxxxxx===="+cameraPath);
            System.out.println("xxxxxx===="+cameraPath);
            // The cached copy is handed to BusinessCardRecognizer as its image path argument.
            BusinessCardRecognizer recognizer = new BusinessCardRecognizer(1, BusinessCard.this);
            recognizer.startRecognitionActivity(null, null, 0,0, cameraPath);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // When no path was recorded, the newest MediaStore image stands in for the capture. If
            // that file is missing, a retake toast is shown and nothing else happens.
            boolean isPathOk = true;
            if (cameraPath == null) {
                cameraPath = queryLatestImagePath();
                File file = new File(cameraPath);
                if (file.exists()) {
                    isPathOk = true;
                } else {
                    isPathOk = false;
                    Toast.makeText(getApplicationContext(), getString(R.string.toast_please_retake), Toast.LENGTH_SHORT).show();
                }
            }
            if (isPathOk) {
                // Unlike the picker branch, this overwrites the capture in place with the scaled
                // 1280x960 JPEG before its path is passed to BucardRunner.
                File file = new File(cameraPath);
                Bitmap bitmap = BitmapFactory.decodeFile(cameraPath);
                bitmap = Bitmap.createScaledBitmap(bitmap, 1280, 960, true);
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    bitmap.compress(CompressFormat.JPEG, 80, bos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (bos != null) {
                            bos.flush();
                            bos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(this, BucardRunner.class);
                intent.putExtra("path", cameraPath);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        }
        if (requestCode == 8 && resultCode == RESULT_OK) {
            // The recognition bundle stored under "GetRecogResult" is forwarded to BucardRunner as
            // "RecogValue".
            final Bundle bundle = data.getBundleExtra("GetRecogResult");
            Intent intent = new Intent(this, BucardRunner.class);
            intent.putExtra("RecogValue", bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
    }

    @Override
    protected void onResume() {
        // The auth service is bound on every resume, with BIND_AUTO_CREATE so the service is
        // created if it is not already running.
        super.onResume();
        // bind Auth service
        bindAuthService();
    }

    private void bindAuthService() {
        Intent intent = new Intent(BusinessCard.this, AuthService.class);
        bindService(intent, authServiceConnection, BIND_AUTO_CREATE);
    }


    /**
     * Connection passed to bindService. Its callbacks live in AuthServiceConnection, which
     * receives this activity.
     */
    public ServiceConnection authServiceConnection = new AuthServiceConnection(this);

    @Override
    protected void onRestart() {
        // Returning to this screen refetches the list. The adapter built here reflects the arrays
        // from the previous parse until the new response rebuilds it.
        super.onRestart();
        loadCardList();
        adapter = new CardListAdapter();
        letterListView.setAdapter(adapter);

        Log.e("BusinessCard..", "BusinessCard onRestart()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("BusinessCard..", "BusinessCard onDestroy()");
    }

}
