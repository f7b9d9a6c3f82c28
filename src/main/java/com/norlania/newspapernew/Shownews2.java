package com.norlania.newspapernew;

/**
 * The web news reader: Shownews opened by WebnewsAdaptor in a new task.
 */
public class Shownews2 extends Shownews {
}
