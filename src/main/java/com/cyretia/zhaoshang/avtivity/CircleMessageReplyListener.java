/*
 * Puts the detail screen into reply mode for one circle message. It stores the message's cid in
 * replyNickname and its message text in replyMessageId, then shows the send bar, clears the input
 * and raises the keyboard.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.cyretia.zhaoshang.bean.CircleBean;
import com.cyretia.zhaoshang.util.KeyboardUtils;

class CircleMessageReplyListener implements View.OnClickListener {

    final ActivityTopicDetial.CircleMessageAdapter adapter;
    final CircleBean.MessagesBean message;

    CircleMessageReplyListener(ActivityTopicDetial.CircleMessageAdapter adapter1, CircleBean.MessagesBean argument) {
        adapter = adapter1;
        message = argument;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.replyNickname = message.getCid();
        adapter.activity.replyMessageId = message.getMessage();
        adapter.activity.sendLayout.setVisibility(View.VISIBLE);
        adapter.activity.judgeInput.setText("");
        // The hint names the sender, so replying to a message from Tom shows 回复Tom: in the empty
        // field.
        adapter.activity.judgeInput.setHint("回复" + message.getFromnickname() + ":");
        // Focus goes to the cleared input before the keyboard call, so typing lands in the reply
        // field.
        adapter.activity.judgeInput.requestFocus();
        KeyboardUtils.toggleInputMethod(adapter.activity);
    }

}
