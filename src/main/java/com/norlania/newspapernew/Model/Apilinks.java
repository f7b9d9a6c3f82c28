/*
 * Backend endpoint URLs as constants; viewnews is where TestFragment posts the cat_id parameter.
 */
package com.norlania.newspapernew.Model;

public class Apilinks {
    public static final String baseurl="http://newsbackend.example/";
    public static final String viewnews="http://newsbackend.example/viewNews";
    public static final String img_url="http://newsbackend.example/uploads/";
    public static final String catagory="http://newsbackend.example/viewcategory";
}
