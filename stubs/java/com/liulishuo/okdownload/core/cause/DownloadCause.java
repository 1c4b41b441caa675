// Stand-in: this enum is absent from the served okdownload; the states a download notification shows.
package com.liulishuo.okdownload.core.cause;

public enum DownloadCause {
    RUNNING, FAILED, PREPARE, PAUSED, CONNECTED, COMPLETED, RETRY
}
