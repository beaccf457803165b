/*
 * Stores keys as rows of the zssphistory table in the database opened by HistoryDbHelper. Every
 * method opens its own writable database and closes it before returning, so each call stands
 * alone. Nothing stops the same key being inserted twice; countKey returns the number of matching
 * rows, and getAllKeys lists keys newest first.
 */
package com.cyretia.zhaoshang.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ZsspHistoryDao {
	private HistoryDbHelper dbHelper;
	
	public ZsspHistoryDao(Context context) {
		dbHelper = new HistoryDbHelper(context);
	}
	
	public void insertKey(String key){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("zssp_key", key);
		long rowid = db.insert("zssphistory", null, values);
		if(rowid!=-1){
			
		}
		db.close();
	}
	
	public int countKey(String key){
		int count = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor c = db.rawQuery("select * from zssphistory where zssp_key=?", new String[]{key});
		count = c.getCount();
		db.close();
		return count;
	}
	
	public List<String> getAllKeys(){
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Descending _id puts the last inserted key at the front of the list. Column 1 is
		// zssp_key, because _id is column 0.
		Cursor c = db.query("zssphistory", null, null, null, null, null, "_id desc");
		String str;
		while(c.moveToNext()){
			str = c.getString(1);
			list.add(str);
		}
		db.close();
		return list;
	}
	
	public void clearAll(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("zssphistory", null, null);
		db.close();
	}
	
	public void deleteKey(String key){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Deletes all rows whose zssp_key matches, so any duplicates of the key go in one call.
		db.delete("zssphistory", "zssp_key=?", new String[]{key});
		db.close();
	}
}
