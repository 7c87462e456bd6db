/*
 * Holds one order with its guide, product, buyer, amounts, status and tourists. It crosses
 * Activity boundaries as a single JSON string: writeToParcel serializes the whole object with
 * Jackson, and CREATOR parses it back, nested Member and Tourist included.
 */
package com.fenvonex.tuyou.customer.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

/** An order as the server lists and details it; amounts and balance in fen. */
public class TYOrderInfo implements Parcelable {
	public long orderId, userId, productId;
	public Member member;
	public String url, name, travelTime, userName, userMobile, submitTime;
	public int productCount, amount, refundAmount, balance, status;
	public boolean isEval;
	public List<Tourist> tourists;

	public static class Tourist {
		public String userName, cardId;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getTravelTime() {
		return travelTime;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** The order travels as its JSON. */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try {
			dest.writeString(new ObjectMapper().writeValueAsString(this));
		} catch (IOException e) {
			// The failure is rethrown unchecked because writeToParcel cannot declare IOException.
			throw new IllegalStateException(e);
		}
	}

	public static final Creator<TYOrderInfo> CREATOR = new Creator<TYOrderInfo>() {
		public TYOrderInfo createFromParcel(Parcel source) {
			try {
				// The string read here must be exactly the JSON that writeToParcel wrote; Jackson
				// builds TYOrderInfo, Member and Tourist through their default constructors.
				return new ObjectMapper().readValue(source.readString(), TYOrderInfo.class);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		public TYOrderInfo[] newArray(int size) {
			return new TYOrderInfo[size];
		}
	};
}
