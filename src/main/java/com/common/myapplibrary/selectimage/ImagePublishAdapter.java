package com.common.myapplibrary.selectimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.myapplibrary.R;
import com.common.myapplibrary.imageload.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * M发表图片适配器
 */

public class ImagePublishAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Replaced by the list given to the constructor; addData appends to that list.
	 */
	private List<ImageItem> mDataList = new ArrayList<ImageItem>();
	private int max_size;
	/**
	 * paths comes from the constructor; delPaths starts empty and is only appended to.
	 */
	private List<String> paths, delPaths = new ArrayList<>();


	public ImagePublishAdapter(Context c, List<ImageItem> dataList, List<String> paths, int max_size) {
		this.paths = paths;
		mContext = c;
		this.mDataList = dataList;
		this.max_size = max_size;
	}


	public void addData(List<ImageItem> templist1) {
		mDataList.addAll(templist1);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra cell for the add button unless the list is full: with max_size 9, three images
		// give 4 cells and nine images give 9 cells. A null list gives the add cell alone.
		return mDataList == null ? 1 : (mDataList.size() == max_size ? max_size : (mDataList.size() + 1));
	}

	@Override
	public Object getItem(int position) {
		return mDataList == null ? null : (position < mDataList.size() ? mDataList.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call instead of reusing convertView, which is why the
		// lint warning is suppressed.
		convertView = View.inflate(mContext, R.layout.item_publish, null);
		ImageView imageIv = convertView.findViewById(R.id.item_grid_image);
		ImageView btn_del = convertView.findViewById(R.id.btn_del);

		//最后一项显示添加按钮
		if (isShowAddItem(position)) {
			btn_del.setVisibility(View.GONE);
			imageIv.setImageResource(R.drawable.icon_addpic_unfocused);
		} else {
			ImageItem item = mDataList.get(position);
			btn_del.setVisibility(View.VISIBLE);
			if (item.sourcePath.contains("uploadFile")) {
				ImageLoadUtils.showImageView(mContext, R.drawable.ic_stub, item.sourcePath, imageIv);
			} else {
				ImageLoadUtils.showImageView(mContext, R.drawable.ic_stub, "file://" + item.sourcePath, imageIv);

			}
		}

		btn_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//已上传的图片记录待删除路径，本地图片从路径列表中移除

				ImageItem item = mDataList.get(position);
				if (item.sourcePath.contains("uploadFile")) {
					delPaths.add(item.getThumbnailPath());
				} else {
					paths.remove(item.sourcePath);
				}
				// Removal uses the position captured when this view was built;
				// notifyDataSetChanged rebuilds the views so later cells get their new positions.
				mDataList.remove(position);
				notifyDataSetChanged();

			}
		});

		return convertView;
	}

	/**
	 * True only for the cell just past the last image, which getCount adds only while the list is
	 * below max_size.
	 */
	private boolean isShowAddItem(int position) {
		int size = mDataList == null ? 0 : mDataList.size();
		return position == size;
	}

	public List<String> getDelPaths() {
		return delPaths;
	}
}
