/*
 * Opens the historycache.db database shared by the four history DAOs and creates its four key
 * tables, each with an autoincrement _id plus one text column. The schema version is 4. On
 * upgrade, only the other three tables are created, with "if not exists", so an existing history
 * table and its rows stay as they are.
 */
package com.cyretia.zhaoshang.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper
{
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database the next
	 * time it is opened.
	 */
	private static int version = 4;

	public HistoryDbHelper(Context context)
	{
		super(context, "historycache.db", null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table if not exists history(_id integer primary key autoincrement, key varchar)");
		db.execSQL("create table if not exists sxnchistory(_id integer primary key autoincrement, sxnc_key varchar)");
		db.execSQL("create table if not exists zssphistory(_id integer primary key autoincrement, zssp_key varchar)");
		db.execSQL("create table if not exists fxhistory(_id integer primary key autoincrement, fx_key varchar)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("create table if not exists sxnchistory(_id integer primary key autoincrement, sxnc_key varchar)");
		db.execSQL("create table if not exists zssphistory(_id integer primary key autoincrement, zssp_key varchar)");
		db.execSQL("create table if not exists fxhistory(_id integer primary key autoincrement, fx_key varchar)");
	}

}
