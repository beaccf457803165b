/*
 * Validates the feedback form on click and passes the trimmed title and content to submitFeedback
 * only when both are non-empty.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class FeedbackSubmitListener implements View.OnClickListener {
    
    final FeedbackActivity activity;
    
    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        String title = activity.titleInput.getText().toString().trim();
        String content = activity.messageInput.getText().toString().trim();
        // The title is checked before the content, so a form with both fields blank reports only
        // the missing title. Whitespace-only input counts as empty after trimming.
        if(TextUtils.isEmpty(title)) {
            Toast.makeText(activity,"请填写问题标题！",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(content)){
            Toast.makeText(activity,"请填写遇到的问题和建议！",Toast.LENGTH_SHORT).show();
        }else{
            activity.submitFeedback(title,content);
        }
    }
    
}
