/*
 * Holds translation tables as nullable string-to-string maps, one per JSON field, which Gson fills
 * through the SerializedName annotations. The same object can travel in an Android Parcel.
 * writeToParcel writes the fifteen maps in a fixed field order, and the private Parcel constructor
 * reads them back in that same order. The CREATOR companion connects that constructor to the
 * Parcelable machinery. deepCopy works differently: it round-trips the whole object through Gson
 * JSON instead of a Parcel.
 */
package com.renvorio.android.enterprise.main.tasksv2.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every map defaults to null, so a JSON field that is missing stays null rather than becoming an
 * empty map. The property inX is bound to the JSON name "in" because in is a Kotlin keyword.
 */
data class LanguagesModel(
    @SerializedName("key")
    var key: HashMap<String, String>? = null,
    @SerializedName("de")
    var de: HashMap<String, String>? = null,
    @SerializedName("en")
    var en: HashMap<String, String>? = null,
    @SerializedName("es")
    var es: HashMap<String, String>? = null,
    @SerializedName("fr")
    var fr: HashMap<String, String>? = null,
    @SerializedName("id")
    var id: HashMap<String, String>? = null,
    @SerializedName("km")
    var km: HashMap<String, String>? = null,
    @SerializedName("lo")
    var lo: HashMap<String, String>? = null,
    @SerializedName("my")
    var my: HashMap<String, String>? = null,
    @SerializedName("nl")
    var nl: HashMap<String, String>? = null,
    @SerializedName("vi")
    var vi: HashMap<String, String>? = null,
    @SerializedName("in")
    var inX: HashMap<String, String>? = null,
    @SerializedName("kh")
    var kh: HashMap<String, String>? = null,
    @SerializedName("zh")
    var zh: HashMap<String, String>? = null,
    @SerializedName("uk")
    var uk: HashMap<String, String>? = null
):Parcelable {
    /**
     * Serializes this object to a JSON string and parses that string into a new instance, so the
     * copy gets its own HashMap objects. Changing a map in the copy leaves the original untouched.
     * Each call creates two Gson instances.
     */
    fun deepCopy(): LanguagesModel = Gson().fromJson(Gson().toJson(this), LanguagesModel::class.java)

    // Each map is read as a presence flag, then its size, then the key/value pairs.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(

    ) {
        // The presence flag is read in the if condition and the size only in let, so a null map
        // uses one int and a present map uses two. For example, {"a" to "b"} is read as 1, 1, "a",
        // "b", while a null map is read as a single 0.
        key = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                // A size of 0 runs the loop zero times and gives an empty map, which stays
                // distinct from null. The cast lets put accept the nullable results of readString.
                // Key and value must be read in this order, key first, to match writeToParcel.
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        // Same layout as the key block. This must stay in second position because writeToParcel
        // writes de second, and every read depends on the position of the one before it.
        de = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        en = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        es = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        fr = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        id = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        km = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        // Each block from here on is read at whatever position the previous blocks leave in the
        // Parcel. Inserting, removing or reordering a field here without the same change in
        // writeToParcel shifts every later read out of step.
        lo = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        my = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        nl = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        vi = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        // Reads the value for the JSON field "in" and stores it in inX. This is the twelfth block,
        // matching the twelfth write.
        inX = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        kh = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        zh = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
        // Last block, matching the final write in writeToParcel. Nothing is read after it.
        uk = if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, String>(size).apply {
                for (i in 0 until size) {
                    (this as HashMap<String?, String?>).put(parcel.readString(), parcel.readString())
                }
            }
        }
    }

    /**
     * Writes the maps in the exact order the Parcel constructor reads them. For each map it writes
     * 0 for null, or 1, then the size, then size key/value string pairs. The flags argument is not
     * used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(key == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The size goes before the entries so the reader knows how many pairs to consume. An
            // empty map writes 1 and then 0 with no pairs.
            parcel.writeInt(key!!.size)
            // HashMap iteration order is unspecified, but the reader rebuilds a HashMap, so the
            // order of entries does not matter here.
            key!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(de == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(de!!.size)
            de!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(en == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(en!!.size)
            en!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(es == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(es!!.size)
            es!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(fr == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(fr!!.size)
            fr!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(id == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(id!!.size)
            id!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(km == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(km!!.size)
            km!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(lo == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(lo!!.size)
            lo!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(my == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(my!!.size)
            my!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(nl == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(nl!!.size)
            nl!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(vi == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(vi!!.size)
            vi!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        // The inX map is written twelfth so the constructor's inX read lines up with it.
        if(inX == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(inX!!.size)
            inX!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(kh == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(kh!!.size)
            kh!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(zh == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(zh!!.size)
            zh!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        // Final block. Any new language field must be added here and in the constructor at the
        // same relative position.
        if(uk == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(uk!!.size)
            uk!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

    /**
     * Returns 0 because only ints and strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class a static CREATOR field. Android's
     * Parcelable framework looks up that field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LanguagesModel> {
        /**
         * Hands off to the private Parcel constructor, which reads all fifteen map blocks in
         * order.
         */
        override fun createFromParcel(parcel: Parcel): LanguagesModel {
            return LanguagesModel(parcel)
        }

        /**
         * Returns an array of the requested length filled with nulls, which the caller fills in.
         */
        override fun newArray(size: Int): Array<LanguagesModel?> {
            return arrayOfNulls(size)
        }
    }
}
