// Stand-in for the Aliyun player url source (vendor SDK, not served; native): holds the uri.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public UrlSource() {
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
