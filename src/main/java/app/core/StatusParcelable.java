package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelWriter;
import safeparcel.ParcelBase;

public final class StatusParcelable extends ParcelBase {
   public static final Parcelable.Creator<StatusParcelable> CREATOR = new StatusCreator(2);
   public int statusCode;
   public String statusMessage;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
      int code = this.statusCode;
      // Field 2 carries the int code, field 3 the message.
      ParcelWriter.writeIntHeader(parcel, 2, 4);
      parcel.writeInt(code);
      ParcelWriter.writeString(parcel, 3, this.statusMessage);
      ParcelWriter.finishObjectHeader(parcel, headerStart);
   }
}
