/*
 * Grids every image the media store lists, newest first, with an optional camera cell first. In
 * single mode a tap returns that photo at once; in multi mode taps toggle paths in selected up to
 * maxNum and the done button returns them. A camera shot is saved as a JPEG in the app's files
 * folder and returned with the current selection; photos and selected are shared by the click
 * handler, the adapter and both result paths.
 */
package com.cyretia.zhaoshang.phonepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Picks local photos. Extras: "is_show_camera" (a camera cell first), "select_mode" (0 = one
 * photo, 1 = several), "max_num" (most photos in mode 1). Returns result code 2 with
 * "picker_result", the chosen file paths.
 */
public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_MAX_MUM = "max_num";
    public static final String KEY_RESULT = "picker_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * Callers must test for 2, not RESULT_OK.
     */
    static final int RESULT_PICKED = 2;
    private static final int REQUEST_CAMERA = 1;

    private boolean showCamera;
    private int selectMode;
    private int maxNum;
    /**
     * photos is filled once in onCreate; selected keeps paths in tap order.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView doneView;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_picker);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        maxNum = getIntent().getIntExtra(EXTRA_MAX_MUM, 9);

        findViewById(R.id.tv_picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneView = (TextView) findViewById(R.id.tv_picker_done);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single mode nothing is ever added to selected, so this returns an empty list.
                returnResult(selected);
            }
        });
        GridView grid = (GridView) findViewById(R.id.gv_photos);
        // Loaded before the adapter is set, so its first getCount already sees the photos.
        loadPhotos();
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    return;
                }
                // getItem removes the camera-cell offset.
                String path = (String) adapter.getItem(position);
                if (selectMode == MODE_SINGLE) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    returnResult(one);
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxNum) {
                    Toast.makeText(PhotoPickerActivity.this, "最多选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                // Refreshes both the counter and the check marks.
                showCount();
                adapter.notifyDataSetChanged();
            }
        });
        showCount();
    }

    // 读取本机图片，新的在前
    private void loadPhotos() {
        Cursor cursor = null;
        try {
            // Asks only for the file path column, newest first, so getString(0) is that path.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows whose file no longer exists.
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } catch (RuntimeException e) {
            // A failed query leaves photos as far as it got; the grid still opens.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void showCount() {
        // In multi mode, e.g. 完成(3/9).
        doneView.setText(selectMode == MODE_MULTI ? "完成(" + selected.size() + "/" + maxNum + ")" : "完成");
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_RESULT, paths);
        setResult(RESULT_PICKED, data);
        finish();
    }

    /**
     * The camera returns its picture as a bitmap; it is saved as a JPEG file and returned with
     * the photos already chosen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled capture and an empty result.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Without an output file the camera puts a small bitmap in the "data" extra.
        Object shot = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(shot instanceof Bitmap)) {
            return;
        }
        // Falls back to internal storage when external storage is unavailable.
        File dir = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            // On a write failure nothing is returned and the picker stays open.
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
        // A copy, so selected is not changed.
        ArrayList<String> paths = new ArrayList<>(selected);
        // In multi mode a full selection drops the shot: with maxNum 9 and 9 chosen, the 9 paths
        // are returned without it.
        if (selectMode == MODE_SINGLE || paths.size() < maxNum) {
            paths.add(file.getAbsolutePath());
        }
        returnResult(paths);
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell when the camera is shown.
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return photos.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row, so no state carries over from another position.
            View view = View.inflate(PhotoPickerActivity.this, R.layout.item_photo_picker, null);
            ImageView photoView = (ImageView) view.findViewById(R.id.iv_photo);
            TextView checkView = (TextView) view.findViewById(R.id.tv_check);
            if (showCamera && position == 0) {
                checkView.setText("拍照");
                checkView.setVisibility(View.VISIBLE);
                return view;
            }
            String path = (String) getItem(position);
            // 100dp in pixels: 300 at density 3.
            int size = (int) (100 * getResources().getDisplayMetrics().density);
            PhotoLoader.getInstance().display(path, photoView, size, size);
            checkView.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
