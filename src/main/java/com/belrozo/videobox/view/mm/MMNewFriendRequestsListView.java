/*
 * Shows pending friend (subscription) requests as a list, with Accept and Decline buttons on each
 * row. Every constructor builds the adapter and fills it. In a layout editor it uses five sample
 * rows. Otherwise it reads the pending requests from the messenger's new-friend data. The adapter
 * keeps at most one entry per jid. Pressing either button sends the acknowledgement for that row's
 * jid, then the view clears and reloads everything, so the list shows what the messenger still
 * reports as pending.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.SubscribeRequestInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.ptapp.mm.ZoomNewFriendData;
import com.belrozo.videobox.view.IMAddrBookItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class MMNewFriendRequestsListView extends ListView {
	/**
	 * Created in initView, which every constructor calls, so reloadAllItems can rely on it being
	 * set.
	 */
	private MMNewFriendRequestsListAdapter mAdapter;
	
	public MMNewFriendRequestsListView(Context context) {
		super(context);
		initView();
	}

	public MMNewFriendRequestsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public MMNewFriendRequestsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * Clearing first drops entries the messenger no longer reports. notifyDataSetChanged is needed
	 * because clear and addItem never notify on their own.
	 */
	public void reloadAllItems() {
		mAdapter.clear();
		loadAllItems(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	
	private void initView() {
		mAdapter = new MMNewFriendRequestsListAdapter(getContext(), this);
		// A design-time preview gets sample rows instead of querying the app instance.
		if (isInEditMode()) {
			_editmode_loadAllItems(mAdapter);
		} else {
			loadAllItems(mAdapter);
		}
		setAdapter(mAdapter);
	}
	
	/**
	 * Adds rows buddy0 to buddy4 with the same text as jid, screen name and email. Their
	 * requestInfo is null.
	 */
	private void _editmode_loadAllItems(MMNewFriendRequestsListAdapter adapter) {
		for (int i=0; i<5; i++ ) {
			IMAddrBookItem addrItem = new IMAddrBookItem();
			addrItem.setJid("buddy" + i + "@mail.example");
			addrItem.setScreenName("buddy" + i + "@mail.example");
			addrItem.setAccoutEmail("buddy" + i + "@mail.example");
			RequestItem requestItem = new RequestItem(addrItem, null);
			adapter.addItem(requestItem);
		}
	}
	
	private void loadAllItems(MMNewFriendRequestsListAdapter adapter) {
		ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
		// With no messenger or no new-friend data, the adapter is left as it was, which is empty
		// when called from reloadAllItems.
		if (zoomMessenger == null)
			return;
		
		ZoomNewFriendData newFriendData = zoomMessenger.getNewFriendData();
		if (newFriendData == null)
			return;
		
		int count = newFriendData.getPendingRequestCount();
		for (int i=0; i<count; i++) {
			// A fresh info object for each index is filled by getPendingRequestAt, so each row
			// keeps its own details.
			SubscribeRequestInfo requestInfo = new SubscribeRequestInfo();
			ZoomBuddy zoomBuddy = newFriendData.getPendingRequestAt(i, requestInfo);
			// Indexes with no buddy, or with no address-book conversion, are skipped, so there can
			// be fewer rows than getPendingRequestCount.
			if (zoomBuddy == null)
				continue;
			IMAddrBookItem addrItem = IMAddrBookItem.fromZoomBuddy(zoomBuddy);
			if (addrItem == null)
				continue;
			adapter.addItem(new RequestItem(addrItem, requestInfo));
		}
	}
	
	static class MMNewFriendRequestsListAdapter extends BaseAdapter {
		private Context mContext;
		private MMNewFriendRequestsListView mListView;
		/**
		 * Unique by jid; updateItem enforces this.
		 */
		private List<RequestItem> mItems = new ArrayList<RequestItem>();
		
		public MMNewFriendRequestsListAdapter(Context context, MMNewFriendRequestsListView listView) {
			assert(context != null);

			mContext = context;
			mListView = listView;
		}
		
		public void clear() {
			mItems.clear();
		}
		
		/**
		 * Goes through updateItem, so a second request with the same jid replaces the first one in
		 * place instead of appending.
		 */
		public void addItem(RequestItem item) {
			updateItem(item);
		}
		
		public void updateItem(RequestItem item) {
			// Null items, or items without an address entry, are dropped without error.
			if (item == null || item.addrItem == null)
				return;
			
			int index = findItem(item.addrItem.getJid());
			if (index >= 0)
				mItems.set(index, item);
			else
				mItems.add(item);
		}
		
		/**
		 * Linear scan that returns the first match. A null jid returns -1 without scanning.
		 */
		public int findItem(String jid) {
			if (jid != null) {
				for (int i=0; i<mItems.size(); i++) {
					if (jid.equals(mItems.get(i).addrItem.getJid()))
						return i;
				}
			}
			return -1;
		}

		public void removeItem(String jid) {
			int index = findItem(jid);
			if (index >= 0)
				removeItemAt(index);
		}
		
		public void removeItemAt(int index) {
			if (index >= 0 && index < mItems.size())
				mItems.remove(index);
		}
		
		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			if (position >= 0 && position < getCount())
				return mItems.get(position);
			return null;
		}

		/**
		 * Returns the first entry whose stored jid equals the argument, or null if none does.
		 */
		public RequestItem getItemByJid(String jid) {
			for (RequestItem item : mItems) {
				if (item.addrItem.getJid().equals(jid))
					return item; 
			}
			return null;
		}
		
		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids change whenever a reload reorders or drops
			// rows.
			return position;
		}

		private static final int ITEM_TYPE_NORMAL = 0;

		@Override
		public int getItemViewType(int position) {
			return ITEM_TYPE_NORMAL;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (!(position >= 0 && position < getCount())) {
				return null;
			}

			RequestItem item = (RequestItem)getItem(position);
			
			// A recycled view is reused only if it carries this row's tag string. Anything else
			// gets a freshly inflated invite layout.
			if (view == null
				|| !"MMNewFriendRequestsListViewItem".equals(view.getTag())) {
				view = View.inflate(mContext, R.layout.zm_buddy_invite_item, null);
				view.setTag("MMNewFriendRequestsListViewItem");
			}

			TextView txtJid = (TextView)view.findViewById(R.id.txtJid);
			Button btnAccept = (Button)view.findViewById(R.id.btnAccept);
			Button btnDecline = (Button)view.findViewById(R.id.btnDecline);
			txtJid.setText(item.addrItem.getScreenName());
			// The listeners are replaced on every bind and capture the current position, so a
			// recycled row acts on the entry it now shows.
			btnAccept.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					acknowledgeSubscription(position, true);
				}
			});
			btnDecline.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					acknowledgeSubscription(position, false);
				}
			});
			return view;
		}
		
		/**
		 * Resolves the entry at click time; a position that is now out of range gives null and
		 * nothing happens. After the acknowledgement the whole list is rebuilt, so the row goes
		 * away only once the messenger stops reporting it as pending.
		 */
		final void acknowledgeSubscription(int position, boolean accept) {
			RequestItem item = (RequestItem)getItem(position);
			if (item == null)
				return;
			
			ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
			if (zoomMessenger == null)
				return;
			
			zoomMessenger.ackBuddySubscribe(item.addrItem.getJid(), accept);
			mListView.reloadAllItems();
		}
	}
	
	/**
	 * Pairs the displayed address entry with the raw request details. Editor sample rows carry
	 * null details.
	 */
	static class RequestItem {
		IMAddrBookItem addrItem;
		SubscribeRequestInfo requestInfo;
		
		RequestItem(IMAddrBookItem addrItem, SubscribeRequestInfo requestInfo) {
			this.addrItem = addrItem;
			this.requestInfo = requestInfo;
		}
	}	
}
