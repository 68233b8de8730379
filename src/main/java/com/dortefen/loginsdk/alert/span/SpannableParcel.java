/*
 * A SpannableStringBuilder that can travel through a Parcel, carrying its constructor text plus a
 * single span. The overridden setSpan remembers only the most recent span, so only that span
 * survives a round trip. The Parcel constructor reads values in the same order writeToParcel
 * writes them: text, span, start, end, flags.
 */
package com.dortefen.loginsdk.alert.span;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SpannableParcel extends SpannableStringBuilder implements Parcelable {
	private Object span;
	private int spanStart;
	private int spanEnd;
	private int spanFlags;
	private String text;

	public SpannableParcel(String text) {
		super(text);
		this.text = text;
	}

	/**
	 * The span is re-applied through setSpan, which also stores it again so a later write sees the
	 * same values; a null span means none was ever set.
	 */
	public SpannableParcel(Parcel in) {
		this(in.readString());
		span = in.readValue(ForegroundColorSpan.class.getClassLoader());
		spanStart = in.readInt();
		spanEnd = in.readInt();
		spanFlags = in.readInt();
		if (span != null) {
			setSpan(span, spanStart, spanEnd, spanFlags);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeValue(span);
		dest.writeInt(spanStart);
		dest.writeInt(spanEnd);
		dest.writeInt(spanFlags);
	}

	public static final Creator<SpannableParcel> CREATOR = new Creator<SpannableParcel>() {
		@Override
		public SpannableParcel createFromParcel(Parcel in) {
			return new SpannableParcel(in);
		}

		@Override
		public SpannableParcel[] newArray(int size) {
			return new SpannableParcel[size];
		}
	};

	/**
	 * Each call overwrites the remembered span, so with two spans set only the second is written
	 * out.
	 */
	@Override
	public void setSpan(Object what, int start, int end, int flags) {
		super.setSpan(what, start, end, flags);
		span = what;
		spanStart = start;
		spanEnd = end;
		spanFlags = flags;
	}
}
