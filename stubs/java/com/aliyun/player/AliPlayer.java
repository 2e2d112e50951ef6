// Stand-in for the Aliyun player's URL player (vendor SDK, not served; native): an IPlayer that plays a
// UrlSource.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

public interface AliPlayer extends IPlayer {

    void setDataSource(UrlSource urlSource);
}
