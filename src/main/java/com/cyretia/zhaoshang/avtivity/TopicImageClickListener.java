/*
 * Opens CircleActivityBigPicture for a tapped topic image. The adapter's whole image list goes
 * into the bundle as imageUrl and the tapped index as position, so the viewer gets every URL plus
 * the one that was tapped.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class TopicImageClickListener implements View.OnClickListener {

    final ActivityTopicDetial.TopicImageAdapter adapter;
    final int position;

    TopicImageClickListener(ActivityTopicDetial.TopicImageAdapter adapter1, int argument) {
        adapter = adapter1;
        position = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, CircleActivityBigPicture.class);
        Bundle bundle = new Bundle();
        // The cast needs adapter.images to really be an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putStringArrayList("imageUrl", (ArrayList<String>) adapter.images);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
    }
}
