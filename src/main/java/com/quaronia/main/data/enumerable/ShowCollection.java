/*
 * A named collection of shows, built from JSON by fromJson and moved between components as a
 * Parcel. fromJson fills fields in a fixed order inside one try, so a missing required key stops
 * the filling there and the partly built object is still returned. The parcel carries every field
 * except user.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.quaronia.common.data.enumerable.Brand;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ShowCollectionCreator;

public class ShowCollection implements Parcelable {
	public String picture = "";
	public String showNum = "";
	public String name = "";
	public String sense = "";
	public long collectionId = 0;
	public Brand.Type sourceType;
	public ArrayList<Show> shows;

	public User user;

	/**
	 * Public route to the private parcel constructor, used by ShowCollectionCreator; the byte
	 * argument is ignored.
	 */
	public ShowCollection(Parcel in, byte unused) {
		this(in);
	}

	public ShowCollection() {

	}


	public static ShowCollection fromJson(JSONObject collectionJSON, User user) {
		ShowCollection collection = new ShowCollection();
		try {
			new StringBuilder("getImagesShowInstance ").append ( collectionJSON.toString() );
			collection.name = collectionJSON.getString("name");
			// Only sense is optional; getString and getLong on the other keys throw JSONException
			// when the key is absent.
			collection.sense = collectionJSON.has("sense")?collectionJSON.getString("sense"):"";
			collection.sourceType = Brand.Type.getInstance(collectionJSON.getString("type"));
			collection.collectionId = collectionJSON.getLong("id");
			collection.picture = collectionJSON.getString("picture");
			collection.showNum = collectionJSON.getString("show_num");
			collection.shows = new ArrayList<Show>();

			// Each element of the show array goes through Show.valueOf. An exception there ends
			// the loop, keeping the shows added so far and leaving user unset.
			JSONArray showsJSON = collectionJSON.getJSONArray("show");
			int numOfShows = showsJSON.length();
			for(int i = 0; i < numOfShows; i++) {
				Show show = Show.valueOf(showsJSON.getJSONObject(i));
				collection.shows.add(show);
			}
			collection.user = user;

		} catch ( Exception e ) {
			e.printStackTrace();
		}
		return collection;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(picture);
		dest.writeString(showNum);
		dest.writeString(name);
		dest.writeString(sense);
		// sourceType uses Brand.Type from the common package, written by ordinal with -1 for null.
		dest.writeInt(sourceType == null ? -1 : sourceType.ordinal());
		dest.writeLong(collectionId);
		dest.writeList(shows);
	}

	public static final Parcelable.Creator<ShowCollection> CREATOR = new ShowCollectionCreator();

	private ShowCollection(Parcel in) {
		picture = in.readString();
		showNum = in.readString();
		name = in.readString();
		sense = in.readString();
		int tmpSourceType = in.readInt();
		sourceType = tmpSourceType == -1 ? null : Brand.Type.values()[tmpSourceType];
		collectionId = in.readLong();
		// Shows are read with Show's class loader; user is not in the parcel and stays null.
		shows = in.readArrayList(Show.class.getClassLoader());
	}
}
