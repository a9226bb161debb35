/*
 * Serializable record of one code, holding identifiers, batch and work-order links, scan flags and
 * score, image paths, timestamps, location and product text in public mutable fields. toString
 * prints every field, wrapping string fields in single quotes, and compareTo orders codes by their
 * nullable sequence so that collections of them can be sorted.
 */
package com.renvorio.android.enterprise.model;

import java.io.Serializable;

public class Code implements Serializable, Comparable<Code>{

    public int _id;
    public int id;
    public int batchId;
    public long workorder_id;
    public int workorder_type;
    public String uuid;
    /**
     * Boxed, so it can be null; compareTo handles that case before it unboxes.
     */
    public Integer sequence;
    public String extended_id;
    public boolean is_unreadable;
    public boolean is_scanned;
    public float mobile_score;
    public int sheet;
    public String qr_message;
    public String qr_img_path;
    public String fp_img_path;
    public int source_new_size;
    public String fp_timestamp;
    public String qr_timestamp;

    public String latitude;
    public String longitude;

    public String positioning_type;
    public String view_text;
    public String creation_date;
    public String status;
    public String device;
    public String country;
    public String city;
    public String lat;
    public String lng;
    public String product_name;
    public String product_image;
    public String mobile_scan_timestamp;


    @Override
    public String toString() {
        return "Code{" +
                "_id=" + _id +
                ", id=" + id +
                ", batchId=" + batchId +
                ", workorder_id=" + workorder_id +
                ", workorder_type=" + workorder_type +
                ", uuid='" + uuid + '\'' +
                ", sequence=" + sequence +
                ", extended_id='" + extended_id + '\'' +
                ", is_unreadable=" + is_unreadable +
                ", is_scanned=" + is_scanned +
                ", mobile_score=" + mobile_score +
                ", sheet=" + sheet +
                ", qr_message='" + qr_message + '\'' +
                ", qr_img_path='" + qr_img_path + '\'' +
                ", fp_img_path='" + fp_img_path + '\'' +
                ", source_new_size=" + source_new_size +
                ", fp_timestamp='" + fp_timestamp + '\'' +
                ", qr_timestamp='" + qr_timestamp + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", positioning_type='" + positioning_type + '\'' +
                ", view_text='" + view_text + '\'' +
                ", creation_date='" + creation_date + '\'' +
                ", status='" + status + '\'' +
                ", device='" + device + '\'' +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", product_name='" + product_name + '\'' +
                ", product_image='" + product_image + '\'' +
                ", mobile_scan_timestamp='" + mobile_scan_timestamp + '\'' +
                '}';
    }

    @Override
    public int compareTo( Code arg ) {
        // This check runs first because unboxing a null sequence in Integer.compareTo would throw
        // NullPointerException.
        if ( this.sequence == null || arg.sequence == null ) {
            // Null sequences sort first: this null and arg 5 gives -1, this 5 and arg null gives
            // 1, and both null gives 0.
            return this.sequence == null ? ( arg.sequence == null ? 0 : -1 ) : 1;
        }
        // Both sequences are non-null here, so the result is numeric order: 3 against 7 is
        // negative and 7 against 7 is 0.
        return this.sequence.compareTo( arg.sequence );
    }
}
