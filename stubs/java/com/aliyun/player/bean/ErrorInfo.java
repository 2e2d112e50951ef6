// Stand-in for the Aliyun player error event (vendor SDK, not served; native): the app reads nothing from it.
package com.aliyun.player.bean;

public class ErrorInfo {
}
