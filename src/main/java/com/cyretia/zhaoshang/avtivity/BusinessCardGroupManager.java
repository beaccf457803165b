/*
 * Lists the current user's card groups and lets the user add or delete one. loadGroups requests
 * the list using the phone stored in prefs, and showGroups parses the JSON and installs a
 * GroupAdapter when the status is "ok". Each row click goes to a GroupItemClickListener along with
 * the row position. showGroupMenu opens a popup whose delete item passes that position on to
 * deleteGroup, which looks up the group id in the shared groups list. Adding goes through a dialog
 * whose confirm listener is given the name EditText.
 */
package com.cyretia.zhaoshang.avtivity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CardMyGroupBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class BusinessCardGroupManager extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_glfz_back)
    private ImageView ivBack;
    @ViewInject(R.id.tv_new_card)
    private TextView tvNewCard;
    @ViewInject(R.id.lv_group)
    ListView groupListView;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rlTitle;
    /**
     * Replaced on every successful showGroups call.
     */
    GroupAdapter groupAdapter;
    PopupWindow popupWindow;
    /**
     * The activity and the adapter hold this same list. deleteGroup indexes it with row positions,
     * so it must match what the ListView shows.
     */
    List<CardMyGroupBean.ListBean> groups;
    private String grpId = "";
    private CardMyGroupBean groupBean;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_card_group_manager;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvNewCard.setOnClickListener(this);
    }

    @Override
    protected void initView2() {
        loadGroups();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_glfz_back:
                finish();
                break;
            case R.id.tv_new_card:
                showAddGroupDialog();
                break;
        }

    }

    /**
     * The EditText is passed to the confirm listener rather than read here, so the name is taken
     * when the button is pressed.
     */
    private void showAddGroupDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_card_new_group, null);
        builder.setView(linearLayout);
        builder.setTitle("添加分组");
        final EditText etGroupName = (EditText) linearLayout.findViewById(R.id.et_group_name);
        builder.setNegativeButton("取消", new DialogCancelListener(this));
        builder.setPositiveButton("确定", new CreateGroupListener(this, etGroupName));
        builder.show();
    }

    /**
     * The user's phone comes from the inherited prefs. When no phone is stored, the query
     * parameter is empty.
     */
    final void loadGroups() {
        OkHttpUtils
                .get()
                .url("http://www.card-service.example/ipaa/uh.php?g=Uh&m=Card&a=group_list&name=" + prefs.getString("phone", ""))
                .build()
                .connTimeOut(7000)
                .readTimeOut(7000)
                .writeTimeOut(7000)
                .execute(new GroupManagerCallback(this));
    }


    /**
     * A null data argument reuses the previous groupBean. Only status "ok" installs a new adapter,
     * and any other status leaves the current list on screen.
     */
    void showGroups(String data) {
        if (data != null) {
            groupBean = JsonUtil.fromJson(data, CardMyGroupBean.class);
        }
        if (groupBean.getStatus().equals("ok")) {
            groups = groupBean.getList();
            groupAdapter = new GroupAdapter(groups);
            groupListView.setAdapter(groupAdapter);
        }
    }

    /**
     * Reuses the card-delete popup layout with a "delete group" label. The row position is
     * captured in the delete listener, and the same centering arithmetic as the card detail screen
     * gives xPos = display width / 2.
     */
    void showGroupMenu(final int position) {
        View popup = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.popview_card_delete, null);
        TextView tvdel, tvdis;
        tvdel = (TextView) popup.findViewById(R.id.tv_card_delete);
        tvdis = (TextView) popup.findViewById(R.id.tv_card_dismiss);
        tvdel.setText("删除组");
        popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new GroupManagerTouchListener(BusinessCardGroupManager.this));
        popupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(cd);
        int xPos = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2
                - popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(rlTitle, xPos, 0);
        tvdel.setOnClickListener(new GroupDeleteClickListener(BusinessCardGroupManager.this, position));
        tvdis.setOnClickListener(new GroupManagerDismissListener(BusinessCardGroupManager.this));

    }

    /**
     * position must lie in 0..groups.size() - 1, or get throws. Read and write timeouts are 10000
     * ms, and the position is also handed to GroupDeleteCallback.
     */
    final void deleteGroup(final int position) {
        Log.e("delete", "经过");
        OkHttpUtils
                .get()
                .url("http://www.card-service.example/ipaa/uh.php?g=Uh&m=Card&a=del_group&name=" + prefs.getString("phone", "") + "&grpid=" + groups.get(position).getGrpid())
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new GroupDeleteCallback(this, position));
    }

    /**
     * Rows are read by position straight from groups. getItem and getItemId return fixed values,
     * so nothing here relies on them.
     */
    class GroupAdapter extends BaseAdapter {
        BusinessCardGroupManager outer = BusinessCardGroupManager.this;
        List<CardMyGroupBean.ListBean> groups;

        public GroupAdapter(List<CardMyGroupBean.ListBean> groups) {
            this.groups = groups;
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

        /**
         * The holder is created only for a new row, but the views are looked up on every bind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.listview_business_selector, null);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_popup_item);
            viewHolder.textLayout = (RelativeLayout)convertView.findViewById(R.id.rl_text);
            viewHolder.nameText.setText(groups.get(position).getGrpname());
            viewHolder.nameText.setGravity(Gravity.CENTER);
            viewHolder.textLayout.setBackgroundColor(getResources().getColor(R.color.white));
            // The click listener is set again on every bind, so a recycled row reports its current
            // position and not the one it was first created for.
            viewHolder.textLayout.setOnClickListener(new GroupItemClickListener(this,position));
            return convertView;
        }

        class ViewHolder {
            TextView nameText;
            RelativeLayout textLayout;
        }
    }


}
