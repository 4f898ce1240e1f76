/*
 * Defines a Realm record keyed by naerme that can also be passed in Android Parcels, with
 * writeToParcel and createFromParcel sharing one field order.
 */
package ere.nmodzz89

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class el (
    var tit232le: String = ""
   ,var dokfkd: Boolean = false
   ,var sdfsdfs: String =""
   ,var fota: String = ""
   ,@PrimaryKey
    var naerme: String = ""
   ,var psiton: Int =0): RealmObject(), Parcelable{

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tit232le)
        // Parcel has no boolean write here, so dokfkd goes out as 1 or 0 and any nonzero int reads
        // back as true.
        parcel.writeInt(if (dokfkd ) 1 else 0)
        parcel.writeString(sdfsdfs)
        parcel.writeString(fota)
        parcel.writeString(naerme)
        parcel.writeInt(psiton)


    }


    companion object CREATOR : Parcelable.Creator<el> {
        override fun createFromParcel(parcel: Parcel): el {

            // Reads the fields in exactly the order writeToParcel wrote them.
            return el(parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<el?> {

            return arrayOfNulls(size)
        }
    }
}
