// Stand-in for Umeng share's share-board entry (share-core is not served): a plain value passed to the board callback.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
