/*
 * Mutable static fields shared across the process; languagelist starts null and pageno at 0.
 */
package com.norlania.newspapernew.Model;

import java.util.List;

public class Staticpaperlist {
    public static List<String> languagelist;

    public static String l1 = "Bengla";

    public static String l2 = "English";

    public static String l3 = "Hindi";

    public static int pageno=0;
}
