/*
 * Parcelable status made of an int code and a message, written in SafeParcel format: writeToParcel
 * opens an object header, writes the fields by id, then closes the header. CREATOR, a
 * StatusCreator built with 2, reads instances back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusParcelable extends AbstractSafeParcelable {
   public static final Parcelable.Creator<StatusParcelable> CREATOR = new StatusCreator(2);
   public int statusCode;
   public String statusMessage;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned start position must reach finishObjectHeader after every field is written,
      // which records the object's length there.
      int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
      int code = this.statusCode;
      // Field 2 carries the int code, field 3 the message.
      SafeParcelWriter.writeInt(parcel, 2, code);
      // With the last argument false, a null message is left out of the parcel rather than written
      // as an explicit null entry.
      SafeParcelWriter.writeString(parcel, 3, this.statusMessage, false);
      SafeParcelWriter.finishObjectHeader(parcel, headerStart);
   }
}
