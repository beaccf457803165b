/*
 * Puts the topic detail screen into reply mode for one message. It stores the message's pid in
 * replyTag and its text in replyMessageId, then shows the send bar, clears the input and raises
 * the keyboard.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.cyretia.zhaoshang.bean.TopicDetial;
import com.cyretia.zhaoshang.util.KeyboardUtils;

class TopicMessageReplyListener implements View.OnClickListener {

    final ActivityTopicDetial.TopicMessageAdapter adapter;
    final TopicDetial.MessagesBean message;

    TopicMessageReplyListener(ActivityTopicDetial.TopicMessageAdapter adapter1, TopicDetial.MessagesBean argument) {
        adapter = adapter1;
        message = argument;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.replyTag = message.getPid();
        adapter.activity.replyMessageId = message.getMessage();
        adapter.activity.sendLayout.setVisibility(View.VISIBLE);
        adapter.activity.judgeInput.setText("");
        // The hint names the sender, so a message from Tom gives 回复Tom:.
        adapter.activity.judgeInput.setHint("回复" + message.getFromnickname() + ":");
        // Focus goes to the cleared field before the keyboard call, so typing lands there.
        adapter.activity.judgeInput.requestFocus();
        KeyboardUtils.toggleInputMethod(adapter.activity);
    }

}
