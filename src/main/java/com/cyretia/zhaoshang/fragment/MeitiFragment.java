/*
 * Shows a grid of icons taken from a typed array resource. createView inflates the layout, injects
 * the grid and loads the array, which must exist before initData sets the adapter. The adapter
 * makes one cell per array entry and reuses recycled cells through a ViewHolder kept in each
 * cell's tag.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.view.NoScroolGridView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MeitiFragment extends BaseFragment {
	@ViewInject(R.id.gridview_mt)
	private NoScroolGridView gridView;
	private TypedArray iconArray;
	@Override
	public View createView() {
		View view = View.inflate(activity, R.layout.fragment_meiti, null);
		x.view().inject(this, view);
		iconArray = activity.getResources().obtainTypedArray(R.array.discover_mt);
		return view;
	}
	@Override
	public void initData() {
		super.initData();
		gridView.setAdapter(new GridAdapter());
	}
	class GridAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The grid has exactly as many cells as the array has entries. getItem and getItemId
			// return fixed values, so a cell is known only by its position.
			return iconArray.length();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new cell is inflated and its image view cached in the tag only when no recycled
			// view is offered; otherwise the cached view is reused. The background is set by
			// position on both paths, with resource id 0 used for an entry that has none.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.gridview_item_sxh, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.gd_sxh_image);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			//给组件赋值
			holder.icon.setBackgroundResource(iconArray.getResourceId(position, 0));
			return convertView;
		}

	}
	private static class ViewHolder {
		ImageView icon;
	}
}
