/*
 * Plain mutable record with one long identifier and seven String fields, all public, and no
 * behavior.
 */
package com.renlalix.collectoricrrs.db;

public class Shrine {
    public long shrine_ID;
    public String shrineName;
    public String address_Line1;
    public String lat_Long;
    public String history;
    public String shrine_Website;
    public String merchandiseWSEP;
    public String locationName;
}
