package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * R8-merged Parcelable.Creator (kind 2 = StatusParcelable): reads the safe-parcel fields that
 * StatusParcelable.writeToParcel writes (2 = status code, 3 = status message).
 */
public final class StatusCreator implements Parcelable.Creator<StatusParcelable> {
    public final int kind;

    public StatusCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public StatusParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        StatusParcelable status = new StatusParcelable();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    status.statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    status.statusMessage = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return status;
    }

    @Override
    public StatusParcelable[] newArray(int size) {
        return new StatusParcelable[size];
    }
}
