/*
 * Turns the friend list reply into the data MyFriendList displays. It parses the JSON, pairs each
 * nickname with its pinyin initial, sorts those pairs with HanziComparator, and copies the sorted
 * nicknames into names. Only after that does it attach a new FriendListAdapter to the letter list
 * view. hanziList and names are rebuilt from scratch on each "ok" reply.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.FriendList;
import com.cyretia.zhaoshang.bean.Hanzi;
import com.cyretia.zhaoshang.util.HanziComparator;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.PinyinUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;

class FriendListCallback2 extends StringCallback {
    final MyFriendList activity;

    FriendListCallback2(MyFriendList activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        activity.hideLoading();
        Log.i("MyFriendList", response);
        if (response != null) {
            activity.friendList = new FriendList();
            activity.friendList = JsonUtil.fromJson(response, FriendList.class);
            // hanziList is replaced before the status check, so a reply whose status is not "ok"
            // leaves it empty.
            activity.hanziList = new ArrayList<>();
            if ("ok".equals(activity.friendList.getStatus())) {
                for (int i = 0; i < activity.friendList.getList().size(); i++) {
                    Hanzi hanzi = new Hanzi();
                    // setFirst receives the initial used for ordering, while setPinyin stores the
                    // raw nickname, which is what ends up in names.
                    hanzi.setFirst(PinyinUtils.getPinyinInitial(((FriendList.ListBean) activity.friendList.getList().get(i)).getNickname()));
                    hanzi.setPinyin(((FriendList.ListBean) activity.friendList.getList().get(i)).getNickname());
                    activity.hanziList.add(hanzi);
                }
                Collections.sort(activity.hanziList, new HanziComparator());
                // names is sized from the server list, and hanziList holds one entry per list
                // item, so the copy loop fills every slot. With three friends, names gets three
                // nicknames in the order HanziComparator left them.
                activity.names = new String[activity.friendList.getList().size()];
                for (int j = 0; j < activity.hanziList.size(); j++) {
                    activity.names[j] = ((Hanzi) activity.hanziList.get(j)).getPinyin();
                }
                // The adapter is created only after names is complete, then set on the letter list
                // view.
                activity.adapter = activity.new FriendListAdapter();
                activity.letterListView.setAdapter(FriendListCallback2.this.activity.adapter);
                Log.i("MyFriendList", activity.hanziList.toString());
            }
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }
}
