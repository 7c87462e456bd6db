/*
 * Carries an order's guide between screens as a Parcelable. The id is written as a long and the
 * four strings as one array, and CREATOR reads them back in that same order.
 */
package com.fenvonex.tuyou.customer.data;

import android.os.Parcel;
import android.os.Parcelable;

/** The guide of an order. */
public class Member implements Parcelable {
	public long member_id;
	public String nick_name, logo_url, mobile, userCode;

	public long getMember_id() {
		return member_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUserCode() {
		return userCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(member_id);
		// The array order nick_name, logo_url, mobile, userCode must match the indexes 0 to 3 in
		// createFromParcel; changing one side alone swaps fields.
		dest.writeStringArray(new String[] { nick_name, logo_url, mobile, userCode });
	}

	public static final Creator<Member> CREATOR = new Creator<Member>() {
		public Member createFromParcel(Parcel source) {
			Member member = new Member();
			member.member_id = source.readLong();
			String[] texts = source.createStringArray();
			member.nick_name = texts[0];
			member.logo_url = texts[1];
			member.mobile = texts[2];
			member.userCode = texts[3];
			return member;
		}

		public Member[] newArray(int size) {
			return new Member[size];
		}
	};
}
