// Stand-in for Umeng push's ITagManager (push AAR is native and fails to load on the JVM): only its Result type.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
    }
}
