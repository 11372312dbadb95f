/*
 * Stand-in for the device's music library (the MediaStore audio provider, authority "media"),
 * which Robolectric does not have. A small working replacement: one SQLite table with the
 * columns MediaBrowser reads. Register it with
 * Robolectric.buildContentProvider(MediaProvider.class).create("media") and fill it by insert.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaProvider extends ContentProvider {

	private static final String TABLE = "audio";
	private static final int AUDIO = 1;
	private static final int AUDIO_ID = 2;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI("media", "*/audio/media", AUDIO);
		MATCHER.addURI("media", "*/audio/media/#", AUDIO_ID);
	}

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// In memory, so each provider starts empty; the platform's keeps its database on disk.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
				+ " _data TEXT, album TEXT, artist TEXT, duration INTEGER, track INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		switch (MATCHER.match(uri)) {
		case AUDIO_ID:
			selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
					new String[]{Long.toString(ContentUris.parseId(uri))});
			// fall through
		case AUDIO:
			return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
		default:
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (MATCHER.match(uri) != AUDIO) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		return ContentUris.withAppendedId(uri, db.insert(TABLE, null, values));
	}

	@Override
	public String getType(Uri uri) {
		// Always null here; the platform's provider names the audio MIME type.
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// The platform's provider updates and deletes rows; this stub throws for both.
		throw new UnsupportedOperationException("The library is filled by insert only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The library is filled by insert only");
	}
}
