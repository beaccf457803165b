/*
 * Opens CircleActivityBigPicture for one image of a PictureAdapter. It passes the adapter's whole
 * url list under "imageUrl" and the tapped index under "position".
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class PictureClickListener implements View.OnClickListener {

    final CircleActivity.PictureAdapter parent;
    final int position;

    PictureClickListener(CircleActivity.PictureAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, CircleActivityBigPicture.class);
        Bundle bundle = new Bundle();
        // The cast needs parent.items to be an ArrayList at runtime; any other List type throws
        // ClassCastException.
        bundle.putStringArrayList("imageUrl", (ArrayList<String>) parent.items);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        parent.activity.startActivity(intent);
    }
}
