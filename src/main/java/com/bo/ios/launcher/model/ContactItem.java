/*
 * Reads one contact from a row of a Contacts cursor. Its phone numbers are loaded lazily from the
 * Data table on first request and kept in a list.
 */
package com.bo.ios.launcher.model;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;

import core.AppContext;

public class ContactItem {
	private int id;
	private String displayName = "";
	private boolean hasPhoneNumber = false;
	private String thumbnailUri;
	private String lookupKey;
	private Uri uri = null;
	private ArrayList<String> phoneNumbers = new ArrayList<>();

	/**
	 * The cursor must already be positioned on a row with the id, name, thumbnail, lookup key and
	 * has-phone columns. The lookup URI combines the id and the lookup key.
	 */
	public ContactItem(Cursor cursor) {
		id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));
		displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
		thumbnailUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
		lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
		uri = ContactsContract.Contacts.getLookupUri(id, lookupKey);
		hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0;
	}

	public String getDisplayName() {
		if (TextUtils.isEmpty(displayName)) {
			// An empty display name reads as "N".
			return "N";
		}
		return displayName;
	}

	public ArrayList<String> getPhoneNumbers() {
		// Queries only while the cached list is empty, so a contact with no numbers is queried
		// again on every call.
		if (uri != null && phoneNumbers.size() == 0) {
			String[] projection = new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER};
			// The lookup key goes in as a bound argument, while the phone MIME type constant is
			// inlined into the clause.
			String selection = ContactsContract.Data.LOOKUP_KEY + " = ? AND " +
			                   ContactsContract.Data.MIMETYPE + " = '" +
			                   ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'";
			String[] selectionArgs = new String[] {lookupKey};
			Cursor cursor = AppContext.context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						phoneNumbers.add(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
					} while (cursor.moveToNext());
				}
				// The cursor is closed after reading. A null cursor leaves the list empty.
				cursor.close();
			}
		}
		return phoneNumbers;
	}

	public int getId() {
		return id;
	}

	public String getThumbnailUri() {
		return thumbnailUri;
	}

	public Uri getUri() {
		return uri;
	}

	public boolean hasPhoneNumber() {
		return hasPhoneNumber;
	}
}
