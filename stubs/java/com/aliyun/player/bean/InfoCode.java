// Stand-in for the Aliyun player info codes (vendor SDK, not served; native).
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
